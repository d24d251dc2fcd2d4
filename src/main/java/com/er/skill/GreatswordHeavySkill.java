package com.er.skill;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.er.combat.HeavyChainTracker;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.SynchedAnimationVariableKeys;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.Style;

/**
 * The charged heavy attack, held on the weapon-innate key. Pressing plays the charge pose
 * (the second charge while the second-heavy window is open); releasing plays the matching
 * attack with the ticks held stored as its charging ticks. Airborne or sprinting presses
 * play the air or run heavy at once, without charge.
 */
public class GreatswordHeavySkill extends Skill {

    /** The animations one style uses. */
    public record Moves(AssetAccessor<? extends StaticAnimation> charge, AssetAccessor<? extends StaticAnimation> attack,
                        AssetAccessor<? extends StaticAnimation> secondCharge, AssetAccessor<? extends StaticAnimation> secondAttack,
                        AssetAccessor<? extends StaticAnimation> run, AssetAccessor<? extends StaticAnimation> air) {
        /** The same charge set with other run and air heavies. */
        public Moves withRunAndAir(AssetAccessor<? extends StaticAnimation> run, AssetAccessor<? extends StaticAnimation> air) {
            return new Moves(charge, attack, secondCharge, secondAttack, run, air);
        }
    }

    /** A charge in progress: its pose, the attack its release plays and when it began. */
    private record Charge(AssetAccessor<? extends StaticAnimation> pose, AssetAccessor<? extends StaticAnimation> attack,
                          long startedAt, boolean second) {}

    private static final Map<UUID, Charge> CHARGING = new ConcurrentHashMap<>();

    private final Map<Style, Moves> moves;

    public GreatswordHeavySkill(Skill.Builder builder, Map<Style, Moves> moves) {
        super(builder);
        this.moves = moves;
    }

    private Moves movesFor(ServerPlayerPatch executor) {
        return moves.get(executor.getHoldingItemCapability(InteractionHand.MAIN_HAND).getStyle(executor));
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        super.executeOnServer(container, args);
        ServerPlayerPatch executor = container.getServerExecutor();
        ServerPlayer player = executor.getOriginal();
        Moves m = movesFor(executor);
        if (!player.m_20096_()) {
            executor.playAnimationSynchronized(m.air(), 0.0F);
            return;
        }
        if (player.m_20142_()) {
            executor.playAnimationSynchronized(m.run(), 0.0F);
            return;
        }
        UUID id = player.m_20148_();
        long now = player.m_9236_().m_46467_();
        boolean second = HeavyChainTracker.isSecondHeavyPending(id, now);
        if (second) HeavyChainTracker.reset(id);
        AssetAccessor<? extends StaticAnimation> pose = second ? m.secondCharge() : m.charge();
        executor.playAnimationSynchronized(pose, 0.0F);
        CHARGING.put(id, new Charge(pose, second ? m.secondAttack() : m.attack(), now, second));
    }

    @Override
    public void cancelOnServer(SkillContainer container, FriendlyByteBuf args) {
        ServerPlayerPatch executor = container.getServerExecutor();
        ServerPlayer player = executor.getOriginal();
        Charge charge = CHARGING.remove(player.m_20148_());
        // Nothing to release once the charge pose was cut short (a roll, a hit reaction...).
        if (charge == null || executor.getAnimator().getPlayer(charge.pose()).isEmpty()) return;
        long now = player.m_9236_().m_46467_();
        executor.playAnimationSynchronized(charge.attack(), 0.0F);
        executor.getAnimator().getVariables().put(SynchedAnimationVariableKeys.CHARGING_TICKS.get(), charge.attack(),
                (int) (now - charge.startedAt()));
        if (!charge.second()) HeavyChainTracker.openSecondHeavyWindow(player.m_20148_(), now);
    }
}
