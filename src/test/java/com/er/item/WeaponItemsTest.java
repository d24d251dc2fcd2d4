/*
 * Checks what the mod's weapon items give: the attributes a player has while holding one, with or
 * without a property, the tooltip lines and their colours, and whether every translation key and
 * item model the mod uses exists in its resources. Items are taken from the registry by id, and
 * the property is stored as an er_property string in the stack's tag. held equips the stack, reads
 * four attributes and empties the hand again, so each reading starts from the shared player's base
 * values.
 */
package com.er.item;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import com.epicfightaddon.EpicFightPoise;
import com.er.Host;
import com.er.client.ERKeybinds;
import com.er.registry.ERCreativeTabs;
import com.er.weapon.UniquePower;
import com.er.weapon.WeaponProperty;
import com.er.weapon.WeaponTrait;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

class WeaponItemsTest {
    static ServerPlayer player;

    @BeforeAll
    static void load() {
        Host.load(true);
        player = Host.join("Tarnished");
    }

    static ItemStack stack(String id, String property) {
        ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("er_animations", id)));
        // The property is written only when one is given, so null means the plain item.
        if (property != null) s.m_41784_().m_128359_("er_property", property);
        return s;
    }

    /** Attack damage, attack speed, max stamina and poise of the player while holding the weapon. */
    static double[] held(InteractionHand hand, String id, String property) {
        player.m_21008_(hand, stack(id, property));
        double[] v = {player.m_21133_(Attributes.f_22281_), player.m_21133_(Attributes.f_22283_),
                player.m_21133_(EpicFightAttributes.MAX_STAMINA.get()), player.m_21133_(EpicFightPoise.POISE.get())};
        // Emptying the hand after reading keeps this weapon out of the next call's numbers.
        player.m_21008_(hand, ItemStack.f_41583_);
        return v;
    }

    static List<String> tooltip(String id, String property) {
        ItemStack s = stack(id, property);
        List<Component> lines = new ArrayList<>();
        s.m_41720_().m_7373_(s, player.m_9236_(), lines, TooltipFlag.f_256752_);
        // Each line is flattened to "key colour" so the colour can be compared as text.
        return lines.stream().map(c -> c.key + " " + c.m_7383_().m_131135_()).toList();
    }

    @Test
    void heldWeaponsAddTheirPropertyTraitAndPowerStats() {
        // player base: damage 1, speed 4, stamina 15, poise 0; greatsword tier 9 damage, speed -3
        assertArrayEquals(new double[] {12, 1, 15, 0}, held(InteractionHand.MAIN_HAND, "lordsworns_greatsword", null));
        // refined trades 1 damage for 4 stamina: 12 becomes 11 and 15 becomes 19.
        assertArrayEquals(new double[] {11, 1, 19, 0}, held(InteractionHand.MAIN_HAND, "lordsworns_greatsword", "refined"));
        // Executioner's gets 13 damage but 4 less stamina, 11.
        assertArrayEquals(new double[] {13, 1, 11, 0}, held(InteractionHand.MAIN_HAND, "executioners_greatsword", null));
        // The holy skin with refined drops to 10 damage and keeps 15 stamina.
        assertArrayEquals(new double[] {10, 1, 15, 0}, held(InteractionHand.MAIN_HAND, "lordsworns_greatsword_holy", "refined"));
        // Ordovis's adds 20 poise on top of 12 damage.
        assertArrayEquals(new double[] {12, 1, 15, 20}, held(InteractionHand.MAIN_HAND, "ordoviss_greatsword", null));
        // In the off hand nothing applies, and the base 1 and 4 remain.
        assertArrayEquals(new double[] {1, 4, 15, 0}, held(InteractionHand.OFF_HAND, "lordsworns_greatsword", "refined"));
    }

    @Test
    void tooltipsShowPropertyTraitAndPowerInTheirColours() {
        // A property and a unique power each show a coloured name and a gray description, while a
        // trait shows only its coloured name.
        assertEquals(List.of("weapon_property.er_animations.fiery #FF7A1A", "weapon_property.er_animations.fiery.desc gray"),
                tooltip("claymore", "fiery"));
        assertEquals(List.of("weapon_trait.er_animations.cutting #E8D8A0"), tooltip("uchigatana", null));
        assertEquals(List.of("unique_power.er_animations.dark_moon #A8D6FF", "unique_power.er_animations.dark_moon.desc gray"),
                tooltip("dark_moon_greatsword", null));
    }

    static <V> Stream<ResourceLocation> ours(IForgeRegistry<V> registry) {
        // Registry keys limited to the mod's namespace.
        return registry.getValues().stream().map(registry::getKey).filter(k -> k.m_135827_().equals("er_animations"));
    }

    static JsonObject json(String path) throws Exception {
        var in = WeaponItemsTest.class.getClassLoader().getResourceAsStream(path);
        // A missing resource fails with its path as the message instead of failing inside the
        // parser.
        assertNotNull(in, path);
        try (var r = new InputStreamReader(in)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    @Test
    void everyTranslationKeyTheModBuildsHasTextAndEveryItemHasItsModel() throws Exception {
        // Starts with the creative tab title and both keybind keys. Each property and power then
        // adds a name and a description, each trait a name, and each effect, entity and item one
        // key.
        List<String> keys = new ArrayList<>(List.of(ERCreativeTabs.WEAPONS.get().m_40786_().key,
                ERKeybinds.WEAPON_ART.m_90860_(), ERKeybinds.WEAPON_ART.m_90858_()));
        for (WeaponProperty p : WeaponProperty.values()) keys.addAll(List.of("weapon_property.er_animations." + p.id(), "weapon_property.er_animations." + p.id() + ".desc"));
        for (WeaponTrait t : WeaponTrait.values()) keys.add("weapon_trait.er_animations." + t.id());
        for (UniquePower u : UniquePower.values()) keys.addAll(List.of("unique_power.er_animations." + u.id(), "unique_power.er_animations." + u.id() + ".desc"));
        ours(ForgeRegistries.MOB_EFFECTS).forEach(k -> keys.add("effect.er_animations." + k.m_135815_()));
        ours(ForgeRegistries.ENTITY_TYPES).forEach(k -> keys.add("entity.er_animations." + k.m_135815_()));
        for (ResourceLocation item : ours(ForgeRegistries.ITEMS).toList()) {
            keys.add("item.er_animations." + item.m_135815_());
            // layer0 goes through ResourceLocation, so a value with no namespace gets the default
            // one.
            String texture = new ResourceLocation(json("assets/er_animations/models/item/" + item.m_135815_() + ".json")
                    .getAsJsonObject("textures").get("layer0").getAsString()).toString();
            // Replacing ':' with '/textures/' maps, for example, er_animations:item/claymore to
            // assets/er_animations/textures/item/claymore.png.
            String png = "assets/" + texture.replace(":", "/textures/") + ".png";
            assertNotNull(getClass().getClassLoader().getResource(png), png);
        }
        // 164 keys in all, so a new enum value, effect, entity or item changes this count.
        assertEquals(164, keys.size());
        JsonObject lang = json("assets/er_animations/lang/en_us.json");
        // Every key must be present in en_us with non-blank text.
        for (String key : keys) assertTrue(lang.has(key) && !lang.get(key).getAsString().isBlank(), key);
    }
}
