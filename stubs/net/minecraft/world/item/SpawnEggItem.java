// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(EntityType<?> type) {
        this.type = type;
    }

    /** The egg's type: the stand-in's stacks carry no tag that could name another. */
    public EntityType<?> m_43228_(CompoundTag tag) {
        return type;
    }
}
