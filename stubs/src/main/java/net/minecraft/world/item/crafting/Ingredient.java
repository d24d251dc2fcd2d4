// Stand-in for Minecraft's Ingredient: a set of items that tests stacks.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new Item[0]); // EMPTY
    private final Item[] items;
    private Ingredient(Item[] items) { this.items = items; }
    public static Ingredient m_43929_(ItemLike... items) { // of
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toArray(Item[]::new));
    }
    /**
     * A null stack throws here, unlike vanilla, which returns false for null.
     */
    public boolean test(ItemStack stack) {
        if (items.length == 0) return stack.m_41619_();
        for (Item i : items) if (!stack.m_41619_() && stack.m_41720_() == i) return true;
        return false;
    }
    public ItemStack[] m_43908_() { return Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new); } // getItems
}
