/*
 * Checks smithing reforges. smith() fills a table with a template, a weapon and a reagent, asks
 * the shared RecipeManager for a match, and renders the result as count, item id and tag; with no
 * match it renders the empty stack. load() must run first because it fills that manager. The JEI
 * test replays each listed recipe through the same table, so the two must agree.
 */
package com.er.weapon;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.er.Host;
import com.er.registry.ERItems;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.forge.JustEnoughItems;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PropertySmithingTest {
    static RecipeManager recipes;

    @BeforeAll
    static void load() {
        Host.load(true);
        // Built after Host.load(true) returns, and every test reads this one manager through
        // smith().
        recipes = RecipeManager.load(ModList.get().ids);
    }

    static ItemStack stack(String id, String tag, String value) {
        ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("er_animations", id)));
        // With a null tag the stack has no NBT, so shown() prints only its count and id.
        if (tag != null) s.m_41784_().m_128359_(tag, value);
        return s;
    }

    /** What the smithing table's output slot shows for template, weapon and reagent. */
    static String smith(ItemStack template, ItemStack weapon, Item reagent) {
        SimpleContainer table = new SimpleContainer(template, weapon, new ItemStack(reagent));
        // When no recipe matches, this falls back to the empty stack, which shown() renders as '0
        // minecraft:air'.
        return shown(recipes.findSmithing(table, Host.server.m_129783_())
                .map(r -> r.m_5874_(table, RegistryAccess.f_243945_)).orElse(ItemStack.f_41583_));
    }

    static String shown(ItemStack s) {
        return s.m_41613_() + " " + s.m_41720_() + (s.m_41782_() ? " " + s.m_41783_() : "");
    }

    @Test
    void smithingTableReforgesThroughTheLoadedRecipe() {
        ItemStack none = ItemStack.f_41583_;
        assertEquals("1 er_animations:lordsworns_greatsword_sharp", smith(none, stack("lordsworns_greatsword", null, null), Items.f_42417_));
        // This reagent writes er_property=holy onto a plain uchigatana; on the next line, another
        // reagent applied to a holy one drops that tag.
        assertEquals("1 er_animations:uchigatana {er_property=holy}", smith(none, stack("uchigatana", null, null), Items.f_42686_));
        assertEquals("1 er_animations:uchigatana", smith(none, stack("uchigatana", "er_property", "holy"), Items.f_42416_));
        // Reforging changes the item from claymore_magic to claymore_refined but keeps the
        // unrelated owner tag.
        assertEquals("1 er_animations:claymore_refined {owner=Melina}", smith(none, stack("claymore_magic", "owner", "Melina"), Items.f_42415_));
    }

    @Test
    void legendaryNonReagentOrFilledTemplateDoNotMatch() {
        // Each line breaks one input: a weapon with no reforge, a mod weapon used as reagent, and
        // a non-empty template slot.
        assertEquals("0 minecraft:air", smith(ItemStack.f_41583_, stack("ordoviss_greatsword", null, null), Items.f_42417_));
        assertEquals("0 minecraft:air", smith(ItemStack.f_41583_, stack("claymore", null, null), ERItems.UCHIGATANA.get()));
        assertEquals("0 minecraft:air", smith(new ItemStack(Items.f_42415_), stack("claymore", null, null), Items.f_42417_));
    }

    @Test
    void jeiListsEveryReforgeTheTableMakes() {
        List<Object> listed = JustEnoughItems.RECIPES.get(RecipeTypes.SMITHING);
        // Exact count of listed smithing recipes; it must change whenever reforges are added or
        // removed.
        assertEquals(120, listed.size());
        String holyUchigatana = null, magicClaymore = null;
        for (Object o : listed) {
            SmithingTransformRecipe r = (SmithingTransformRecipe) o;
            // Only the first item of each ingredient is replayed, and the recipe id labels a
            // failing assertion.
            ItemStack weapon = r.base.m_43908_()[0];
            Item reagent = r.addition.m_43908_()[0].m_41720_();
            assertEquals(smith(ItemStack.f_41583_, weapon, reagent), shown(r.result), r.id.toString());
            if (weapon.m_41720_() == ERItems.UCHIGATANA.get() && reagent == Items.f_42686_) holyUchigatana = shown(r.result);
            if (weapon.m_41720_() == ERItems.CLAYMORE.get() && reagent == Items.f_151049_) magicClaymore = shown(r.result);
        }
        assertEquals("1 er_animations:uchigatana {er_property=holy}", holyUchigatana);
        // This reagent swaps the item to claymore_magic with no tag, unlike the holy case, which
        // keeps the item and adds a tag.
        assertEquals("1 er_animations:claymore_magic", magicClaymore);
    }
}
