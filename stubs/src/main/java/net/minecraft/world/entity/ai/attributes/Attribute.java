// Stand-in for Minecraft's Attribute: only the members this mod and the stand-ins call.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    protected Attribute(String descriptionId, double defaultValue) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; }
    public double m_22082_() { return defaultValue; } // getDefaultValue
    public double m_6740_(double v) { return v; } // sanitizeValue
    @Override public String toString() { return descriptionId; }
}
