// Stand-in for Epic Fight's AssetAccessor: a named handle to an asset.
package yesman.epicfight.api.asset;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public interface AssetAccessor<O> extends Supplier<O> {
    ResourceLocation registryName();
    static <O> AssetAccessor<O> of(ResourceLocation id, O value) {
        return new AssetAccessor<>() {
            public O get() { return value; }
            public ResourceLocation registryName() { return id; }
            public String toString() { return id.toString(); }
        };
    }
}
