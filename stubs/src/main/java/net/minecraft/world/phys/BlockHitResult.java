// Stand-in for Minecraft's BlockHitResult: the block a clip met (no face direction here).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    private final boolean miss;
    public BlockHitResult(Vec3 location, BlockPos pos, boolean miss) { super(location); this.pos = pos; this.miss = miss; }
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
