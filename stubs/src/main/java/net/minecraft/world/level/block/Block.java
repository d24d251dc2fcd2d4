// Stand-in for Minecraft's Block: only a type for block tags (no blocks are simulated).
package net.minecraft.world.level.block;

public class Block {}
