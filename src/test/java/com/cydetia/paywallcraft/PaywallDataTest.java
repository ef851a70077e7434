/*
 * Checks the per-player coin and unlock store on a plain player: the 150-coin start, the floor at
 * zero, buying, removing unlocks and copying data on respawn. It also checks that the three
 * network packets come back equal after an encode and decode through one shared buffer.
 */
package com.cydetia.paywallcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

class PaywallDataTest {
    /**
     * Built directly rather than through logIn, so no login event is posted for this player.
     */
    private final Player player = new Player(PaywallExample.SERVER_LEVEL, "Data");

    @Test
    void startsWith150CoinsThatNeverGoBelowZero() {
        assertEquals(150, PaywallData.getCoins(player));
        // Taking away more than the balance clamps it to 0 instead of going negative.
        PaywallData.addCoins(player, -200);
        assertEquals(0, PaywallData.getCoins(player));
    }

    @Test
    void tryBuyChargesOnceAndUnlocksOrRefusesWhenShort() {
        assertTrue(PaywallData.tryBuy(player, "block:minecraft:stone", 100));
        // Buying an owned key again returns true without charging, so 150 - 100 leaves 50.
        assertTrue(PaywallData.tryBuy(player, "block:minecraft:stone", 100));
        // 51 is one more than the 50 left, so this purchase fails and the shears stay unowned.
        assertFalse(PaywallData.tryBuy(player, "item:minecraft:shears", 51));
        assertEquals(50, PaywallData.getCoins(player));
        assertTrue(PaywallData.owns(player, "block:minecraft:stone"));
        assertFalse(PaywallData.owns(player, "item:minecraft:shears"));
    }

    @Test
    void removeUnlockKeepsTheOthers() {
        PaywallData.addUnlock(player, "block:minecraft:stone");
        PaywallData.addUnlock(player, "action:milk_cow");
        PaywallData.removeUnlock(player, "block:minecraft:stone");
        assertEquals(Set.of("action:milk_cow"), PaywallData.getUnlocks(player));
    }

    @Test
    void respawnedPlayerGetsACopyOfCoinsAndUnlocks() {
        PaywallData.tryBuy(player, "action:milk_cow", 45);
        Player respawned = new Player(PaywallExample.SERVER_LEVEL, "Data");
        // The new player comes first and the old one second in the Clone event.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        // Added after the clone to show that the respawned player holds its own copy, not a shared
        // set.
        PaywallData.addUnlock(player, "block:minecraft:stone");
        // 150 - 45 = 105.
        assertEquals(105, PaywallData.getCoins(respawned));
        assertEquals(Set.of("action:milk_cow"), PaywallData.getUnlocks(respawned));
    }

    @Test
    void packetsComeBackEqualFromTheirBytes() {
        // One buffer holds all three packets back to back, so each decode must read exactly what
        // its encode wrote, or the later decodes would read misaligned bytes.
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        OpenPurchaseScreenPacket open = new OpenPurchaseScreenPacket("chest:minecraft:overworld:1,2,3", "Chest Access", 300, 70000, "open");
        OpenPurchaseScreenPacket.encode(open, buffer);
        PurchaseReplyPacket.encode(new PurchaseReplyPacket("item:minecraft:shears"), buffer);
        SyncPaywallDataPacket sync = new SyncPaywallDataPacket(150, Set.of("block:minecraft:stone", "action:milk_cow"));
        SyncPaywallDataPacket.encode(sync, buffer);
        assertEquals(open, OpenPurchaseScreenPacket.decode(buffer));
        assertEquals(new PurchaseReplyPacket("item:minecraft:shears"), PurchaseReplyPacket.decode(buffer));
        assertEquals(sync, SyncPaywallDataPacket.decode(buffer));
    }
}
