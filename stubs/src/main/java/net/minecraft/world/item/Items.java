// Stand-in for Minecraft's Items: the vanilla items this mod names, registered under minecraft ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = reg("air");
    public static final Item f_42415_ = reg("diamond");
    public static final Item f_42416_ = reg("iron_ingot");
    public static final Item f_42417_ = reg("gold_ingot");
    public static final Item f_42418_ = reg("netherite_ingot");
    public static final Item f_151049_ = reg("amethyst_shard");
    public static final Item f_42686_ = reg("nether_star"); // HOLY reagent
    public static final Item f_42363_ = reg("blue_ice"); // FROSTY reagent
    public static final Item f_42588_ = reg("nether_wart"); // BLOODY reagent
    public static final Item f_42029_ = reg("lily_of_the_valley"); // POISONOUS reagent
    public static final Item f_42679_ = reg("wither_skeleton_skull"); // DARK reagent
    public static final Item f_42593_ = reg("blaze_powder"); // FIERY reagent
    public static final Item f_42583_ = reg("rotten_flesh"); // OCCULT reagent
    private static Item reg(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
