// Stand-in for Minecraft's AttributeInstance: base value plus modifiers, computed like vanilla.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    public AttributeInstance(Attribute attribute) { this.attribute = attribute; this.baseValue = attribute.m_22082_(); }
    public void m_22100_(double v) { baseValue = v; } // setBaseValue
    public void m_22125_(AttributeModifier m) { // addTransientModifier
        if (modifiers.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    /**
     * No separate permanent set; the game tracks permanent modifiers for saving.
     */
    public void m_22118_(AttributeModifier m) { m_22125_(m); } // addPermanentModifier
    public void m_22120_(UUID id) { modifiers.remove(id); } // removeModifier
    public void m_22130_(AttributeModifier m) { modifiers.remove(m.m_22209_()); } // removeModifier
    /**
     * Recomputed each call, where the game caches until something changes.
     */
    public double m_22135_() { // getValue
        double base = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double v = base;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) v += base * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) v *= 1 + m.m_22218_();
        return attribute.m_6740_(v);
    }
}
