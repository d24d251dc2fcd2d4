// Stand-in for Epic Fight's RenderKatana: records what it would draw (blade hand and sheath).
package yesman.epicfight.client.renderer.patched.item;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.item.EpicFightItems;

public class RenderKatana {
    private final ItemStack sheathStack;
    public final List<Object[]> rendered = new ArrayList<>(); // {stack, hand, sheath}

    public RenderKatana() { this.sheathStack = new ItemStack(EpicFightItems.UCHIGATANA_SHEATH.get()); }

    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, OpenMatrix4f[] poses,
                                 MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        rendered.add(new Object[]{stack, InteractionHand.MAIN_HAND, sheathStack});
    }
}
