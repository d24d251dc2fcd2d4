// Stand-in for Minecraft's BlockState: only a type for the item hooks that take one.
package net.minecraft.world.level.block.state;

public class BlockState {}
