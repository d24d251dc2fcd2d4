// Stand-in for Epic Fight's SkillSlots: one container per slot.
package yesman.epicfight.skill;

/**
 * This stub has only five slots, while Epic Fight defines more, such as PASSIVE2.
 */
public enum SkillSlots implements SkillSlot {
    BASIC_ATTACK(SkillCategories.BASIC_ATTACK), DODGE(SkillCategories.DODGE), GUARD(SkillCategories.GUARD),
    WEAPON_INNATE(SkillCategories.WEAPON_INNATE), PASSIVE1(SkillCategories.PASSIVE);
    private final SkillCategories category;
    SkillSlots(SkillCategories category) { this.category = category; }
    public SkillCategories category() { return category; }
}
