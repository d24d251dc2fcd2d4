// Stand-in for Epic Fight's EpicFightItems: the items this mod names.
package yesman.epicfight.world.item;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * This stub registers only one item, unlike Epic Fight's full item list.
 */
public class EpicFightItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "epicfight");
    public static final RegistryObject<Item> UCHIGATANA_SHEATH = ITEMS.register("uchigatana_sheath", () -> new Item(new Item.Properties()));
}
