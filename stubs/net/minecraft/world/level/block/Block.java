// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
    public Component m_49954_() {
        return Component.m_237115_("block." + String.valueOf(ForgeRegistries.BLOCKS.getKey(this)).replace(':', '.'));
    }

    /**
     * Makes a new state per call; Minecraft returns one stored default state.
     */
    public BlockState m_49966_() {
        return new BlockState(this);
    }
}
