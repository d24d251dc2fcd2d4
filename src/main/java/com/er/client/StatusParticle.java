/*
 * Defines a textured particle with four presets that differ in gravity, friction, size range and
 * lifetime range. A Provider bound to one preset builds each particle and gives it its sprite set.
 * Unlike SlashParticle, it sets f_107219_ to true and keeps the size chosen at construction, since
 * it overrides no per-tick method.
 */
package com.er.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class StatusParticle extends TextureSheetParticle {

    public enum Style {
        FROST(0.32F, 0.94F, 0.55F, 0.30F, 20, 12),
        /**
         * POISON is the only preset with a negative gravity value.
         */
        POISON(-0.14F, 0.90F, 0.50F, 0.40F, 24, 14),
        DARK(0.02F, 0.87F, 0.65F, 0.40F, 26, 16),
        EMBER(0.26F, 0.92F, 0.45F, 0.30F, 16, 12);

        final float gravity;
        final float friction;
        final float sizeMin;
        final float sizeVar;
        final int lifeMin;
        final int lifeVar;

        Style(float gravity, float friction, float sizeMin, float sizeVar, int lifeMin, int lifeVar) {
            this.gravity = gravity;
            this.friction = friction;
            this.sizeMin = sizeMin;
            this.sizeVar = sizeVar;
            this.lifeMin = lifeMin;
            this.lifeVar = lifeVar;
        }
    }

    protected StatusParticle(
            ClientLevel level,
            double x, double y, double z,
            double vx, double vy, double vz,
            Style style) {
        // The velocity goes to the parent and is then written again into f_107215_ to f_107217_,
        // so those fields end up holding vx, vy, vz.
        super(level, x, y, z, vx, vy, vz);

        this.f_107226_ = style.gravity;
        this.f_172258_ = style.friction;
        this.f_107219_ = true;

        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;

        // The scale factor is sizeMin plus m_188501_ times sizeVar, so for FROST a draw of 0.5
        // gives 0.55 + 0.15 = 0.70.
        this.f_107663_ *= style.sizeMin + this.f_107223_.m_188501_() * style.sizeVar;
        // For DARK, lifetime is 26 plus m_188503_(16).
        this.f_107225_ = style.lifeMin + this.f_107223_.m_188503_(style.lifeVar);

        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        private final Style style;

        public Provider(SpriteSet sprites, Style style) {
            this.sprites = sprites;
            this.style = style;
        }

        @Override
        public Particle m_6966_(
                SimpleParticleType type, ClientLevel level,
                double x, double y, double z,
                double vx, double vy, double vz) {
            StatusParticle p = new StatusParticle(level, x, y, z, vx, vy, vz, style);
            p.m_108335_(sprites);
            return p;
        }
    }
}
