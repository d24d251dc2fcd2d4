// Stand-in for Minecraft's HitResult: only the members this mod calls.
package net.minecraft.world.phys;

public abstract class HitResult {
    public enum Type { MISS, BLOCK, ENTITY }
    protected final Vec3 f_82445_; // location
    protected HitResult(Vec3 location) { f_82445_ = location; }
    public abstract Type m_6662_(); // getType
    public Vec3 m_82450_() { return f_82445_; } // getLocation
}
