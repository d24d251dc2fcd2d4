// Stand-in for Minecraft's Particle: motion, age and colour (no collision, no rendering).
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;                // level
    protected final RandomSource f_107223_;               // random
    protected double f_107209_, f_107210_, f_107211_;     // xo, yo, zo
    protected double f_107212_, f_107213_, f_107214_;     // x, y, z
    protected double f_107215_, f_107216_, f_107217_;     // xd, yd, zd
    protected boolean f_107219_ = true;                   // hasPhysics
    protected boolean f_107220_;                          // removed
    protected int f_107224_;                              // age
    protected int f_107225_;                              // lifetime
    protected float f_107226_;                            // gravity
    protected float f_172258_ = 0.98F;                    // friction
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1; // rCol, gCol, bCol, alpha

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107223_ = level.m_213780_();
        f_107209_ = f_107212_ = x; f_107210_ = f_107213_ = y; f_107211_ = f_107214_ = z;
        f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        this(level, x, y, z);
        f_107215_ = dx; f_107216_ = dy; f_107217_ = dz; // the game's random spread of the start motion is not rebuilt
    }

    public void m_5989_() { // tick
        f_107209_ = f_107212_; f_107210_ = f_107213_; f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) { m_107274_(); return; }
        f_107216_ -= 0.04 * f_107226_;
        // Position just adds motion here; the game collides with blocks under hasPhysics and
        // scales x and z motion by 0.7 on ground.
        f_107212_ += f_107215_; f_107213_ += f_107216_; f_107214_ += f_107217_;
        f_107215_ *= f_172258_; f_107216_ *= f_172258_; f_107217_ *= f_172258_;
    }

    public int m_6355_(float partialTick) { return 0; } // getLightColor: no light engine here
    public abstract ParticleRenderType m_7556_();        // getRenderType
    public void m_107253_(float r, float g, float b) { f_107227_ = r; f_107228_ = g; f_107229_ = b; } // setColor
    public void m_107274_() { f_107220_ = true; }         // remove
}
