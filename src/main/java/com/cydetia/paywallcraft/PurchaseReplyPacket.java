/*
 * Carries a client's request to buy the unlock named by a key, and carries it out on the server.
 * handle defers the purchase to the main server thread with enqueueWork. buyUnlock checks
 * ownership, looks up the price and name in PaywallPrices, then asks PaywallData to charge the
 * player. Either outcome messages the player and resends their state through
 * PaywallNetwork.syncPlayer.
 */
package com.cydetia.paywallcraft;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record PurchaseReplyPacket(String key) {

   public static void encode(PurchaseReplyPacket msg, FriendlyByteBuf buffer) {
      buffer.m_130070_(msg.key);
   }

   public static PurchaseReplyPacket decode(FriendlyByteBuf buffer) {
      return new PurchaseReplyPacket(buffer.m_130277_());
   }

   public static void handle(PurchaseReplyPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
      contextSupplier.get().enqueueWork(() -> {
         buyUnlock(msg, contextSupplier.get().getSender());
      });
      contextSupplier.get().setPacketHandled(true);
   }

   private static void buyUnlock(PurchaseReplyPacket msg, ServerPlayer player) {
      // A missing sender or an already owned key ends the request before any lookup or charge, so
      // repeating a purchase does not reach tryBuy.
      if (player == null || PaywallData.owns(player, msg.key)) {
         return;
      }

      int price = PaywallPrices.priceForKey(msg.key);
      Component name = PaywallPrices.nameForKey(msg.key);
      // A negative price or a null name means the key is not for sale, and the request is dropped
      // without a message.
      if (price < 0 || name == null) {
         return;
      }

      if (PaywallData.tryBuy(player, msg.key, price)) {
         player.m_213846_(Component.m_237110_("message.paywallcraft.bought", name, price));
         player.m_213846_(Component.m_237110_("message.paywallcraft.balance", PaywallData.getCoins(player)));
         player.f_36096_.m_38946_();
         player.f_36095_.m_38946_();
         PaywallNetwork.syncPlayer(player);
      } else {
         player.m_213846_(Component.m_237110_("message.paywallcraft.cant_afford", name, price, PaywallData.getCoins(player)));
         // The state is resynced even after a failed purchase, so the client's view is refreshed
         // in both cases.
         PaywallNetwork.syncPlayer(player);
      }
   }
}
