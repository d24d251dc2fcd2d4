// Stand-in for Epic Fight's BasicAttack: plays the held weapon's auto-attack combo step from COMBO_COUNTER.
package yesman.epicfight.skill;

import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class BasicAttack extends Skill {
    public BasicAttack(Builder builder) { super(builder); }

    @Override public boolean isExecutableState(PlayerPatch<?> executor) { return executor.getEntityState().canBasicAttack(); }

    // Combo layout: [steps..., dash, jump]. Airborne with little vertical speed → jump attack; sprinting → dash attack.
    @Override public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        ServerPlayerPatch executor = container.getServerExecutor();
        ServerPlayer player = executor.getOriginal();
        CapabilityItem cap = executor.getHoldingItemCapability(InteractionHand.MAIN_HAND);
        List<AnimationAccessor<? extends AttackAnimation>> combo = cap.getAutoAttackMotion(executor);
        if (combo == null || combo.size() < 3) return;
        int size = combo.size();
        int counter = container.getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get());
        AnimationAccessor<? extends AttackAnimation> motion;
        if (!player.m_20096_()) {
            if (Math.abs(player.m_20184_().m_7098_()) > 0.2D) return;
            motion = combo.get(size - 1);
            counter = 0;
        } else if (player.m_20142_()) {
            motion = combo.get(size - 2);
            counter = 0;
        } else {
            counter %= size - 2;
            motion = combo.get(counter);
            counter = (counter + 1) % (size - 2);
        }
        container.getDataManager().setData(SkillDataKeys.COMBO_COUNTER.get(), counter);
        executor.playAnimationSynchronized(motion, 0.0F);
    }

    // Server: the combo is forgotten 16 ticks after the last action.
    @Override public void updateContainer(SkillContainer container) {
        PlayerPatch<?> executor = container.getExecutor();
        if (!executor.isLogicalClient() && executor.getTickSinceLastAction() > 16 && container.getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get()) > 0)
            container.getDataManager().setData(SkillDataKeys.COMBO_COUNTER.get(), 0);
    }
}
