// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** Who runs a command: here always a player, with a permission level. */
public record CommandSourceStack(ServerPlayer player, int permissionLevel) {
    public ServerPlayer m_81375_() {
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Level m_81372_() {
        return player.m_9236_();
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        player.m_213846_(message.get());
    }
}
