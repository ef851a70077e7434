/*
 * Sends a player's coin total and unlocked keys to the client. encode writes the coins, then the
 * set size, then each key, and decode reads them back in that same order, so the two must change
 * together. handle passes the rebuilt record to PaywallClient.sync on the main thread, running it
 * only on the client side.
 */
package com.cydetia.paywallcraft;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SyncPaywallDataPacket(int coins, Set<String> unlocks) {

   public static void encode(SyncPaywallDataPacket msg, FriendlyByteBuf buffer) {
      buffer.m_130130_(msg.coins);
      buffer.m_130130_(msg.unlocks.size());

      for(String key : msg.unlocks) {
         buffer.m_130070_(key);
      }

   }

   public static SyncPaywallDataPacket decode(FriendlyByteBuf buffer) {
      int coins = buffer.m_130242_();
      int size = buffer.m_130242_();
      Set<String> unlocks = new HashSet<>();

      // The size read before the keys bounds the loop, so a size of 0 gives an empty set and reads
      // no strings.
      for(int i = 0; i < size; ++i) {
         unlocks.add(buffer.m_130277_());
      }

      return new SyncPaywallDataPacket(coins, unlocks);
   }

   public static void handle(SyncPaywallDataPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
      contextSupplier.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> PaywallClient.sync(msg)));
      contextSupplier.get().setPacketHandled(true);
   }
}
