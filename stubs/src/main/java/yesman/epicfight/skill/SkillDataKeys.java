// Stand-in for Epic Fight's SkillDataKeys: only the keys this mod uses.
package yesman.epicfight.skill;

import java.util.function.Supplier;

public class SkillDataKeys {
    private static final SkillDataKey<Integer> COMBO = new SkillDataKey<>("combo_counter", 0);
    public static final Supplier<SkillDataKey<Integer>> COMBO_COUNTER = () -> COMBO;
}
