// Stand-in for Minecraft's ParticleOptions: only the members the stand-ins call.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_(); // getType
}
