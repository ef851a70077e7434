// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public int m_128451_(String key) {
        // Only an int tag counts; Minecraft also reads other numeric tags.
        return tags.get(key) instanceof IntTag number ? number.value() : 0;
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    /** The list under the key when its elements are of the type, else a new empty list that is not put in. */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type) ? list : new ListTag();
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        // Type 99 matches nothing here; Minecraft takes it as any number.
        return tag != null && tag.m_7060_() == type;
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    private record IntTag(int value) implements Tag {
        @Override
        public byte m_7060_() {
            return 3;
        }

        @Override
        public Tag m_6426_() {
            return this;
        }
    }
}
