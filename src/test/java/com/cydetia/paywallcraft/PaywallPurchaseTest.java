/*
 * Exercises the purchase round trip between the server and the integrated client. It covers the
 * sync at login, the screen opened by openPurchaseScreen, its Buy and Cancel buttons, the server
 * turning down bad purchase replies, and the client deciding from the last synced data rather than
 * the live server state. Each test logs in a new buyer, who becomes the client's player, and reads
 * the screen through Minecraft's f_91080_ field.
 */
package com.cydetia.paywallcraft;

import static com.cydetia.paywallcraft.PaywallExample.*;
import static com.cydetia.paywallcraft.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

class PaywallPurchaseTest {
    private static final String KEY = "block:minecraft:oak_planks";
    private final ServerPlayer player = logIn("Buyer");
    /**
     * Read from the mod's own pricing, so the expected texts follow any change in price.
     */
    private final int price = PaywallPrices.blockPrice(PLANKS);

    /**
     * Renders the current screen and returns its strings in draw order: button labels first, then
     * the title and the text lines.
     */
    private static List<String> drawnScreen() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    @Test
    void loginSendsCoinsAndUnlocksToTheClient() {
        // Built without logIn, so coins and unlocks can be set before the login event is posted by
        // hand.
        ServerPlayer returning = new ServerPlayer(SERVER_LEVEL, "Returning");
        PaywallData.tryBuy(returning, "action:milk_cow", 45);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(returning));
        // The sync is the only packet sent, carrying 150 - 45 = 105 and the licence.
        assertEquals(List.of(new SyncPaywallDataPacket(105, Set.of("action:milk_cow"))), returning.f_8906_.sent);
    }

    @Test
    void theScreenAsksAndBuyUnlocksChargesAndSyncs() {
        PaywallNetwork.openPurchaseScreen(player, KEY, "Oak Planks", price, "place");
        assertFalse(Minecraft.m_91087_().f_91080_.m_7043_());
        assertEquals(List.of("Buy", "Cancel", "PaywallCraft", "To place, buy Oak Planks?", "Price: " + price + " coins", "Balance: 150 coins"), drawnScreen());
        // Index 0 is Buy. Pressing it closes the screen, and the server answers with two chat
        // lines and a sync of the lowered balance.
        Minecraft.m_91087_().f_91080_.renderables.get(0).press();
        assertNull(Minecraft.m_91087_().f_91080_);
        assertTrue(PaywallData.owns(player, KEY));
        assertEquals(List.of("Bought Oak Planks for " + price + " coins.", "You now have " + (150 - price) + " coins."),
            player.messages.stream().map(Component::getString).toList());
        assertEquals(new SyncPaywallDataPacket(150 - price, Set.of(KEY)), last(player.f_8906_.sent));
    }

    @Test
    void cancelClosesTheScreenWithoutBuying() {
        PaywallNetwork.openPurchaseScreen(player, KEY, "Oak Planks", price, "place");
        // Index 1 is Cancel. The screen closes, nothing is bought and no chat is sent.
        Minecraft.m_91087_().f_91080_.renderables.get(1).press();
        assertNull(Minecraft.m_91087_().f_91080_);
        assertEquals(Set.of(), PaywallData.getUnlocks(player));
        assertEquals(List.of(), player.messages);
    }

    @Test
    void theServerRefusesShortCoinsUnknownKeysAndWhatIsOwned() {
        PaywallData.setCoins(player, 10);
        PaywallNetwork.sendPurchaseReply(KEY);
        PaywallNetwork.sendPurchaseReply("gem:ruby");
        PaywallData.addUnlock(player, "action:milk_cow");
        PaywallNetwork.sendPurchaseReply("action:milk_cow");
        // Only the unaffordable key gets a chat line, which shows both amounts. The unknown prefix
        // and the already owned licence are dropped without a message, and the coins stay at 10.
        assertEquals(List.of("You can't afford Oak Planks: it costs " + price + " coins and you have 10."),
            player.messages.stream().map(Component::getString).toList());
        assertEquals(Set.of("action:milk_cow"), PaywallData.getUnlocks(player));
        assertEquals(10, PaywallData.getCoins(player));
    }

    @Test
    void theClientPredictsFromWhatWasLastSynced() {
        Player client = new Player(CLIENT_LEVEL, "Buyer");
        BlockPos pos = new BlockPos(0, 64, 0);
        Cow cow = new Cow(COW, CLIENT_LEVEL);
        // The server balance rises to 155 with no sync, so the client prompt below still shows
        // 150.
        PaywallData.addCoins(player, 5);
        client.mainHand = new ItemStack(PLANKS_ITEM, 1);
        // Planks, sword and milking are all cancelled on the client before the unlocks are synced.
        assertTrue(post(new PlayerInteractEvent.RightClickBlock(client, pos, Direction.UP)));
        assertEquals("Balance: 150 coins", last(drawnScreen()));
        client.mainHand = new ItemStack(SWORD, 1);
        assertTrue(post(new PlayerInteractEvent.RightClickItem(client)));
        client.mainHand = new ItemStack(Items.f_42446_, 1);
        assertTrue(post(new PlayerInteractEvent.EntityInteract(client, cow)));

        List.of(KEY, PaywallPrices.itemKey(SWORD), "action:milk_cow").forEach(key -> PaywallData.addUnlock(player, key));
        // After syncPlayer, the client's copy holds all three unlocks, so each of the three checks
        // passes.
        PaywallNetwork.syncPlayer(player);
        assertFalse(post(new PlayerInteractEvent.EntityInteract(client, cow)));
        client.mainHand = new ItemStack(SWORD, 1);
        assertFalse(post(new PlayerInteractEvent.RightClickItem(client)));
        client.mainHand = new ItemStack(PLANKS_ITEM, 1);
        assertFalse(post(new PlayerInteractEvent.RightClickBlock(client, pos, Direction.UP)));
    }
}
