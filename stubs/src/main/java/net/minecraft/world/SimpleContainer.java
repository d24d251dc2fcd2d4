// Stand-in for Minecraft's SimpleContainer: a fixed list of slots (a smithing table has three).
package net.minecraft.world;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;
    public SimpleContainer(ItemStack... items) { this.items = items.clone(); }
    public SimpleContainer(int size) { items = new ItemStack[size]; Arrays.fill(items, ItemStack.f_41583_); }
    public int m_6643_() { return items.length; }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_; }
    /**
     * Unlike vanilla, there is no stack-count trim and no setChanged call.
     */
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
