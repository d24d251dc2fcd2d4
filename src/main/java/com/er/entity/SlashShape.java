package com.er.entity;

import net.minecraft.world.phys.Vec3;

/**
 * The layout a slash's particles are drawn in.
 */
public enum SlashShape {
    /** A curved crescent bowing back along the flight direction. */
    CRESCENT {
        @Override
        public Vec3 beadAt(double f, Vec3 sweep, Vec3 dir, Vec3 bow, double radius, double span) {
            double a = f * span;
            // cos(a) - 1 is never positive, so the ends trail behind the centre by 0.4*radius*(1 -
            // cos(span)).
            return sweep.m_82490_(Math.sin(a) * radius)
                    .m_82549_(dir.m_82490_((Math.cos(a) - 1.0) * radius * 0.4));
        }
    },

    /** A straight line across the sweep axis. */
    BLADE {
        @Override
        public Vec3 beadAt(double f, Vec3 sweep, Vec3 dir, Vec3 bow, double radius, double span) {
            // This is a line through the origin, 1.35 radius to each side.
            return sweep.m_82490_(f * radius * 1.35);
        }
    },

    /** Two crescents: an outer one and an inner one at 58% of the radius. */
    TWIN {
        @Override
        public Vec3 beadAt(double f, Vec3 sweep, Vec3 dir, Vec3 bow, double radius, double span) {
            // Negative f draws the outer arc, the rest the inner one; t walks each arc
            // from -1 to +1.
            boolean outer = f < 0;
            // For example, f = -0.5 gives t = 0, while f = 0 and f = 1 both give t = -1.
            double t = ((f + 1.0) % 1.0) * 2.0 - 1.0;
            double r = outer ? radius : radius * 0.58;
            double a = t * span;
            return sweep.m_82490_(Math.sin(a) * r)
                    .m_82549_(dir.m_82490_((Math.cos(a) - 1.0) * r * 0.4));
        }
    },

    /** A line laid out forward along the flight direction. */
    BEAM {
        @Override
        public Vec3 beadAt(double f, Vec3 sweep, Vec3 dir, Vec3 bow, double radius, double span) {
            // The line runs from the origin at f = -1 to 2.6 radius ahead at f = +1, so nothing is
            // placed behind.
            return dir.m_82490_((f + 1.0) * 0.5 * radius * 2.6);
        }
    },

    /** A V pointing forward: the middle leads, the ends trail behind. */
    SPEAR {
        @Override
        public Vec3 beadAt(double f, Vec3 sweep, Vec3 dir, Vec3 bow, double radius, double span) {
            double m = Math.abs(f);
            // The centre sits at the origin and both ends sit 1.15 radius behind it.
            return sweep.m_82490_(f * radius)
                    .m_82549_(dir.m_82490_(-m * radius * 1.15));
        }
    };

    /**
     * Offset from the projectile of the bead at position {@code f} (from -1 to +1) along
     * the arc.
     */
    public abstract Vec3 beadAt(double f, Vec3 sweep, Vec3 dir, Vec3 bow, double radius, double span);

    /** Decode a synched ordinal, falling back to {@link #CRESCENT} when out of range. */
    public static SlashShape byOrdinal(int ordinal) {
        SlashShape[] all = values();
        // Any out-of-range ordinal decodes to CRESCENT instead of throwing.
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : CRESCENT;
    }
}
