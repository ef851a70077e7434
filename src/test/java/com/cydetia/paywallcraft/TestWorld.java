/*
 * Registers the chest, mob types and items that the tests share, and offers three helpers. post
 * fires an event on the Forge bus and returns whether it was cancelled. last reads a list's final
 * element. prompts collects the purchase prompts sent to a player.
 */
package com.cydetia.paywallcraft;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

/** The blocks, items and mobs that the tests need, registered as the game registers its own. */
final class TestWorld {
    static final ChestBlock CHEST = ForgeRegistries.BLOCKS.register("minecraft:chest", new ChestBlock());
    static final EntityType<Cow> COW = ForgeRegistries.ENTITY_TYPES.register("minecraft:cow", new EntityType<>(MobCategory.CREATURE));
    static final EntityType<Sheep> SHEEP = ForgeRegistries.ENTITY_TYPES.register("minecraft:sheep", new EntityType<>(MobCategory.CREATURE));
    /**
     * The zombie is a MONSTER and the armor stand is MISC, and only the zombie is asked for when
     * attacked.
     */
    static final EntityType<LivingEntity> ZOMBIE = ForgeRegistries.ENTITY_TYPES.register("minecraft:zombie", new EntityType<>(MobCategory.MONSTER));
    static final EntityType<LivingEntity> ARMOR_STAND = ForgeRegistries.ENTITY_TYPES.register("minecraft:armor_stand", new EntityType<>(MobCategory.MISC));
    /**
     * The egg is tied to ZOMBIE, so selling it goes by the zombie's entity key and price.
     */
    static final SpawnEggItem ZOMBIE_EGG = ForgeRegistries.ITEMS.register("minecraft:zombie_spawn_egg", new SpawnEggItem(ZOMBIE));
    static final Item APPLE = ForgeRegistries.ITEMS.register("minecraft:apple", new Item(true));
    static final SwordItem SWORD = ForgeRegistries.ITEMS.register("minecraft:iron_sword", new SwordItem());

    private TestWorld() {}

    static boolean post(Event event) {
        return MinecraftForge.EVENT_BUS.post(event);
    }

    static <T> T last(List<T> list) {
        // An empty list throws IndexOutOfBoundsException, since the index would be -1.
        return list.get(list.size() - 1);
    }

    static List<Object> prompts(ServerPlayer player) {
        // Keeps only OpenPurchaseScreenPacket entries in send order, dropping syncs and block
        // updates, and returns an unmodifiable list.
        return player.f_8906_.sent.stream().filter(OpenPurchaseScreenPacket.class::isInstance).toList();
    }
}
