package com.er.mixin;

import com.er.client.TrailColors;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.client.particle.AbstractTrailParticle;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;

/**
 * Tints Epic Fight's weapon trails by the weapon that made them: at the end of the
 * {@code AbstractTrailParticle} constructor, the item in the trail's hand (main hand if none) is
 * looked up on the owner and its {@link TrailColors} colour is applied via {@code setColor}.
 */
@Mixin(AbstractTrailParticle.class)
public abstract class TrailColorMixin extends TextureSheetParticle {

    @Shadow(remap = false) @Final protected TrailInfo trailInfo;
    @Shadow(remap = false) @Final protected EntityPatch<?> owner;

    /**
     * Exists only so the class compiles against the TextureSheetParticle constructor.
     */
    private TrailColorMixin(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    /**
     * TAIL, so the final fields owner and trailInfo are assigned by the constructor before they
     * are read.
     */
    @Inject(method = "<init>", at = @At("TAIL"), remap = false)
    private void er_animations$tintTrailByWeapon(CallbackInfo ci) {
        if (this.owner == null)
            return;

        Entity entity = this.owner.getOriginal();
        // Owners that are not living entities keep the particle's default colour.
        if (entity instanceof LivingEntity livingEntity) {
            // A missing trailInfo and a trailInfo with no hand both fall back to the main hand.
            InteractionHand hand = this.trailInfo == null ? null : this.trailInfo.hand();
            ItemStack stack = livingEntity.m_21120_(hand == null ? InteractionHand.MAIN_HAND : hand);
            // TrailColors.of must return at least three entries; indices 0 to 2 are read as red,
            // green and blue.
            float[] color = TrailColors.of(stack);

            this.m_107253_(color[0], color[1], color[2]); // particle.setColor(r, g, b)
            return;
        }
    }
}
