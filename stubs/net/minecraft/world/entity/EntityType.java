// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    private final MobCategory category;

    public EntityType(MobCategory category) {
        this.category = category;
    }

    public Component m_20676_() {
        return Component.m_237115_("entity." + String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)).replace(':', '.'));
    }

    public MobCategory m_20674_() {
        return category;
    }
}
