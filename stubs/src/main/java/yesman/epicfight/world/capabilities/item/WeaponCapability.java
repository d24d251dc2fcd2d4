// Stand-in for Epic Fight's WeaponCapability: per-style combos, living motions and innate skills.
package yesman.epicfight.world.capabilities.item;

import com.mojang.datafixers.util.Pair;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class WeaponCapability extends CapabilityItem {
    protected final Builder b;

    protected WeaponCapability(Builder builder) { super(builder); this.b = builder; }

    public static Builder builder() { return new Builder(); }

    private <V> V byStyle(Map<Style, V> map, Style style) { return map.containsKey(style) ? map.get(style) : map.get(Styles.COMMON); }

    @Override public Style getStyle(LivingEntityPatch<?> entitypatch) { return b.styleProvider.apply(entitypatch); }
    @Override public List<AnimationAccessor<? extends AttackAnimation>> getAutoAttackMotion(PlayerPatch<?> playerpatch) {
        List<AnimationAccessor<? extends AttackAnimation>> combo = byStyle(b.combos, getStyle(playerpatch));
        return combo == null ? List.of() : combo;
    }
    @Override public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack itemstack) {
        Function<ItemStack, Skill> f = byStyle(b.innateSkills, getStyle(playerpatch));
        return f == null ? null : f.apply(itemstack);
    }
    @Override public Map<LivingMotions, AssetAccessor<? extends StaticAnimation>> getLivingMotionModifier(LivingEntityPatch<?> entitypatch, InteractionHand hand) {
        Map<LivingMotions, AssetAccessor<? extends StaticAnimation>> m = byStyle(b.livingMotions, getStyle(entitypatch));
        return m == null ? Map.of() : m;
    }

    public static class Builder extends CapabilityItem.Builder {
        Function<LivingEntityPatch<?>, Style> styleProvider = p -> Styles.ONE_HAND;
        final Map<Style, Function<ItemStack, Skill>> innateSkills = new HashMap<>();
        final Map<Style, List<AnimationAccessor<? extends AttackAnimation>>> combos = new HashMap<>();
        final Map<Style, Map<LivingMotions, AssetAccessor<? extends StaticAnimation>>> livingMotions = new HashMap<>();

        public Builder category(WeaponCategory category) { this.category = category; return this; }
        public Builder collider(Collider collider) { return this; } // no hit detection here
        public Builder styleProvider(Function<LivingEntityPatch<?>, Style> provider) { this.styleProvider = provider; return this; }
        public Builder innateSkill(Style style, Function<ItemStack, Skill> skill) { innateSkills.put(style, skill); return this; }
        public Builder addStyleAttibutes(Style style, Pair<Attribute, AttributeModifier> pair) { return this; } // style attributes are not applied here
        @SafeVarargs
        public final Builder newStyleCombo(Style style, AnimationAccessor<? extends AttackAnimation>... motions) { combos.put(style, List.of(motions)); return this; }
        public Builder livingMotionModifier(Style style, LivingMotions motion, AssetAccessor<? extends StaticAnimation> animation) {
            livingMotions.computeIfAbsent(style, s -> new EnumMap<>(LivingMotions.class)).put(motion, animation);
            return this;
        }
        @Override public CapabilityItem build() { return new WeaponCapability(this); }
    }
}
