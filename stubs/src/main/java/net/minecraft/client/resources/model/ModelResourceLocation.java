// Stand-in for Minecraft's ModelResourceLocation: an id plus a variant ("inventory" for item models).
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;
    /**
     * The variant is stored as given; Minecraft lowercases it.
     */
    public ModelResourceLocation(ResourceLocation id, String variant) { super(id.m_135827_(), id.m_135815_()); this.variant = variant; }
    @Override public String toString() { return super.toString() + "#" + variant; }
    @Override public boolean equals(Object o) { return o instanceof ModelResourceLocation m && super.equals(m) && m.variant.equals(variant); }
    @Override public int hashCode() { return 31 * super.hashCode() + variant.hashCode(); }
}
