// Stand-in for Forge's ForgeRegistry: entries by id, in registration order.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    public final String name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    public ForgeRegistry(String name) { this.name = name; }
    public ResourceLocation getKey(V value) { return keys.get(value); }
    public V getValue(ResourceLocation key) { return byKey.get(key); }
    /**
     * Registering works at any time here and replaces an existing value; Forge's frozen registries
     * refuse it.
     */
    public void register(ResourceLocation key, V value) { keys.remove(byKey.put(key, value)); keys.put(value, key); }
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byKey.values()); }
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byKey.keySet()); }
    public boolean containsKey(ResourceLocation key) { return byKey.containsKey(key); }
    @Override public String toString() { return "Registry[" + name + "]"; }
}
