// Stand-in for Minecraft's EntityDataSerializer: a value type tag (values are not sent over a wire here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {}
