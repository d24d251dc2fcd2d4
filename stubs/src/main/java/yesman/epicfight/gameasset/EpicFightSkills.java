// Stand-in for Epic Fight's EpicFightSkills: the built-in skills, built at the skill build event.
package yesman.epicfight.gameasset;

import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.BasicAttack;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillContainer;

public class EpicFightSkills {
    public static Skill BASIC_ATTACK, ROLL, GUARD;

    /**
     * Only these three skills exist in this stub; Epic Fight builds many more at this event.
     */
    public static void build(SkillBuildEvent event) {
        BASIC_ATTACK = event.build("epicfight", "basic_attack", b -> new BasicAttack(b.setCategory(SkillCategories.BASIC_ATTACK)));
        ROLL = event.build("epicfight", "roll", b -> new DodgeSkill(b.setCategory(SkillCategories.DODGE), () -> Animations.BIPED_ROLL_FORWARD));
        GUARD = event.build("epicfight", "guard", b -> new Skill(b.setCategory(SkillCategories.GUARD)) {});
    }

    // Plays its dodge animation when executed.
    public static class DodgeSkill extends Skill {
        private final Supplier<AssetAccessor<? extends StaticAnimation>> animation;
        public DodgeSkill(Builder builder, Supplier<AssetAccessor<? extends StaticAnimation>> animation) { super(builder); this.animation = animation; }
        @Override public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
            super.executeOnServer(container, args);
            container.getServerExecutor().playAnimationSynchronized(animation.get(), 0.0F);
        }
    }
}
