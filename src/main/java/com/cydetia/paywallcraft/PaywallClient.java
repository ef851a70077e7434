/*
 * Keeps a client-side copy of the player's coins and unlocks, and uses it to block block placing,
 * item use, cow milking and sheep shearing until the matching key is unlocked. Each handler builds
 * a key and checks it against the cached set. On a miss it cancels the event and opens the
 * purchase screen with the price and the cached coin count. The cache changes only through sync,
 * so every decision reflects the last synced state.
 */
package com.cydetia.paywallcraft;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;

public final class PaywallClient {
    /**
     * Replaced wholesale by sync and read by every interaction handler.
     */
    private static final Set<String> UNLOCKS = new HashSet<>();
    private static int coins;

    private PaywallClient() {}

    public static void openPurchaseScreen(OpenPurchaseScreenPacket packet) {
        Minecraft.m_91087_().m_91152_(new PaywallPurchaseScreen(packet));
    }

    public static void sync(SyncPaywallDataPacket packet) {
        coins = packet.coins();
        // Clearing first means keys absent from the packet also disappear here instead of
        // lingering.
        UNLOCKS.clear();
        UNLOCKS.addAll(packet.unlocks());
    }

    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Proceeds only when m_5776_ returns true for the event's level; the other two handlers
        // use the same guard.
        if (!event.getLevel().m_5776_()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        // Only block items are gated; any other held item passes through untouched.
        if (!(stack.m_41720_() instanceof BlockItem blockItem)) {
            return;
        }

        Block block = blockItem.m_40614_();
        String key = PaywallPrices.blockKey(block);
        if (UNLOCKS.contains(key)) {
            return;
        }

        // Cancels the event and also denies both block use and item use, so neither the clicked
        // block's action nor placement goes ahead.
        event.setCanceled(true);
        event.setUseBlock(Event.Result.DENY);
        event.setUseItem(Event.Result.DENY);
        event.setCancellationResult(InteractionResult.FAIL);
        int price = PaywallPrices.blockPrice(block);
        openPurchaseScreen(new OpenPurchaseScreenPacket(
            key,
            block.m_49954_().getString(),
            price,
            coins,
            "place"
        ));
    }

    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!event.getLevel().m_5776_()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        Item item = stack.m_41720_();
        // An item that is neither a paywalled tool nor a paywalled food is never gated, whatever
        // UNLOCKS holds.
        if (!PaywallPrices.isPaywalledTool(item) && !PaywallPrices.isPaywalledFood(item)) {
            return;
        }

        String key = PaywallPrices.itemKey(item);
        if (UNLOCKS.contains(key)) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
        openPurchaseScreen(new OpenPurchaseScreenPacket(
            key,
            item.m_41466_().getString(),
            PaywallPrices.itemPrice(item),
            coins,
            "use"
        ));
    }

    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!event.getLevel().m_5776_()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        Item item = stack.m_41720_();
        // Holding Items.f_42446_ on a cow prompts for the milking license, whose key and price
        // come from the "milk_cow" action.
        if (event.getTarget() instanceof Cow && item == Items.f_42446_) {
            promptAndCancel(event, PaywallPrices.actionKey("milk_cow"), "Cow Milking License", PaywallPrices.actionPrice("milk_cow"), "milk");
            return;
        }

        if (event.getTarget() instanceof Sheep && item == Items.f_42574_) {
            String toolKey = PaywallPrices.itemKey(item);
            // The held item's own unlock is checked first: while it is missing the prompt is for
            // the item itself. Only once it is owned is the shearing license checked, through
            // promptAndCancel.
            if (!UNLOCKS.contains(toolKey)) {
                promptAndCancel(event, toolKey, item.m_41466_().getString(), PaywallPrices.itemPrice(item), "use");
                return;
            }

            promptAndCancel(event, PaywallPrices.actionKey("shear_sheep"), "Sheep Shearing License", PaywallPrices.actionPrice("shear_sheep"), "shear");
        }
    }

    /**
     * Does nothing if the key is already unlocked, so an owned license lets the interaction
     * proceed.
     */
    private static void promptAndCancel(PlayerInteractEvent.EntityInteract event, String key, String displayName, int price, String action) {
        if (UNLOCKS.contains(key)) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.FAIL);
        openPurchaseScreen(new OpenPurchaseScreenPacket(key, displayName, price, coins, action));
    }
}
