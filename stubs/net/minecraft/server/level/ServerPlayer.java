// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    /** The system messages sent to this player, in order. */
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(Level level, String name) {
        super(level, name);
    }

    public void m_213846_(Component message) {
        messages.add(message);
    }
}
