/*
 * Checks that loading the mod with Epic Fight, the Poise add-on and JEI registers what the mod
 * offers. It counts items, effects, particle types and entity types under the er_animations
 * namespace, and checks the smithing serializer, the network messages, the weapons tab and the
 * combat tab entries. It also checks the key mapping, both HUD overlays and the single entity
 * renderer. The helpers read the registries and the list of events the loader posted.
 */
package com.er;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.er.registry.ERCreativeTabs;
import com.er.registry.ERItems;
import com.er.status.ERNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest {
    @BeforeAll
    static void load() { Host.load(true); }

    /**
     * Counts only values whose registry key is in the er_animations namespace, so entries from
     * Epic Fight, the add-on, JEI or vanilla are left out.
     */
    private static long ours(IForgeRegistry<?> registry) {
        return registry.getValues().stream().filter(v -> rawKey(registry, v).m_135827_().equals("er_animations")).count();
    }

    /**
     * Raw types let one helper call getKey on a registry of any element type without a wildcard
     * capture mismatch.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ResourceLocation rawKey(IForgeRegistry registry, Object value) { return registry.getKey(value); }

    /**
     * Returns the first posted event of the given class, and fails the test if no such event was
     * posted.
     */
    private static <E> E posted(Class<E> type) {
        return ModLoader.POSTED.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    @Test
    void loadingRegistersEverythingTheModOffers() {
        assertEquals(122, ours(ForgeRegistries.ITEMS));
        assertEquals(4, ours(ForgeRegistries.MOB_EFFECTS));
        assertEquals(8, ours(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(1, ours(ForgeRegistries.ENTITY_TYPES));
        assertNotNull(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("er_animations", "property_smithing")));
        assertEquals(3, ERNetwork.CHANNEL.messageCount());

        List<Item> tab = ERCreativeTabs.WEAPONS.get().m_260957_().stream().map(ItemStack::m_41720_).toList();
        // The tab must hold 122 different items, matching the item count above; duplicate entries
        // would not change this count.
        assertEquals(122, tab.stream().distinct().count());
        assertEquals(ERItems.DARK_MOON_GREATSWORD.get(), ERCreativeTabs.WEAPONS.get().m_40787_().m_41720_());
        BuildCreativeModeTabContentsEvent combat = ModLoader.POSTED.stream()
                .filter(e -> e instanceof BuildCreativeModeTabContentsEvent b && b.getTabKey() == CreativeModeTabs.f_256797_)
                .map(BuildCreativeModeTabContentsEvent.class::cast).findFirst().orElseThrow();
        // The combat tab must receive exactly the ALL_WEAPONS items in that order, which is 14
        // entries.
        assertEquals(ERItems.ALL_WEAPONS.stream().map(r -> r.get()).toList(), combat.entries.stream().map(ItemStack::m_41720_).toList());
        assertEquals(14, combat.entries.size());

        assertEquals("key.er_animations.weapon_art", posted(RegisterKeyMappingsEvent.class).mappings.get(0).m_90860_());
        RegisterGuiOverlaysEvent overlays = posted(RegisterGuiOverlaysEvent.class);
        assertTrue(overlays.overlays.containsKey(new ResourceLocation("er_animations", "er_buildup_bar")));
        assertTrue(overlays.overlays.containsKey(new ResourceLocation("er_animations", "er_occult_restore")));
        assertEquals(1, posted(EntityRenderersEvent.RegisterRenderers.class).renderers.size());
    }
}
