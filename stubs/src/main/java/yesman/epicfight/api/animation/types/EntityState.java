// Stand-in for Epic Fight's EntityState: state factors with defaults, read from an animation's time pairs.
package yesman.epicfight.api.animation.types;

import java.util.HashMap;
import java.util.Map;

public class EntityState {
    public record StateFactor<T>(String name, T defaultValue) {}
    public static final StateFactor<Boolean> TURNING_LOCKED = new StateFactor<>("turning_locked", false);
    public static final StateFactor<Boolean> MOVEMENT_LOCKED = new StateFactor<>("movement_locked", false);
    public static final StateFactor<Boolean> UPDATE_LIVING_MOTION = new StateFactor<>("update_living_motion", true);
    public static final StateFactor<Boolean> CAN_BASIC_ATTACK = new StateFactor<>("can_basic_attack", true);
    public static final StateFactor<Boolean> CAN_SKILL_EXECUTION = new StateFactor<>("can_skill_execution", true);
    public static final StateFactor<Boolean> INACTION = new StateFactor<>("inaction", false);
    public static final EntityState DEFAULT_STATE = new EntityState(Map.of());

    private final Map<StateFactor<?>, Object> states;
    public EntityState(Map<StateFactor<?>, Object> states) { this.states = new HashMap<>(states); }

    @SuppressWarnings("unchecked")
    public <T> T getState(StateFactor<T> factor) { return states.containsKey(factor) ? (T) states.get(factor) : factor.defaultValue(); }
    public boolean canBasicAttack() { return getState(CAN_BASIC_ATTACK); }
    public boolean canUseSkill() { return getState(CAN_SKILL_EXECUTION); }
}
