// Stand-in for Minecraft's ClientLevel: addParticle makes particles through the registered providers.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    /** Particles made on this level, in order. */
    public final List<Particle> clientParticles = new ArrayList<>();

    public ClientLevel() { super(true); }

    @Override protected void onAddParticle(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {
        Particle p = Minecraft.m_91087_().f_91061_.createParticle(this, o, x, y, z, dx, dy, dz);
        if (p != null) clientParticles.add(p);
    }
}
