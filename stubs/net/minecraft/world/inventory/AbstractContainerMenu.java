// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    /** Sends changed slots to the client: the stand-in's client holds the server's own stacks, so none differ. */
    public void m_38946_() {}
}
