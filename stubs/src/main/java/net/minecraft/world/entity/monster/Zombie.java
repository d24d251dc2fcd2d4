// Stand-in for Minecraft's Zombie: a plain living mob (20 health, 3 attack damage; no AI).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends LivingEntity {
    public Zombie(Level level) {
        super(EntityType.f_20501_, level);
        m_21051_(Attributes.f_22281_).m_22100_(3.0);
    }
}
