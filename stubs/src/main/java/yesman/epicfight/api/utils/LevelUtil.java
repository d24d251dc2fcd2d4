// Stand-in for Epic Fight's LevelUtil: ground fractures are recorded, not simulated.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LevelUtil {
    public static final List<Object[]> FRACTURES = new ArrayList<>(); // {caster, level, center, radius, noSound, noParticle, hurtEntities}

    public static boolean circleSlamFracture(LivingEntity caster, Level level, Vec3 center, double radius, boolean noSound, boolean noParticle, boolean hurtEntities) {
        FRACTURES.add(new Object[]{caster, level, center, radius, noSound, noParticle, hurtEntities});
        return true;
    }
}
