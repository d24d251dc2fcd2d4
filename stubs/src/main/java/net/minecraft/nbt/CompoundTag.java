// Stand-in for Minecraft's CompoundTag: a typed key/value map (flat: no nested tags are needed) with the get/put/remove/copy this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();
    private double num(String k) { return tags.get(k) instanceof Number n ? n.doubleValue() : 0; }
    public void m_128344_(String k, byte v) { tags.put(k, v); } // putByte
    public void m_128405_(String k, int v) { tags.put(k, v); } // putInt
    public void m_128356_(String k, long v) { tags.put(k, v); } // putLong
    public void m_128350_(String k, float v) { tags.put(k, v); } // putFloat
    public void m_128347_(String k, double v) { tags.put(k, v); } // putDouble
    public void m_128359_(String k, String v) { tags.put(k, v); } // putString
    public byte m_128445_(String k) { return (byte) num(k); } // getByte
    public int m_128451_(String k) { return (int) num(k); } // getInt
    public long m_128454_(String k) { return tags.get(k) instanceof Number n ? n.longValue() : 0L; } // getLong
    public float m_128457_(String k) { return (float) num(k); } // getFloat
    public double m_128459_(String k) { return num(k); } // getDouble
    public String m_128461_(String k) { return tags.get(k) instanceof String s ? s : ""; } // getString
    public boolean m_128441_(String k) { return tags.containsKey(k); } // contains
    public void m_128473_(String k) { tags.remove(k); } // remove
    public boolean m_128456_() { return tags.isEmpty(); } // isEmpty
    public CompoundTag m_128391_(CompoundTag other) { tags.putAll(other.tags); return this; } // merge (values are immutable)
    public CompoundTag m_6426_() { return new CompoundTag().m_128391_(this); } // copy
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
