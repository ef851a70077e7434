/*
 * Sets up the mod's Forge SimpleChannel and its three message types. Server code sends a prompt
 * that opens the purchase screen and a sync of coins and unlocks. The client sends back a reply
 * naming the key chosen on that screen. register must run before any send, because it assigns the
 * message ids.
 */
package com.cydetia.paywallcraft;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PaywallNetwork {
    private static final String PROTOCOL_VERSION = "1";
    private static int packetId = 0;

    /**
     * Both sides must report exactly "1", or the channel versions do not match.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation(PaywallCraft.MOD_ID, "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    private PaywallNetwork() {}

    /**
     * Ids come from packetId in registration order: 0, 1 and 2. Client and server must register
     * the same types in the same order, or an id decodes as the wrong message.
     */
    public static void register() {
        CHANNEL.registerMessage(
            packetId++,
            OpenPurchaseScreenPacket.class,
            OpenPurchaseScreenPacket::encode,
            OpenPurchaseScreenPacket::decode,
            OpenPurchaseScreenPacket::handle
        );
        CHANNEL.registerMessage(
            packetId++,
            PurchaseReplyPacket.class,
            PurchaseReplyPacket::encode,
            PurchaseReplyPacket::decode,
            PurchaseReplyPacket::handle
        );
        CHANNEL.registerMessage(
            packetId++,
            SyncPaywallDataPacket.class,
            SyncPaywallDataPacket::encode,
            SyncPaywallDataPacket::decode,
            SyncPaywallDataPacket::handle
        );
    }

    public static void openPurchaseScreen(ServerPlayer player, String key, String displayName, int price, String action) {
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new OpenPurchaseScreenPacket(key, displayName, price, PaywallData.getCoins(player), action)
        );
    }

    public static void sendPurchaseReply(String key) {
        // Sends only the key; nothing about the price travels with it.
        CHANNEL.sendToServer(new PurchaseReplyPacket(key));
    }

    public static void syncPlayer(ServerPlayer player) {
        CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new SyncPaywallDataPacket(PaywallData.getCoins(player), PaywallData.getUnlocks(player))
        );
    }
}
