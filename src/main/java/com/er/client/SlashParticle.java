/*
 * Defines a short-lived textured particle that its provider builds from a Style preset and the
 * spawn velocity, then gives a sprite set. The constructor applies the preset's gravity, friction,
 * random size and random lifetime, and stores the scaled size in baseSize. Each tick then shrinks
 * that size toward 35% of baseSize as f_107224_ approaches f_107225_. m_6355_ returns a fixed
 * value whatever partialTick is.
 */
package com.er.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class SlashParticle extends TextureSheetParticle {

    private final float baseSize;

    /**
     * In the constructor, gravity goes into f_107226_ and friction into f_172258_. sizeMin plus a
     * random share of sizeVar scales f_107663_, and lifeMin plus m_188503_(lifeVar) sets
     * f_107225_.
     */
    public enum Style {

        SPARK(0.00F, 1.00F, 1.10F, 0.45F, 2, 1);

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

    protected SlashParticle(
            ClientLevel level,
            double x, double y, double z,
            double vx, double vy, double vz,
            Style style) {
        // The parent gets zero motion, and the given vx, vy, vz are then written directly into
        // f_107215_ to f_107217_.
        super(level, x, y, z, 0.0, 0.0, 0.0);

        this.f_107226_ = style.gravity;
        this.f_172258_ = style.friction;
        this.f_107219_ = false;

        this.f_107215_ = vx;
        this.f_107216_ = vy;
        this.f_107217_ = vz;

        this.f_107663_ *= style.sizeMin + this.f_107223_.m_188501_() * style.sizeVar;
        // This is stored after the random scaling, so the per-tick shrink starts from this
        // particle's own size.
        this.baseSize = this.f_107663_;
        this.f_107225_ = style.lifeMin + this.f_107223_.m_188503_(style.lifeVar);

        this.f_107227_ = 1.0F;
        this.f_107228_ = 1.0F;
        this.f_107229_ = 1.0F;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();

        // Shrink quadratically over the particle's life
        float t = (float) this.f_107224_ / (float) this.f_107225_;
        // Halfway through, t = 0.5 gives 1 - 0.65*0.25 = 0.8375 of baseSize, and at t = 1 it is
        // 0.35.
        this.f_107663_ = this.baseSize * (1.0F - 0.65F * t * t);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Every particle this provider creates uses the one Style it was built with and gets the
     * stored sprites through m_108335_ before it is returned.
     */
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
            SlashParticle p = new SlashParticle(level, x, y, z, vx, vy, vz, style);
            p.m_108335_(sprites);
            return p;
        }
    }
}
