// Stand-in for Epic Fight's Skill: a plain base with a builder (id, category, activate type) and the execution hooks.
package yesman.epicfight.skill;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public abstract class Skill {
    public enum ActivateType { ONE_SHOT, DURATION, DURATION_INFINITE, TOGGLE, HELD }

    public static class Builder {
        public ResourceLocation registryName;
        public SkillCategories category = SkillCategories.PASSIVE;
        public ActivateType activateType = ActivateType.ONE_SHOT;
        public Builder(ResourceLocation registryName) { this.registryName = registryName; }
        public Builder setCategory(SkillCategories category) { this.category = category; return this; }
        public Builder setActivateType(ActivateType activateType) { this.activateType = activateType; return this; }
    }

    protected final ResourceLocation registryName;
    protected final SkillCategories category;
    protected final ActivateType activateType;

    protected Skill(Builder builder) {
        this.registryName = builder.registryName; this.category = builder.category; this.activateType = builder.activateType;
    }

    public ResourceLocation getRegistryName() { return registryName; }
    public SkillCategories getCategory() { return category; }
    public boolean isExecutableState(PlayerPatch<?> executor) { return executor.getEntityState().canUseSkill(); }
    public boolean canExecute(SkillContainer container) { return true; }
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {}
    public void executeOnClient(SkillContainer container, FriendlyByteBuf args) {}
    public void cancelOnServer(SkillContainer container, FriendlyByteBuf args) {}
    public void updateContainer(SkillContainer container) {}
    public void onInitiate(SkillContainer container) {}
    public void onRemoved(SkillContainer container) {}

    // A plain skill has no tooltip lines; Epic Fight's own weapon-innate skills override this to add theirs.
    public List<Component> getTooltipOnItem(ItemStack itemStack, CapabilityItem cap, PlayerPatch<?> playerpatch) {
        return new ArrayList<>();
    }

    @Override public String toString() { return registryName.toString(); }
}
