// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Sheep extends LivingEntity {
    public Sheep(EntityType<?> type, Level level) {
        super(type, level);
    }
}
