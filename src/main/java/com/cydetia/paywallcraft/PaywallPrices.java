/*
 * Derives the unlock keys and coin prices used by the event handlers. A key is a prefix (block,
 * entity, item, action or chest) followed by a registry id or action name. A price is a hash-based
 * base plus fixed surcharges matched on substrings of the id, so a given key always costs the
 * same. priceForKey and nameForKey run the other way: they parse a key back to its registry entry,
 * returning -1 or null when they cannot. The class also decides which items count as paywalled
 * tools or food.
 */
package com.cydetia.paywallcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.BrushItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public final class PaywallPrices {
    private PaywallPrices() {}

    public static String blockKey(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        // An entry missing from the registry gives block:unknown, so all such blocks share one key
        // and price.
        return "block:" + safeId(id);
    }

    public static String entityKey(EntityType<?> type) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
        return "entity:" + safeId(id);
    }

    public static String itemKey(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return "item:" + safeId(id);
    }

    public static String actionKey(String action) {
        return "action:" + action;
    }

    public static int blockPrice(Block block) {
        String id = safeId(ForgeRegistries.BLOCKS.getKey(block));
        // The base is 8 to 49 from the id hash, and every matching surcharge is then added, not
        // just the first. An id containing both diamond and ore costs the base plus 35 plus 80, so
        // 123 to 164 in total.
        int base = 8 + stableRange(id, 42);
        if (id.contains("log") || id.contains("planks")) {
            base += 6;
        }
        if (id.contains("ore")) {
            base += 35;
        }
        if (id.contains("diamond") || id.contains("emerald")) {
            base += 80;
        }
        if (id.contains("netherite") || id.contains("ancient_debris")) {
            base += 160;
        }
        if (id.contains("command_block") || id.contains("barrier")) {
            base += 500;
        }
        return base;
    }

    public static int entityPrice(EntityType<?> type) {
        String id = safeId(ForgeRegistries.ENTITY_TYPES.getKey(type));
        // The base is 25 to 114. A MONSTER with hash bucket 10 costs 25 + 10 + 60 = 95, while
        // categories other than the three named add nothing.
        int base = 25 + stableRange(id, 90);
        MobCategory category = type.m_20674_();
        if (category == MobCategory.MONSTER) {
            base += 60;
        } else if (category == MobCategory.CREATURE || category == MobCategory.WATER_CREATURE) {
            base += 20;
        }
        if (id.contains("warden")) {
            base += 450;
        }
        if (id.contains("wither") || id.contains("ender_dragon")) {
            base += 800;
        }
        return base;
    }

    public static int itemPrice(Item item) {
        String id = safeId(ForgeRegistries.ITEMS.getKey(item));
        // The base is 20 to 74, and substring matches stack. An id containing both iron and shears
        // gets 35 plus 25 added.
        int base = 20 + stableRange(id, 55);
        if (id.contains("wooden") || id.contains("stone")) {
            base += 5;
        }
        if (id.contains("iron")) {
            base += 35;
        }
        if (id.contains("diamond")) {
            base += 100;
        }
        if (id.contains("netherite")) {
            base += 220;
        }
        if (id.contains("shears") || id.contains("flint_and_steel") || id.contains("fishing_rod")) {
            base += 25;
        }
        return base;
    }

    public static int actionPrice(String action) {
        return switch (action) {
            case "milk_cow" -> 45;
            case "shear_sheep" -> 35;
            // Unknown action names fall back to 25, which is also what priceForKey returns for any
            // unrecognised action: key.
            default -> 25;
        };
    }

    public static int chestPrice(String key) {
        // Hashes the whole chest key, dimension and coordinates included, giving a price from 30
        // to 99.
        return 30 + stableRange(key, 70);
    }

    public static boolean isPaywalledTool(Item item) {
        // True for any of the listed item classes or for one of the seven specific items compared
        // by identity.
        return item instanceof TieredItem
            || item instanceof ArmorItem
            || item instanceof SwordItem
            || item instanceof ShearsItem
            || item instanceof ShieldItem
            || item instanceof BowItem
            || item instanceof CrossbowItem
            || item instanceof TridentItem
            || item instanceof FishingRodItem
            || item instanceof FlintAndSteelItem
            || item instanceof BrushItem
            || item instanceof HoeItem
            || item == Items.f_42589_
            || item == Items.f_42736_
            || item == Items.f_42739_
            || item == Items.f_42584_
            || item == Items.f_42545_
            || item == Items.f_42684_
            || item == Items.f_42685_;
    }

    public static boolean isPaywalledFood(Item item) {
        return item.m_41472_();
    }

    /**
     * The prefix picks the registry and the rest is parsed as a location. -1 means an unknown
     * prefix, or an id that yields no location or no registry entry. Chest keys are priced from
     * the full key, just as at prompt time, so the two prices agree.
     */
    public static int priceForKey(String key) {
        if (key.startsWith("block:")) {
            ResourceLocation id = safeLocation(key.substring("block:".length()));
            Block block = id == null ? null : ForgeRegistries.BLOCKS.getValue(id);
            return block == null ? -1 : blockPrice(block);
        }
        if (key.startsWith("entity:")) {
            ResourceLocation id = safeLocation(key.substring("entity:".length()));
            EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
            return type == null ? -1 : entityPrice(type);
        }
        if (key.startsWith("item:")) {
            ResourceLocation id = safeLocation(key.substring("item:".length()));
            Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
            return item == null ? -1 : itemPrice(item);
        }
        if (key.startsWith("action:")) {
            return actionPrice(key.substring("action:".length()));
        }
        if (key.startsWith("chest:")) {
            return chestPrice(key);
        }
        return -1;
    }

    /**
     * Parses keys the same way as priceForKey. Only the two actions that LicenseName knows get a
     * title, so other action keys and unknown prefixes give null.
     */
    public static Component nameForKey(String key) {
        if (key.startsWith("block:")) {
            ResourceLocation id = safeLocation(key.substring("block:".length()));
            Block block = id == null ? null : ForgeRegistries.BLOCKS.getValue(id);
            return block == null ? null : block.m_49954_();
        }
        if (key.startsWith("entity:")) {
            ResourceLocation id = safeLocation(key.substring("entity:".length()));
            EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
            return type == null ? null : type.m_20676_();
        }
        if (key.startsWith("item:")) {
            ResourceLocation id = safeLocation(key.substring("item:".length()));
            Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
            return item == null ? null : item.m_41466_();
        }
        if (key.startsWith("action:milk_cow")) {
            return Component.m_237113_("Cow Milking License");
        }
        if (key.startsWith("action:shear_sheep")) {
            return Component.m_237113_("Sheep Shearing License");
        }
        if (key.startsWith("chest:")) {
            return Component.m_237113_("Chest Access");
        }
        return null;
    }

    private static int stableRange(String value, int maxExclusive) {
        // floorMod keeps the result between 0 and maxExclusive - 1 even for negative hash codes: a
        // hash of -7 with 42 gives 35. String.hashCode is fixed by the language, so prices stay
        // the same between runs.
        return Math.floorMod(value.hashCode(), maxExclusive);
    }

    private static String safeId(ResourceLocation id) {
        // Null ids become "unknown", so key and price building do not fail on unregistered
        // objects.
        return id == null ? "unknown" : id.toString();
    }

    private static ResourceLocation safeLocation(String id) {
        return ResourceLocation.m_135820_(id);
    }
}
