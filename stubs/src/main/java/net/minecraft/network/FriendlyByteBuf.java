// Stand-in for the host (Minecraft 1.20.1): the bytes a message travels as.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);

    public void m_130068_(Enum<?> value) {
        bytes.putInt(value.ordinal());
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[bytes.getInt()];
    }

    public void m_130077_(UUID uuid) {
        bytes.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
    }

    public UUID m_130259_() {
        return new UUID(bytes.getLong(), bytes.getLong());
    }

    /** Turns what was written into what is read next. */
    public void flip() {
        bytes.flip();
    }
}
