/*
 * Registers the paywall command tree: balance reports a player's coins, sell refunds a held stack
 * of an owned block or spawn egg, and give adds coins to a target. The commands that change coins
 * call PaywallNetwork.syncPlayer afterwards so the client cache matches. Each handler returns 1 on
 * success and 0 when it sends a failure message.
 */
package com.cydetia.paywallcraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;

public final class PaywallCommands {
    private PaywallCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // give requires m_6761_(2) on the source, and its amount argument rejects values below 1.
        dispatcher.register(Commands.m_82127_("paywall")
            .then(Commands.m_82127_("balance")
                .executes(context -> balance(context.getSource().m_81375_())))
            .then(Commands.m_82127_("sell")
                .executes(context -> sellHeldUnlock(context.getSource().m_81375_())))
            .then(Commands.m_82127_("give")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                        .executes(context -> give(
                            context.getSource(),
                            EntityArgument.m_91474_(context, "target"),
                            IntegerArgumentType.getInteger(context, "amount")
                        ))))));
    }

    private static int balance(ServerPlayer player) {
        player.m_213846_(Component.m_237110_("commands.paywallcraft.balance", PaywallData.getCoins(player)));
        return 1;
    }

    private static int give(CommandSourceStack source, ServerPlayer target, int amount) {
        PaywallData.addCoins(target, amount);
        PaywallNetwork.syncPlayer(target);
        source.m_288197_(
            () -> Component.m_237110_("commands.paywallcraft.give", amount, target.m_5446_()),
            true
        );
        target.m_213846_(Component.m_237110_("commands.paywallcraft.give.received", amount));
        return 1;
    }

    private static int sellHeldUnlock(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        // If m_41619_ is true for the first stack, the second is used instead. If it is true for
        // that one too, the sell.empty message is sent and nothing changes.
        if (stack.m_41619_()) {
            stack = player.m_21206_();
        }
        if (stack.m_41619_()) {
            player.m_213846_(Component.m_237115_("commands.paywallcraft.sell.empty"));
            return 0;
        }

        Item item = stack.m_41720_();
        String key;
        int refundPerItem;
        Component name;
        if (item instanceof BlockItem blockItem) {
            key = PaywallPrices.blockKey(blockItem.m_40614_());
            // The refund is half the price using integer division, never below 1: a price of 25
            // gives 12, and a price of 1 gives 0, which is raised to 1.
            refundPerItem = Math.max(1, PaywallPrices.blockPrice(blockItem.m_40614_()) / 2);
            name = blockItem.m_40614_().m_49954_();
        } else if (item instanceof SpawnEggItem eggItem) {
            // The entity type is read using the stack's m_41783_ data, so the key and price follow
            // that type.
            EntityType<?> type = eggItem.m_43228_(stack.m_41783_());
            key = PaywallPrices.entityKey(type);
            refundPerItem = Math.max(1, PaywallPrices.entityPrice(type) / 2);
            name = type.m_20676_();
        } else {
            player.m_213846_(Component.m_237115_("commands.paywallcraft.sell.empty"));
            return 0;
        }

        // Selling requires owning the unlock for the item, and the key is not removed here, so the
        // player keeps the unlock after selling.
        if (!PaywallData.owns(player, key)) {
            player.m_213846_(Component.m_237110_("commands.paywallcraft.sell.locked", name));
            return 0;
        }

        // The whole stack is sold: 10 items at 12 each yields 120 coins, and m_41774_ takes all 10
        // from the stack.
        int count = stack.m_41613_();
        int refund = refundPerItem * count;
        stack.m_41774_(count);
        PaywallData.addCoins(player, refund);
        player.f_36096_.m_38946_();
        player.f_36095_.m_38946_();
        PaywallNetwork.syncPlayer(player);
        player.m_213846_(Component.m_237110_("commands.paywallcraft.sell.success", count, name, refund));
        return 1;
    }
}
