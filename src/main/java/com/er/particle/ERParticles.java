/*
 * Declares eight simple particle types in the er_animations namespace and queues them on one
 * deferred register, which creates them only once register attaches it to the mod event bus. The
 * five aura types pass false to the SimpleParticleType constructor and the three slash sparks pass
 * true.
 */
package com.er.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Particle types for the mod's visual effects.
 */
public final class ERParticles {

    private ERParticles() {}

    /**
     * Entries are only queued here. Each RegistryObject below resolves after this register fires
     * on the mod bus, so calling get() before then fails.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "er_animations");

    // Status / aura effects -------------------------------------------------
    public static final RegistryObject<SimpleParticleType> BLEEDING =
            PARTICLE_TYPES.register("bleeding", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> FROSTBITE =
            PARTICLE_TYPES.register("frostbite", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> POISON =
            PARTICLE_TYPES.register("poison", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> DARK =
            PARTICLE_TYPES.register("dark", () -> new SimpleParticleType(false));
    /**
     * Like the four above, false leaves this type subject to the client's normal particle
     * limiting.
     */
    public static final RegistryObject<SimpleParticleType> EMBER =
            PARTICLE_TYPES.register("ember", () -> new SimpleParticleType(false));

    // Slash hit sparks — registered with the override-limiter flag set.
    public static final RegistryObject<SimpleParticleType> SLASH_MAGIC_SPARK =
            PARTICLE_TYPES.register("slash_magic_spark", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SLASH_HOLY_SPARK =
            PARTICLE_TYPES.register("slash_holy_spark", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SLASH_MOON_SPARK =
            PARTICLE_TYPES.register("slash_moon_spark", () -> new SimpleParticleType(true));

    /**
     * Must run once, during mod construction, with the mod event bus; without it none of these
     * particle types is ever created.
     */
    public static void register(IEventBus modBus) {
        PARTICLE_TYPES.register(modBus);
    }
}
