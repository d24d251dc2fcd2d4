// Stand-in for Minecraft's SmithingRecipe: slot 0 template, 1 base, 2 addition.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public interface SmithingRecipe extends Recipe<Container> {
    boolean m_266166_(ItemStack template); // isTemplateIngredient
    boolean m_266343_(ItemStack base); // isBaseIngredient
    boolean m_266253_(ItemStack addition); // isAdditionIngredient
}
