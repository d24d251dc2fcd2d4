// Stand-in for Minecraft's Registry: only a type for registry keys (ForgeRegistries holds the entries here).
package net.minecraft.core;

public interface Registry<T> {}
