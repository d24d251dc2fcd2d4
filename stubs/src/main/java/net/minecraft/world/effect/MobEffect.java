// Stand-in for Minecraft's MobEffect: category, colour, tick hooks and attribute modifiers.
package net.minecraft.world.effect;

import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();
    protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }
    /**
     * Empty here; the game's base method holds regeneration, poison and other built-in ticks.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {} // applyEffectTick
    public boolean m_6584_(int duration, int amplifier) { return false; } // isDurationEffectTick
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) { // addAttributeModifier
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), toString(), amount, op));
        return this;
    }
    // add/removeAttributeModifiers (vanilla passes the AttributeMap; here the entity's instances)
    public void m_6385_(LivingEntity entity, int amplifier) {
        modifiers.forEach((a, m) -> {
            // Throws when the entity lacks the attribute; the game skips it.
            AttributeInstance inst = entity.m_21051_(a);
            inst.m_22130_(m);
            inst.m_22118_(new AttributeModifier(m.m_22209_(), m.m_22214_(), m.m_22218_() * (amplifier + 1), m.m_22217_()));
        });
    }
    public void m_6386_(LivingEntity entity, int amplifier) { modifiers.forEach((a, m) -> entity.m_21051_(a).m_22130_(m)); }
}
