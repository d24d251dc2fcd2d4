// Stand-in for Minecraft's RandomSource: a seeded java.util.Random behind the SRG names.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    int m_188503_(int bound); // nextInt(bound)
    float m_188501_(); // nextFloat
    static RandomSource m_216335_(long seed) { // create(seed)
        Random r = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) { return r.nextInt(bound); }
            public float m_188501_() { return r.nextFloat(); }
        };
    }
}
