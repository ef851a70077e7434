/*
 * Drives the paywall command tree through the shared dispatcher, each test acting as a newly
 * logged-in seller who starts with 150 coins. The tests read back chat replies, coin counts and
 * the sync packets sent to clients. They cover the balance reply, the permission-gated give
 * subcommand, and selling a held block or spawn egg the player owns.
 */
package com.cydetia.paywallcraft;

import static com.cydetia.paywallcraft.PaywallExample.*;
import static com.cydetia.paywallcraft.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class PaywallCommandsTest {
    /**
     * JUnit builds one instance per test method, so each test gets its own player object.
     */
    private final ServerPlayer player = logIn("Seller");

    /**
     * Returns the newest chat message to source. A refused command throws before any message is
     * read, and a source with no messages makes last throw, since it reads index -1.
     */
    private String run(ServerPlayer source, int permission, String command) throws CommandSyntaxException {
        DISPATCHER.execute(command, new CommandSourceStack(source, permission));
        return last(source.messages).getString();
    }

    @Test
    void balanceTellsTheCoins() throws CommandSyntaxException {
        assertEquals("You have 150 coins.", run(player, 0, "paywall balance"));
    }

    @Test
    void giveAddsCoinsToTheNamedPlayerAndSyncsIt() throws CommandSyntaxException {
        ServerPlayer target = logIn("Taker");
        assertEquals("Gave 25 coins to Taker.", run(player, 2, "paywall give Taker 25"));
        // 150 starting coins plus the 25 given.
        assertEquals(175, PaywallData.getCoins(target));
        // The receiver, not the sender, gets the sync packet carrying its new total and its
        // still-empty unlock set.
        assertEquals(new SyncPaywallDataPacket(175, Set.of()), last(target.f_8906_.sent));
        assertEquals("You received 25 coins.", last(target.messages).getString());
    }

    @Test
    void giveRefusesLowPermissionSmallAmountsAndUnknownPlayers() {
        ServerPlayer target = logIn("Keeper");
        // Level 1 is refused while level 2 succeeds above, so give needs level 2.
        assertThrows(CommandSyntaxException.class, () -> run(player, 1, "paywall give Keeper 25"));
        // An amount of zero and a name nobody logged in with both throw, and the target's coins
        // stay at 150.
        assertThrows(CommandSyntaxException.class, () -> run(player, 2, "paywall give Keeper 0"));
        assertThrows(CommandSyntaxException.class, () -> run(player, 2, "paywall give Nobody 25"));
        assertEquals(150, PaywallData.getCoins(target));
    }

    @Test
    void sellTakesAnOwnedBlockForHalfItsPriceEachAndSyncs() throws CommandSyntaxException {
        String key = PaywallPrices.blockKey(PLANKS);
        PaywallData.addUnlock(player, key);
        player.mainHand = new ItemStack(PLANKS_ITEM, 4);
        // Each item refunds half the block price, rounded down but at least 1. For example, a
        // price of 7 gives 3 each, or 12 for four planks, and a price of 1 still gives 1.
        int refund = 4 * Math.max(1, PaywallPrices.blockPrice(PLANKS) / 2);
        assertEquals("Sold 4 Oak Planks for " + refund + " coins.", run(player, 0, "paywall sell"));
        // The whole held stack is taken, not just one item.
        assertEquals(0, player.mainHand.m_41613_());
        // The unlock is still owned after selling, and the sync carries the raised balance.
        assertEquals(new SyncPaywallDataPacket(150 + refund, Set.of(key)), last(player.f_8906_.sent));
    }

    @Test
    void sellTakesAnOwnedMobsSpawnEggFromTheOffHand() throws CommandSyntaxException {
        PaywallData.addUnlock(player, PaywallPrices.entityKey(ZOMBIE));
        // With the main hand empty, the off hand is sold, and a spawn egg is priced by its mob's
        // entity unlock.
        player.offHand = new ItemStack(ZOMBIE_EGG, 2);
        run(player, 0, "paywall sell");
        assertEquals(150 + 2 * Math.max(1, PaywallPrices.entityPrice(ZOMBIE) / 2), PaywallData.getCoins(player));
    }

    @Test
    void sellRefusesEmptyHandsOtherItemsAndWhatIsNotOwned() throws CommandSyntaxException {
        assertEquals("Hold a block or spawn egg that you own to sell it.", run(player, 0, "paywall sell"));
        // An item that is neither a block nor a spawn egg gets the same refusal as empty hands.
        player.mainHand = new ItemStack(Items.f_42446_, 1);
        assertEquals("Hold a block or spawn egg that you own to sell it.", run(player, 0, "paywall sell"));
        player.mainHand = new ItemStack(PLANKS_ITEM, 3);
        assertEquals("You don't own Oak Planks, so you can't sell it.", run(player, 0, "paywall sell"));
        // A refusal leaves both the stack and the coins untouched.
        assertEquals(3, player.mainHand.m_41613_());
        assertEquals(150, PaywallData.getCoins(player));
    }
}
