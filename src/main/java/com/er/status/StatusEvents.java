/*
 * Forge event handlers for the status system. On hurt, Vulnerable and Cursed raise the incoming
 * damage. On heal, Bleed Wound halves the healing. Each server tick ends by decaying buildup
 * stacks. On a living tick, an Epic Fight dodge animation strips Burn and puts out the fire. A
 * permission-level-2 command feeds buildup straight into StatusBuildup.add. No state is kept here;
 * buildup lives in StatusBuildup.
 */
package com.er.status;

import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Locale;

import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Applies the passive parts of the custom status effects (read from the
 * {@link ERMobEffects} instances), ticks buildup decay, and registers {@code /erstatus}
 * for testing the system in isolation.
 */
public final class StatusEvents {

    private StatusEvents() {}

    /** Vulnerable (frost) and Cursed (dark) make the target take more damage, per level. */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        float mult = 1.0F;
        MobEffectInstance vulnerable = target.m_21124_(ERMobEffects.VULNERABLE.get());
        // The bonuses add rather than compound. A level value of 0 on Vulnerable and 1 on Cursed
        // gives 1 + 0.15 + 0.30 = 1.45, so 10 damage becomes 14.5.
        if (vulnerable != null) mult += 0.15F * (vulnerable.m_19564_() + 1);
        MobEffectInstance cursed = target.m_21124_(ERMobEffects.CURSED.get());
        if (cursed != null) mult += 0.15F * (cursed.m_19564_() + 1);
        // mult only grows from 1.0, so this check is false just when neither effect is present.
        if (mult != 1.0F) event.setAmount(event.getAmount() * mult);
    }

    /** Bleeding wound halves all healing while active. */
    @SubscribeEvent
    public static void onLivingHeal(LivingHealEvent event) {
        if (event.getEntity().m_21023_(ERMobEffects.BLEED_WOUND.get())) {
            event.setAmount(event.getAmount() * 0.5F);
        }
    }

    /** Tick server-side stack decay once per server tick. */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The server tick event fires in both phases, so filtering on END decays stacks once per
        // tick, not twice.
        if (event.phase == TickEvent.Phase.END) {
            StatusBuildup.tick();
        }
    }

    /** Dodging cancels the Burn effect and puts out the fire. */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        if (!entity.m_21023_(ERMobEffects.BURN.get())) return;
        // The dodge check runs only for entities that carry Burn, which keeps the capability
        // lookup off most ticks.
        if (isDodging(entity)) {
            entity.m_21195_(ERMobEffects.BURN.get());
            // Also put out the fire itself.
            entity.m_20095_();
        }
    }

    /** True while the entity's server animator is playing a dodge animation. */
    private static boolean isDodging(LivingEntity entity) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
        // A missing patch or a non-server animator counts as not dodging.
        if (patch != null && patch.getAnimator() instanceof ServerAnimator sa) {
            AssetAccessor<? extends DynamicAnimation> anim = sa.animationPlayer.getAnimation();
            return anim != null && anim.get() instanceof DodgeAnimation;
        }
        return false;
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("erstatus")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("type", StringArgumentType.word())
                .then(Commands.m_82129_("amount", FloatArgumentType.floatArg(0))
                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                .executes(ctx -> {
                    // Upper-casing lets input like "bleeding" match BLEEDING. An unknown name is
                    // reported and the command returns 0.
                    String name = StringArgumentType.getString(ctx, "type").toUpperCase(Locale.ROOT);
                    StatusType type;
                    try {
                        type = StatusType.valueOf(name);
                    } catch (IllegalArgumentException ex) {
                        ctx.getSource().m_81352_(Component.m_237113_("Unknown status '" + name + "' (BLEEDING/FROSTBITE/POISON/FIRE/DARK)"));
                        return 0;
                    }
                    float amount = FloatArgumentType.getFloat(ctx, "amount");
                    Entity sourceEntity = ctx.getSource().m_81373_();
                    // When the command source has no living entity, src is null and procDamage
                    // falls back to the sourceless damage type.
                    LivingEntity src = sourceEntity instanceof LivingEntity le ? le : null;
                    int applied = 0;
                    for (Entity e : EntityArgument.m_91461_(ctx, "targets")) {
                        if (e instanceof LivingEntity target) {
                            // heavy is false, so nothing is doubled. An amount such as 0.4 rounds
                            // to 0 and adds nothing.
                            StatusBuildup.add(target, src, type, amount, false);
                            applied++;
                        }
                    }
                    // The count includes living targets that add ignores, for example during
                    // immunity.
                    return applied;
                })))));
    }
}
