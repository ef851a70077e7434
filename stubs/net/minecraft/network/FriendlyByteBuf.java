// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class FriendlyByteBuf {
    private final ByteBuf buffer = Unpooled.buffer();

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            buffer.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buffer.writeByte(value);
        return this;
    }

    public int m_130242_() {
        int value = 0;
        // Takes any number of bytes; Minecraft throws after five.
        for (int shift = 0; ; shift += 7) {
            byte next = buffer.readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        buffer.writeBytes(bytes);
        return this;
    }

    public String m_130277_() {
        // No length limit is checked; Minecraft throws over 32767 characters.
        return buffer.readCharSequence(m_130242_(), StandardCharsets.UTF_8).toString();
    }
}
