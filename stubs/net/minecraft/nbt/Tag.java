// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.nbt;

public interface Tag {
    /** The type id: 3 int, 8 string, 9 list, 10 compound. */
    byte m_7060_();

    Tag m_6426_();
}
