// Stand-in for Forge's IForgeRegistry: only the members this mod and the stand-ins call.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getKey(V value);
    V getValue(ResourceLocation key);
    void register(ResourceLocation key, V value);
    Collection<V> getValues();
    boolean containsKey(ResourceLocation key);
}
