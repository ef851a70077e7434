// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public record ClientboundBlockUpdatePacket(BlockPos pos, BlockState state) {
    public ClientboundBlockUpdatePacket(Level level, BlockPos pos) {
        this(pos, level.m_8055_(pos));
    }
}
