// Stand-in for Forge's RegisterParticleProvidersEvent: providers go to the client's ParticleEngine.
package net.minecraftforge.client.event;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.eventbus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine engine;
    public RegisterParticleProvidersEvent(ParticleEngine engine) { this.engine = engine; }
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> registration) {
        engine.providers.put(type, registration.m_107419_(engine.spriteSet(type)));
    }
}
