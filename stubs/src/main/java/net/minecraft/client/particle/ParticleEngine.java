// Stand-in for Minecraft's ParticleEngine: the providers per particle type, and particles made through them.
package net.minecraft.client.particle;

import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites); // create
    }

    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    /** The sprite set of a type: one sprite named after the type's id (no textures are loaded). */
    public SpriteSet spriteSet(ParticleType<?> type) {
        TextureAtlasSprite sprite = new TextureAtlasSprite(ForgeRegistries.PARTICLE_TYPES.getKey(type));
        return new SpriteSet() {
            public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprite; }
            public TextureAtlasSprite m_213979_(RandomSource random) { return sprite; }
        };
    }

    /** Makes a particle through the provider registered for the options' type; null when there is none. */
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(ClientLevel level, T options, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<T> p = (ParticleProvider<T>) providers.get(options.m_6012_());
        // Only returns the particle; the game's createParticle also adds it to the engine, which
        // then ticks it.
        return p == null ? null : p.m_6966_(options, level, x, y, z, dx, dy, dz);
    }
}
