// Stand-in for Minecraft's Attributes: the vanilla attributes in use, registered under minecraft ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    public static final Attribute f_22276_ = register("generic.max_health", 20, 1, 1024); // MAX_HEALTH
    public static final Attribute f_22278_ = register("generic.knockback_resistance", 0, 0, 1); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.7, 0, 1024); // MOVEMENT_SPEED
    public static final Attribute f_22281_ = register("generic.attack_damage", 2, 0, 2048); // ATTACK_DAMAGE
    public static final Attribute f_22283_ = register("generic.attack_speed", 4, 0, 1024); // ATTACK_SPEED
    private static Attribute register(String name, double def, double min, double max) {
        Attribute a = new RangedAttribute("attribute.name." + name, def, min, max);
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("minecraft", name), a);
        return a;
    }
}
