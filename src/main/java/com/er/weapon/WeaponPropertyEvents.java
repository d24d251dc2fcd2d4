/*
 * Server-side event handlers that apply weapon effects in combat. onLivingHurt adds status buildup
 * from the property, trait and legendary power of the attacker's item, restores the OCCULT pool,
 * and gives an effect to a victim holding a RAW weapon. onLivingDamage passes damage taken by an
 * OCCULT holder to OccultPool. onLivingTick finds the tick a dodge starts through Epic Fight
 * animations, for SHARP, and calls the FROSTY aura, keeping the previous tick's dodge state per
 * entity in WAS_DODGING.
 */
package com.er.weapon;

import com.er.item.LegendaryGreatswordItem;
import com.er.status.StatusBuildup;

import java.util.WeakHashMap;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public final class WeaponPropertyEvents {
    /**
     * Duration shared by the RAW and SHARP effects, both at amplifier 0.
     */
    private static final int STRENGTH_TICKS = 30;

    private WeaponPropertyEvents() {}
    /**
     * Weak keys let entries go once an entity is no longer referenced elsewhere; the value is that
     * entity's dodge state on its last tick.
     */
    private static final WeakHashMap<LivingEntity, Boolean> WAS_DODGING = new WeakHashMap<>();

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // Each handler returns early when the level flag f_46443_ is set.
        if (victim.m_9236_().f_46443_) return;
        Entity direct = event.getSource().m_7640_();
        // The attacker branch runs only when m_7639_() is a LivingEntity and the same object as
        // m_7640_(); otherwise only the RAW check below runs.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker && direct == attacker) {
            ItemStack held = attacker.m_21205_();
            // Computed once and passed to every buildup and OccultPool call for this hit.
            boolean heavy = WeaponHits.isHeavyAttack(attacker);
            WeaponProperty p = WeaponProperties.get(held);
            if (p != null) {
                // Property, trait and power buildups are independent and can stack on one hit: an
                // item whose property is BLOODY and whose trait is CUTTING calls StatusBuildup.add
                // for BLEEDING twice, with 4 and then 2.
                if (p.buildupType() != null) {
                    StatusBuildup.add(victim, attacker, p.buildupType(), p.buildupAmount(), heavy);
                }
                if (p == WeaponProperty.OCCULT) {
                    OccultPool.tryRestore(attacker, heavy);
                }
            }
            WeaponTrait trait = WeaponTraits.get(held);
            if (trait != null && trait.buildupType() != null) {
                StatusBuildup.add(victim, attacker, trait.buildupType(), trait.buildupAmount(), heavy);
            }
            // Any buildup from the item's unique power is added last.
            if (held.m_41720_() instanceof LegendaryGreatswordItem legendary) {
                UniquePower power = legendary.power();
                if (power != null && power.buildupType() != null) {
                    StatusBuildup.add(victim, attacker, power.buildupType(), power.buildupAmount(), heavy);
                }
            }
        }
        // Runs on every hurt event, whatever the source, and checks the victim's item rather than
        // the attacker's.
        if (WeaponProperties.get(victim.m_21205_()) == WeaponProperty.RAW) {
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19600_, STRENGTH_TICKS, 0));
        }
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().f_46443_) return;
        // Uses the LivingDamageEvent amount.
        if (WeaponProperties.get(victim.m_21205_()) == WeaponProperty.OCCULT) {
            OccultPool.onDamageTaken(victim, event.getAmount());
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;
        WeaponProperty held = WeaponProperties.get(entity.m_21205_());
        boolean dodging = isDodging(entity);
        // An entity seen for the first time counts as not dodging, so if it is already mid-dodge
        // on that tick this counts as a start.
        boolean was = WAS_DODGING.getOrDefault(entity, false);
        // Only trigger on the tick a dodge starts
        if (dodging && !was && held == WeaponProperty.SHARP) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, STRENGTH_TICKS, 0));
        }
        // Stored after the check so the next tick compares against this one; it is stored for
        // every ticking entity, whatever it holds.
        WAS_DODGING.put(entity, dodging);
        // Called on every tick while FROSTY is held.
        if (held == WeaponProperty.FROSTY) {
            FrostyAura.maybeSpawn(entity);
        }
    }
    /**
     * True only when the entity has a LivingEntityPatch whose animator is a ServerAnimator playing
     * a DodgeAnimation; any other case gives false.
     */
    private static boolean isDodging(LivingEntity entity) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
        if (patch != null && patch.getAnimator() instanceof ServerAnimator animator) {
            AssetAccessor<? extends DynamicAnimation> accessor = animator.animationPlayer.getAnimation();
            return accessor != null && accessor.get() instanceof DodgeAnimation;
        }
        return false;
    }
}
