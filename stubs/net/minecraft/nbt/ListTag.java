// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Takes elements of mixed types; Minecraft's list rejects one unlike its first.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public String m_128778_(int index) {
        return get(index) instanceof StringTag text ? text.value() : "";
    }

    byte elementType() {
        return isEmpty() ? 0 : get(0).m_7060_();
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }
}
