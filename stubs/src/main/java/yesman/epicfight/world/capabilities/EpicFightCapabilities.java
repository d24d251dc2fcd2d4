// Stand-in for Epic Fight's EpicFightCapabilities: patches made lazily per entity, item capabilities from weapon JSON presets.
package yesman.epicfight.world.capabilities;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Function;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class EpicFightCapabilities {
    /**
     * Patches live in a weak map and are made on first lookup, instead of being attached as Forge
     * capabilities when the entity is created, as in Epic Fight.
     */
    public static final Map<Entity, EntityPatch<?>> PATCHES = new WeakHashMap<>();
    public static final Map<Item, CapabilityItem> ITEM_CAPABILITIES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends EntityPatch> T getEntityPatch(Entity entity, Class<T> type) {
        if (entity == null) return null;
        EntityPatch<?> patch = PATCHES.computeIfAbsent(entity, EpicFightCapabilities::create);
        return type.isInstance(patch) ? (T) patch : null;
    }

    public static <T extends EntityPatch> Optional<T> getUnparameterizedEntityPatch(Entity entity, Class<T> type) {
        return Optional.ofNullable(getEntityPatch(entity, type));
    }

    private static EntityPatch<?> create(Entity e) {
        if (e instanceof ServerPlayer sp) return new ServerPlayerPatch(sp);
        if (e instanceof LocalPlayer lp) return new LocalPlayerPatch(lp);
        if (e instanceof Player p) return new PlayerPatch<>(p);
        if (e instanceof LivingEntity l) return new LivingEntityPatch<>(l);
        return null;
    }

    public static CapabilityItem getItemStackCapability(ItemStack stack) {
        // Caches one capability per Item, read once from a classpath JSON rather than from
        // reloadable datapack data; a missing file or an unknown preset is cached as EMPTY.
        return stack == null || stack.m_41619_() ? CapabilityItem.EMPTY : ITEM_CAPABILITIES.computeIfAbsent(stack.m_41720_(), EpicFightCapabilities::load);
    }

    public static CapabilityItem getItemStackCapabilityOr(ItemStack stack, CapabilityItem orElse) {
        CapabilityItem cap = getItemStackCapability(stack);
        return cap == CapabilityItem.EMPTY ? orElse : cap;
    }

    // Reads data/<namespace>/capabilities/weapons/<path>.json ({"type": "<preset id>"}) from the classpath.
    private static CapabilityItem load(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) return CapabilityItem.EMPTY;
        String path = "data/" + id.m_135827_() + "/capabilities/weapons/" + id.m_135815_() + ".json";
        try (InputStream in = EpicFightCapabilities.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return CapabilityItem.EMPTY;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Function<Item, CapabilityItem.Builder> preset = WeaponCapabilityPresetRegistryEvent.PRESETS.get(new ResourceLocation(json.get("type").getAsString()));
            return preset == null ? CapabilityItem.EMPTY : preset.apply(item).build();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

}
