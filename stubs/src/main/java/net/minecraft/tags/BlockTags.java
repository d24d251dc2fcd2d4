// Stand-in for Minecraft's BlockTags: only the tags this mod uses.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_144284_ = TagKey.create(new ResourceLocation("minecraft", "needs_diamond_tool")); // NEEDS_DIAMOND_TOOL
}
