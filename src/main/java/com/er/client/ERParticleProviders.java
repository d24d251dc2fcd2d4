/*
 * Binds each of the mod's particle types to a sprite-set provider when Forge fires the
 * provider-registration event. Status particles get a StatusParticle style, and all three slash
 * spark types share SlashParticle's SPARK style.
 */
package com.er.client;

import com.er.particle.ERParticles;

import net.minecraftforge.client.event.RegisterParticleProvidersEvent;

/** Particle providers for the mod's particle types. */
public final class ERParticleProviders {

    private ERParticleProviders() {}

    public static void onRegisterProviders(RegisterParticleProvidersEvent event) {
        // No bleeding style of its own: the ember style's fall and fade suit blood drops.
        event.registerSpriteSet(ERParticles.BLEEDING.get(), s -> new StatusParticle.Provider(s, StatusParticle.Style.EMBER));
        event.registerSpriteSet(ERParticles.FROSTBITE.get(), s -> new StatusParticle.Provider(s, StatusParticle.Style.FROST));
        event.registerSpriteSet(ERParticles.POISON.get(), s -> new StatusParticle.Provider(s, StatusParticle.Style.POISON));
        event.registerSpriteSet(ERParticles.DARK.get(), s -> new StatusParticle.Provider(s, StatusParticle.Style.DARK));
        event.registerSpriteSet(ERParticles.EMBER.get(), s -> new StatusParticle.Provider(s, StatusParticle.Style.EMBER));
        // The three slash sparks use one style, so they differ only in the sprites that each
        // particle type's own sprite set supplies.
        event.registerSpriteSet(ERParticles.SLASH_MAGIC_SPARK.get(), s -> new SlashParticle.Provider(s, SlashParticle.Style.SPARK));
        event.registerSpriteSet(ERParticles.SLASH_HOLY_SPARK.get(), s -> new SlashParticle.Provider(s, SlashParticle.Style.SPARK));
        event.registerSpriteSet(ERParticles.SLASH_MOON_SPARK.get(), s -> new SlashParticle.Provider(s, SlashParticle.Style.SPARK));
    }
}
