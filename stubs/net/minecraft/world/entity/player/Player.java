// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;
    private final String name;

    public Player(Level level, String name) {
        super(null, level);
        this.name = name;
        // Joins the level's list on creation; Minecraft's levels add players themselves.
        level.players.add(this);
    }

    public Component m_5446_() {
        return Component.m_237113_(name);
    }
}
