// Stand-in for Minecraft's ParticleTypes: only the constants this mod uses, registered under minecraft ids.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    public static final SimpleParticleType f_175821_ = register("snowflake"); // SNOWFLAKE
    private static SimpleParticleType register(String name) {
        SimpleParticleType t = new SimpleParticleType(false);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("minecraft", name), t);
        return t;
    }
}
