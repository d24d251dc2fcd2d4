package com.er.entity;

import com.er.particle.ERParticles;

import java.util.function.Supplier;

import net.minecraft.core.particles.SimpleParticleType;

/**
 * The particle a slash is drawn with. Data-synched as an ordinal.
 */
public enum SlashPalette {
    /**
     * Ordinals are synched and saved, so reordering or inserting constants changes the palette of
     * existing slashes.
     */
    MAGIC(ERParticles.SLASH_MAGIC_SPARK::get),
    HOLY(ERParticles.SLASH_HOLY_SPARK::get),
    MOONLIGHT(ERParticles.SLASH_MOON_SPARK::get);

    private final Supplier<SimpleParticleType> particle;

    SlashPalette(Supplier<SimpleParticleType> particle) {
        this.particle = particle;
    }

    public SimpleParticleType particle() {
        return particle.get();
    }

    /** Decode a synched ordinal, falling back to {@link #MAGIC} when out of range. */
    public static SlashPalette byOrdinal(int ordinal) {
        SlashPalette[] all = values();
        // Any byte outside the constants decodes to MAGIC instead of throwing.
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : MAGIC;
    }
}
