// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final boolean edible;

    public Item() {
        this(false);
    }

    public Item(boolean edible) {
        this.edible = edible;
    }

    public Component m_41466_() {
        return Component.m_237115_("item." + String.valueOf(ForgeRegistries.ITEMS.getKey(this)).replace(':', '.'));
    }

    public boolean m_41472_() {
        return edible;
    }
}
