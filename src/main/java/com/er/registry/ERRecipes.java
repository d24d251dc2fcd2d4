/*
 * Registers the property_smithing recipe serializer on a deferred register, creating it from the
 * PropertySmithingSerializer constructor when the mod bus fires.
 */
package com.er.registry;

import com.er.weapon.PropertySmithingSerializer;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ERRecipes {

    private ERRecipes() {}

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "er_animations");

    /**
     * Recipe JSON files select this serializer with the type er_animations:property_smithing.
     */
    public static final RegistryObject<PropertySmithingSerializer> PROPERTY_SMITHING =
            SERIALIZERS.register("property_smithing", PropertySmithingSerializer::new);

    /**
     * Must be called once with the mod event bus, or that recipe type is unknown when recipes
     * load.
     */
    public static void register(IEventBus modBus) {
        SERIALIZERS.register(modBus);
    }
}
