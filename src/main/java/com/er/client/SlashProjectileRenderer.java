/*
 * Renders SlashProjectile entities as nothing, because m_7392_ has an empty body and does not call
 * the parent. The only other member is m_5478_, which returns a fixed texture path in the
 * er_animations namespace.
 */
package com.er.client;

import com.er.entity.SlashProjectile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SlashProjectileRenderer extends EntityRenderer<SlashProjectile> {

    public SlashProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(SlashProjectile entity) {
        return new ResourceLocation("er_animations", "textures/particle/slash_magic_pixel.png");
    }

    @Override
    public void m_7392_(SlashProjectile entity, float yaw, float partialTick,
                       PoseStack pose, MultiBufferSource buffers, int light) {
    }
}
