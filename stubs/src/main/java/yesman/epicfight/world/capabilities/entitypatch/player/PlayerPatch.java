// Stand-in for Epic Fight's PlayerPatch: skills, stamina and player mode.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.skill.CapabilitySkill;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

public class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    public enum PlayerMode { VANILLA, EPICFIGHT }
    protected PlayerMode playerMode = PlayerMode.EPICFIGHT;
    protected final CapabilitySkill skillCapability = new CapabilitySkill(this);
    protected float stamina = -1;
    protected int tickSinceLastAction;

    public PlayerPatch(T original) { super(original); }

    public SkillContainer getSkill(SkillSlot slot) { return skillCapability.getSkillContainerFor(slot); }
    public CapabilitySkill getSkillCapability() { return skillCapability; }
    public PlayerMode getPlayerMode() { return playerMode; }
    /**
     * The synchronize flag is ignored, while Epic Fight sends the mode change to the other side
     * when it is true.
     */
    public void toMode(PlayerMode mode, boolean synchronize) { playerMode = mode; }
    public int getTickSinceLastAction() { return tickSinceLastAction; }

    public float getMaxStamina() {
        AttributeInstance a = EpicFightAttributes.MAX_STAMINA.isPresent() ? original.m_21051_(EpicFightAttributes.MAX_STAMINA.get()) : null;
        return a == null ? 15.0F : (float) a.m_22135_();
    }
    public float getStamina() { return stamina < 0 ? getMaxStamina() : stamina; }
    public void setStamina(float value) { stamina = Math.max(0, Math.min(value, getMaxStamina())); }
    public boolean hasStamina(float amount) { return getStamina() >= amount; }
    /**
     * Returns the amount unchanged, while Epic Fight adjusts the cost by the player's weight.
     */
    public float getModifiedStaminaConsume(float amount) { return amount; }

    @Override public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float convertTimeModifier) {
        tickSinceLastAction = 0;
        super.playAnimationSynchronized(animation, convertTimeModifier);
    }

    @Override public void tick() {
        super.tick();
        if (getEntityState().canBasicAttack()) tickSinceLastAction++;
        // The weapon-innate slot follows the main-hand weapon.
        getSkill(SkillSlots.WEAPON_INNATE).setSkill(getHoldingItemCapability(InteractionHand.MAIN_HAND).getInnateSkill(this, original.m_21205_()));
        skillCapability.update();
    }
}
