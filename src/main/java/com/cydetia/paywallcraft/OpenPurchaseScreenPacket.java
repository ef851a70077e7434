/*
 * Carries a purchase prompt's key, display name, price, balance and action to the client and opens
 * the purchase screen there. encode and decode must handle the five fields in the same order.
 */
package com.cydetia.paywallcraft;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenPurchaseScreenPacket(
    String key,
    String displayName,
    int price,
    int balance,
    String action
) {
    public static void encode(OpenPurchaseScreenPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.key);
        buffer.m_130070_(packet.displayName);
        buffer.m_130130_(packet.price);
        buffer.m_130130_(packet.balance);
        buffer.m_130070_(packet.action);
    }

    /**
     * Reads the fields in exactly the order encode wrote them, so reordering either method breaks
     * the other.
     */
    public static OpenPurchaseScreenPacket decode(FriendlyByteBuf buffer) {
        return new OpenPurchaseScreenPacket(
            buffer.m_130277_(),
            buffer.m_130277_(),
            buffer.m_130242_(),
            buffer.m_130242_(),
            buffer.m_130277_()
        );
    }

    public static void handle(OpenPurchaseScreenPacket packet, Supplier<NetworkEvent.Context> context) {
        // The work is queued rather than run inline, and the inner supplier runs only on the
        // client dist.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
            Dist.CLIENT,
            () -> () -> PaywallClient.openPurchaseScreen(packet)
        ));
        context.get().setPacketHandled(true);
    }
}
