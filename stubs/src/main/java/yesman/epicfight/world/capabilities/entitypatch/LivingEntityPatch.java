// Stand-in for Epic Fight's LivingEntityPatch: animator, entity state and held weapon capabilities.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.ServerAnimator;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.animation.ClientAnimator;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    protected final Animator animator;

    public LivingEntityPatch(T original) {
        super(original);
        this.animator = isLogicalClient() ? new ClientAnimator(this) : new ServerAnimator(this);
    }

    public Animator getAnimator() { return animator; }
    public EntityState getEntityState() { return animator.getEntityState(); }
    public CapabilityItem getHoldingItemCapability(InteractionHand hand) { return EpicFightCapabilities.getItemStackCapability(original.m_21120_(hand)); }
    /**
     * Plays only on this side's animator, while Epic Fight's version also sends the animation to
     * tracking clients.
     */
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float convertTimeModifier) { animator.playAnimation(animation, convertTimeModifier); }
    @Override public void tick() { animator.tick(); }
}
