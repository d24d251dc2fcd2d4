// Stand-in for Epic Fight's RenderKatana: holds the sheath stack it draws beside the blade; draws nothing here.
package yesman.epicfight.client.renderer.patched.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.item.EpicFightItems;

public class RenderKatana {
    private final ItemStack sheathStack;

    public RenderKatana() { this.sheathStack = new ItemStack(EpicFightItems.UCHIGATANA_SHEATH.get()); }

    /**
     * Empty in this stub; Epic Fight's version draws the held katana and its sheath.
     */
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, OpenMatrix4f[] poses,
                                 MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {}
}
