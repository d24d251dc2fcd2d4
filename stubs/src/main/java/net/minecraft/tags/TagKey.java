// Stand-in for Minecraft's TagKey: a tag id (tag contents are not loaded).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceLocation location;
    private TagKey(ResourceLocation location) { this.location = location; }
    public static <T> TagKey<T> create(ResourceLocation location) { return new TagKey<>(location); }
    @Override public String toString() { return "TagKey[" + location + "]"; }
}
