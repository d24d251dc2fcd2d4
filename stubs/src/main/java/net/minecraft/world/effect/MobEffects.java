// Stand-in for Minecraft's MobEffects: the vanilla effects this mod applies, registered under minecraft ids.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19600_ = register("strength", new MobEffect(MobEffectCategory.BENEFICIAL, 0x932423) {} // DAMAGE_BOOST
            .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect f_19613_ = register("weakness", new MobEffect(MobEffectCategory.HARMFUL, 0x484D48) {} // WEAKNESS
            .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, AttributeModifier.Operation.ADDITION));
    public static final MobEffect f_19614_ = register("poison", new Hurting(0x4E9331, 25, "magic", 1)); // POISON
    /**
     * Floor 0 makes wither hurt only above zero health; the game's wither hurts with no health
     * check.
     */
    public static final MobEffect f_19615_ = register("wither", new Hurting(0x352A27, 40, "wither", 0)); // WITHER

    /** Poison and wither: 1 damage every (interval >> amplifier) ticks; poison never takes the last heart. */
    private static final class Hurting extends MobEffect {
        private final int interval; private final String msgId; private final float floor;
        Hurting(int color, int interval, String msgId, float floor) { super(MobEffectCategory.HARMFUL, color); this.interval = interval; this.msgId = msgId; this.floor = floor; }
        @Override public void m_6742_(LivingEntity e, int amp) { if (e.m_21223_() > floor) e.m_6469_(new DamageSource(msgId, null, null), 1.0F); }
        @Override public boolean m_6584_(int duration, int amp) { int k = interval >> amp; return k <= 0 || duration % k == 0; }
    }
    private static MobEffect register(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
