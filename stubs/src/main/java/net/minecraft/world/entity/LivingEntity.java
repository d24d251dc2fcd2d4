// Stand-in for Minecraft's LivingEntity: health, attributes, effects, hands, hurt/heal through Forge's events, knockback.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    public int f_20919_; // deathTime

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = m_21233_();
    }
    @Override protected void m_8097_() {}
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }
    @Override protected void m_7378_(CompoundTag tag) { m_21153_(tag.m_128457_("Health")); }

    public AttributeInstance m_21051_(Attribute a) { return a == null ? null : attributes.computeIfAbsent(a, AttributeInstance::new); } // getAttribute (every attribute is supported)
    public double m_21133_(Attribute a) { return m_21051_(a).m_22135_(); } // getAttributeValue
    public float m_21223_() { return health; } // getHealth
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); } // setHealth
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth
    public boolean m_21224_() { return health <= 0; } // isDeadOrDying
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    @Override public boolean m_6087_() { return !m_213877_(); }

    @Override public void m_8119_() { // tick
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        for (MobEffectInstance e : new ArrayList<>(activeEffects.values())) // effect ticks may add or remove effects
            if (activeEffects.get(e.m_19544_()) == e && !e.m_19552_(this, () -> {})) m_21195_(e.m_19544_());
        if (m_21224_() && ++f_20919_ >= 20) m_146870_();
    }

    /**
     * Posts no LivingAttackEvent and skips the invulnerability cooldown, armor, absorption and
     * death handling that the real hurt applies.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) { // hurt
        if (m_9236_().f_46443_ || m_21224_()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        if (amount > 0) {
            LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(damage) && damage.getAmount() > 0) m_21153_(health - damage.getAmount());
        }
        f_19864_ = true;
        Entity attacker = source.m_7639_();
        if (attacker != null) m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
        return true;
    }
    /**
     * Posts no LivingKnockBackEvent, unlike Forge's knockback, so handlers cannot change or cancel
     * the push.
     */
    public void m_147240_(double strength, double x, double z) { // knockback
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0 || x * x + z * z < 1.0E-10) return;
        Vec3 v = m_20184_(), push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20256_(new Vec3(v.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + strength) : v.f_82480_, v.f_82481_ / 2 - push.f_82481_));
    }
    public void m_5634_(float amount) { // heal
        LivingHealEvent e = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        if (health > 0) m_21153_(health + e.getAmount());
    }

    /**
     * Skips the can-be-affected check and posts none of Forge's effect events, both of which the
     * real addEffect does.
     */
    public boolean m_7292_(MobEffectInstance e) { // addEffect
        MobEffectInstance old = activeEffects.get(e.m_19544_());
        if (old == null) { activeEffects.put(e.m_19544_(), e); e.m_19544_().m_6385_(this, e.m_19564_()); return true; }
        int amp = old.m_19564_();
        if (!old.m_19558_(e)) return false;
        old.m_19544_().m_6386_(this, amp);
        old.m_19544_().m_6385_(this, old.m_19564_());
        return true;
    }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); } // hasEffect
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); } // getEffect
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); } // getActiveEffects
    public boolean m_21195_(MobEffect effect) { // removeEffect
        MobEffectInstance e = activeEffects.remove(effect);
        if (e != null) effect.m_6386_(this, e.m_19564_());
        return e != null;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); } // getItemBySlot
    /**
     * Modifiers change at once here, while the real entity applies equipment changes during its
     * next tick.
     */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot: swaps the stacks' attribute modifiers
        m_6844_(slot).m_41638_(slot).forEach((a, m) -> m_21051_(a).m_22130_(m));
        equipment.put(slot, stack);
        stack.m_41638_(slot).forEach((a, m) -> { AttributeInstance i = m_21051_(a); i.m_22130_(m); i.m_22125_(m); });
    }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); } // getItemInHand
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); } // setItemInHand
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); } // getMainHandItem
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); } // getOffhandItem
}
