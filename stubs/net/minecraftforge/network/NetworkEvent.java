// Stand-in of the host (Forge 47).
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** Runs the work on the receiving side's main thread: the stand-in has only that one. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** Each packet has one handler here, so nothing is left to mark. */
        public void setPacketHandled(boolean handled) {}

        public ServerPlayer getSender() {
            return sender;
        }
    }
}
