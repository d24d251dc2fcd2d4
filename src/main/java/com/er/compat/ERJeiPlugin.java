package com.er.compat;

import com.er.registry.ERItems;
import com.er.weapon.PropertyWeapon;
import com.er.weapon.WeaponProperties;
import com.er.weapon.WeaponProperty;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Surfaces the weapon reforge in JEI. For every weapon without a fixed property, one
 * smithing recipe is listed per {@link WeaponProperty}, built from the same {@code ERItems}
 * lists and {@link WeaponProperties} component the weapons use.
 */
@JeiPlugin
public class ERJeiPlugin implements IModPlugin {

    /**
     * The namespace is fixed here; every display recipe id below uses the same one.
     */
    private static final ResourceLocation UID = new ResourceLocation("er_animations", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Display recipes are only collected for JEI's smithing category.
        List<SmithingRecipe> display = new ArrayList<>();
        for (RegistryObject<Item> baseObj : ERItems.ALL_WEAPONS) {
            Item base = baseObj.get();
            // Only property weapons whose property is not fixed can be reforged.
            if (!(base instanceof PropertyWeapon w) || w.fixedProperty() != null) {
                continue;
            }
            for (WeaponProperty property : WeaponProperty.values()) {
                ItemStack result = resultOf(base, property);
                if (result.m_41619_()) {
                    continue; // no entry produces this property
                }
                // The id joins the item path and the property id, so each weapon/property pair
                // listed gets its own id.
                ResourceLocation id = new ResourceLocation("er_animations",
                        "jei/reforge/" + itemPath(base) + "_" + property.id());
                // No template; the weapon is the base, the property's reagent is the addition.
                display.add(new SmithingTransformRecipe(id,
                        Ingredient.f_43901_,
                        Ingredient.m_43929_(base),
                        Ingredient.m_43929_(property.reagent()),
                        result));
            }
        }
        registration.addRecipes(RecipeTypes.SMITHING, display);
    }

    /**
     * What reforging {@code base} to {@code property} yields. A weapon with a matching skin
     * becomes that skin item; otherwise the base item gains the matching
     * {@link WeaponProperties} component, or is left bare for {@code SIMPLE}.
     */
    private static ItemStack resultOf(Item base, WeaponProperty property) {
        // A matching skin takes precedence: the result is the skin item alone, with no property
        // component set.
        Item skinned = ERItems.findSkin(base, property);
        if (skinned != null) {
            return new ItemStack(skinned);
        }
        ItemStack stack = new ItemStack(base);
        // SIMPLE is shown as the base item without the component, so nothing is set for it.
        if (property != WeaponProperty.SIMPLE) {
            WeaponProperties.set(stack, property);
        }
        return stack;
    }

    private static String itemPath(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        // Items without a registry key use the path "unknown", so the id is never built from null.
        return key == null ? "unknown" : key.m_135815_();
    }
}
