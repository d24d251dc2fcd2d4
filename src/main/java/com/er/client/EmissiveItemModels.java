/*
 * After models bake, replaces the inventory model of each weapon in ERItems.ALL_WEAPONS that is a
 * LegendaryGreatswordItem with a wrapper. The wrapper runs its quads through Forge's
 * max-emissivity transformer so they ignore world light. It passes everything else to the baked
 * model and reports itself as the single render pass.
 */
package com.er.client;

import java.util.List;
import java.util.Map;

import com.er.item.LegendaryGreatswordItem;
import com.er.registry.ERItems;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.IQuadTransformer;
import net.minecraftforge.client.model.QuadTransformers;
import net.minecraftforge.registries.RegistryObject;

/** Legendary greatswords glow: their inventory models draw every quad at full brightness. */
public final class EmissiveItemModels {

    private static final IQuadTransformer MAX_EMISSIVITY = QuadTransformers.settingMaxEmissivity();

    private EmissiveItemModels() {}

    public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        Map<ResourceLocation, BakedModel> models = event.getModels();
        for (RegistryObject<?> weapon : ERItems.ALL_WEAPONS) {
            if (!(weapon.get() instanceof LegendaryGreatswordItem)) continue;
            ModelResourceLocation id = new ModelResourceLocation(weapon.getId(), "inventory");
            // computeIfPresent does nothing when no inventory model was baked under this id, so
            // such an item is skipped rather than gaining a new map entry.
            models.computeIfPresent(id, (k, model) -> new Emissive(model));
        }
    }

    private static final class Emissive extends BakedModelWrapper<BakedModel> {
        Emissive(BakedModel model) {
            super(model);
        }

        @Override
        public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) {
            // The quads are transformed again on every call, for each side and for the general
            // list.
            return MAX_EMISSIVITY.process(super.m_213637_(state, side, rand));
        }

        /** The wrapper draws itself; passing through would draw the original's quads. */
        @Override
        public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
            return List.of(this);
        }
    }
}
