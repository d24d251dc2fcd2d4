// Stand-in for Epic Fight's CapabilitySkill: a player's skill containers and learned skills.
package yesman.epicfight.world.capabilities.skill;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import yesman.epicfight.gameasset.EpicFightSkills;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CapabilitySkill {
    public final Map<SkillSlots, SkillContainer> containers = new EnumMap<>(SkillSlots.class);
    private final Set<Skill> learnedSkills = new LinkedHashSet<>();

    public CapabilitySkill(PlayerPatch<?> owner) {
        for (SkillSlots slot : SkillSlots.values()) containers.put(slot, new SkillContainer(owner, slot));
        if (EpicFightSkills.BASIC_ATTACK != null) containers.get(SkillSlots.BASIC_ATTACK).setSkill(EpicFightSkills.BASIC_ATTACK);
    }

    public SkillContainer getSkillContainerFor(SkillSlot slot) { return containers.get(slot); }
    public void addLearnedSkill(Skill skill) { learnedSkills.add(skill); }
    public boolean isLearned(Skill skill) { return learnedSkills.contains(skill); }
    public Set<Skill> getLearnedSkills() { return learnedSkills; }
    public void update() { for (SkillContainer c : containers.values()) c.update(); }
}
