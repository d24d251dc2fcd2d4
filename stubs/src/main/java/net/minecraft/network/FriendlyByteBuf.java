// Stand-in for Minecraft's FriendlyByteBuf: wraps a netty ByteBuf; only the reads/writes this mod's messages use.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Unlike the game's FriendlyByteBuf, it does not extend ByteBuf; callers reach the wrapped buffer
 * through source.
 */
public class FriendlyByteBuf {
    public final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public int readableBytes() { return source.readableBytes(); }
    public FriendlyByteBuf m_130130_(int v) { // writeVarInt
        while ((v & -128) != 0) { source.writeByte(v & 127 | 128); v >>>= 7; }
        source.writeByte(v);
        return this;
    }
    public int m_130242_() { // readVarInt
        int v = 0, shift = 0;
        byte b;
        do {
            b = source.readByte();
            v |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) != 0);
        return v;
    }
}
