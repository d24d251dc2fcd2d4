// Stand-in for Epic Fight's WeaponCapabilityPresetRegistryEvent: presets keyed by id (later entries replace earlier ones).
package yesman.epicfight.api.forgeevent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class WeaponCapabilityPresetRegistryEvent extends Event {
    public static final Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> PRESETS = new LinkedHashMap<>();
    public Map<ResourceLocation, Function<Item, CapabilityItem.Builder>> getTypeEntry() { return PRESETS; }
}
