// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

/** A player's connection: keeps, in order, the packets sent to its client. */
public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    public void m_9829_(Object packet) {
        sent.add(packet);
    }
}
