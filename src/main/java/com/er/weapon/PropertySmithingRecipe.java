package com.er.weapon;

import com.er.registry.ERItems;
import com.er.registry.ERRecipes;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;

/**
 * Custom property smithing recipe. Stock {@link net.minecraft.world.item.crafting.SmithingTransformRecipe}
 * hardcodes {@code base + addition + template -> specific output}, which would require a
 * hand-registered JSON per weapon and property. This recipe matches structurally and reads the
 * property from the reagent at apply time.
 */
public class PropertySmithingRecipe implements SmithingRecipe {
    private final ResourceLocation id;

    public PropertySmithingRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public boolean m_266166_(ItemStack template) {
        // The recipe matches only when the template slot is empty.
        return template.m_41619_();
    }

    @Override
    public boolean m_266343_(ItemStack base) {
        return isSmithableBase(base.m_41720_());
    }

    /**
     * True for any property weapon. An existing property weapon (skin or base) can be
     * smithed again to swap its property.
     */
    private static boolean isSmithableBase(Item item) {
        // Property skins implement PropertyWeapon too, so they are accepted as a base.
        return item instanceof PropertyWeapon;
    }

    /** Collapse a skin to its plain base so smithing swaps against the base item.
     *  Non-skins pass through. */
    private static Item plainBaseOf(Item item) {
        Item base = ERItems.baseOf(item);
        return base != null ? base : item;
    }

    @Override
    public boolean m_266253_(ItemStack addition) {
        return WeaponProperty.byReagent(addition.m_41720_()) != null;
    }

    @Override
    public boolean m_5818_(Container inv, Level level) {
        // Slot 0 is the template, slot 1 the weapon, slot 2 the reagent; the same order that
        // assemble reads.
        return inv.m_8020_(0).m_41619_()
                && isSmithableBase(inv.m_8020_(1).m_41720_())
                && WeaponProperty.byReagent(inv.m_8020_(2).m_41720_()) != null;
    }

    @Override
    public ItemStack m_5874_(Container inv, RegistryAccess access) {
        WeaponProperty prop = WeaponProperty.byReagent(inv.m_8020_(2).m_41720_());
        // Guards assembly from a container whose reagent no longer resolves to a property.
        if (prop == null) return ItemStack.f_41583_;
        ItemStack base = inv.m_8020_(1);
        // Resolve the property skin of the plain base, if one exists; otherwise keep the
        // plain base. The reagent sets the property, overriding whatever the input carried.
        Item blank = plainBaseOf(base.m_41720_());
        Item variant = ERItems.findSkin(blank, prop);
        ItemStack result = new ItemStack(variant != null ? variant : blank);
        // The input's NBT is carried onto the new stack as a copy.
        if (base.m_41782_()) result.m_41751_(base.m_41783_().m_6426_());
        // Stamp the er_property tag — but not on a property skin, where the item itself
        // is the property, and not for SIMPLE.
        WeaponProperties.set(result, variant == null && prop != WeaponProperty.SIMPLE ? prop : null);
        // Output is always a single item, regardless of the input stack size.
        result.m_41764_(1);
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Smithing has fixed slots, so every size is accepted.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        // Used only as the displayed result; the actual output comes from assemble.
        return new ItemStack(ERItems.LORDSWORNS_GREATSWORD.get());
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ERRecipes.PROPERTY_SMITHING.get();
    }
}
