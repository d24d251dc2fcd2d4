package com.er.status;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Custom status-buildup effects, registered under the {@code er_animations} namespace.
 */
public final class ERMobEffects {

    private ERMobEffects() {}

    /**
     * Nothing is registered until register(modBus) attaches this to the mod bus. Colors pack as
     * 0xRRGGBB, so BLEED_WOUND's 0xB0<<16 | 0x10<<8 | 0x30 is 0xB01030, the same as BLEEDING's bar
     * color.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "er_animations");

    /** Bleeding wound — halves all healing, handled in StatusEvents. */
    public static final RegistryObject<MobEffect> BLEED_WOUND = EFFECTS.register("bleed_wound",
            () -> new Marker(MobEffectCategory.HARMFUL, 0xB0 << 16 | 0x10 << 8 | 0x30));

    /** Frost vulnerability — +15% damage taken per level, tracked in StatusEvents. */
    public static final RegistryObject<MobEffect> VULNERABLE = EFFECTS.register("vulnerable",
            () -> new Marker(MobEffectCategory.HARMFUL, 0x5A << 16 | 0x82 << 8 | 0xD6));

    /** Dark curse — +15% damage taken per level, tracked in StatusEvents. */
    public static final RegistryObject<MobEffect> CURSED = EFFECTS.register("cursed",
            () -> new Marker(MobEffectCategory.HARMFUL, 0x9A << 16 | 0x55 << 8 | 0xC9));

    /** Fire burn — keeps the target alight and ticks light magic damage. */
    public static final RegistryObject<MobEffect> BURN = EFFECTS.register("burn",
            () -> new Burn(MobEffectCategory.HARMFUL, 0xFF << 16 | 0x6A << 8 | 0x00));

    /**
     * Call once with the mod event bus, before any effect in this class is looked up with get().
     */
    public static void register(IEventBus modBus) {
        EFFECTS.register(modBus);
    }

    /** Inert effect used for stack-tracked statuses — the effect instance is the marker, the real logic is read in {@link StatusEvents}. */
    private static final class Marker extends MobEffect {
        private Marker(MobEffectCategory category, int color) {
            super(category, color);
        }
    }

    /** Burns the entity on the server while the effect is active. */
    private static final class Burn extends MobEffect {
        private Burn(MobEffectCategory category, int color) {
            super(category, color);
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            // Both the fire and the damage are applied only on the server side of this check.
            if (!entity.m_9236_().f_46443_) {
                // Keep the entity on fire for another second.
                entity.m_20254_(1);
                // Direct magic damage.
                entity.m_6469_(entity.m_269291_().m_269425_(), 2.0F);
            }
        }

        // Damage every 8 ticks instead of every tick.
        @Override
        public boolean m_6584_(int duration, int amplifier) {
            // Amplifier is ignored, so higher levels tick no faster. A 160-tick Burn from FIRE
            // gives about 20 hits of 2.0 damage.
            return duration % 8 == 0;
        }
    }
}
