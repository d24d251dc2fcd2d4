package com.er.weapon;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * The recipe has no data besides its id — the three input slots are claimed by
 * empty / weapon / reagent at match time — so nothing is read from JSON or the buffer.
 */
public class PropertySmithingSerializer implements RecipeSerializer<PropertySmithingRecipe> {

    @Override
    public PropertySmithingRecipe m_6729_(ResourceLocation id, JsonObject json) {
        // The JSON body is ignored; the id is the only state.
        return new PropertySmithingRecipe(id);
    }

    @Override
    public PropertySmithingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
        // Nothing is written to the buffer, so nothing may be read here.
        return new PropertySmithingRecipe(id);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buf, PropertySmithingRecipe recipe) {
        // Stateless — id round-trips via m_8005_'s ResourceLocation param.
    }
}
