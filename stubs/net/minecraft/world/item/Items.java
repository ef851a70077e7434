// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only ten items; Minecraft's Items declares every vanilla item.
 */
public final class Items {
    public static final Item f_41852_ = register("air", new Item());
    public static final Item f_42446_ = register("bucket", new Item());
    public static final Item f_42574_ = register("shears", new ShearsItem());
    public static final Item f_42589_ = register("potion", new Item());
    public static final Item f_42736_ = register("splash_potion", new Item());
    public static final Item f_42739_ = register("lingering_potion", new Item());
    public static final Item f_42584_ = register("ender_pearl", new Item());
    public static final Item f_42545_ = register("ender_eye", new Item());
    public static final Item f_42684_ = register("carrot_on_a_stick", new Item());
    public static final Item f_42685_ = register("warped_fungus_on_a_stick", new Item());

    private static Item register(String path, Item item) {
        return ForgeRegistries.ITEMS.register("minecraft:" + path, item);
    }
}
