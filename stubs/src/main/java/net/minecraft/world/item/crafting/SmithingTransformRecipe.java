// Stand-in for Minecraft's SmithingTransformRecipe: template + base + addition -> result keeping the base's tag.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SmithingTransformRecipe implements SmithingRecipe {
    public final ResourceLocation id;
    public final Ingredient template, base, addition;
    public final ItemStack result;
    public SmithingTransformRecipe(ResourceLocation id, Ingredient template, Ingredient base, Ingredient addition, ItemStack result) {
        this.id = id; this.template = template; this.base = base; this.addition = addition; this.result = result;
    }
    public boolean m_266166_(ItemStack s) { return template.test(s); }
    public boolean m_266343_(ItemStack s) { return base.test(s); }
    public boolean m_266253_(ItemStack s) { return addition.test(s); }
    public boolean m_5818_(Container c, Level level) { return m_266166_(c.m_8020_(0)) && m_266343_(c.m_8020_(1)) && m_266253_(c.m_8020_(2)); }
    public ItemStack m_5874_(Container c, RegistryAccess access) {
        ItemStack out = result.m_41777_();
        ItemStack in = c.m_8020_(1);
        // Merges the base's tag into the result's own tag, where the real recipe replaces the
        // result's tag with a copy of the base's.
        if (in.m_41782_()) out.m_41784_().m_128391_(in.m_41783_().m_6426_());
        return out;
    }
    public boolean m_8004_(int w, int h) { return w * h >= 3; }
    public ItemStack m_8043_(RegistryAccess access) { return result; }
    public ResourceLocation m_6423_() { return id; }
    public RecipeSerializer<?> m_7707_() { return null; } // vanilla smithing_transform serializer: not rebuilt
}
