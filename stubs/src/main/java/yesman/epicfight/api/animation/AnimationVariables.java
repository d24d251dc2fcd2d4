// Stand-in for Epic Fight's AnimationVariables: values kept per (key, animation).
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationVariables {
    private final Map<AssetAccessor<?>, Map<AnimationVariableKey<?>, Object>> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> Optional<T> get(AnimationVariableKey<T> key, AssetAccessor<?> animation) {
        Map<AnimationVariableKey<?>, Object> m = values.get(animation);
        return Optional.ofNullable(m == null || !m.containsKey(key) ? key.defaultValue : (T) m.get(key));
    }

    public <T> void put(AnimationVariableKey<T> key, AssetAccessor<?> animation, T value) {
        values.computeIfAbsent(animation, a -> new HashMap<>()).put(key, value);
    }

    public void remove(AssetAccessor<?> animation) { values.remove(animation); }

    public static class AnimationVariableKey<T> {
        public final String name;
        public final T defaultValue;
        public AnimationVariableKey(String name, T defaultValue) { this.name = name; this.defaultValue = defaultValue; }
        public String toString() { return name; }
    }

    // Only integer keys (tick counts) are used by this mod.
    public static class IndependentAnimationVariableKey extends AnimationVariableKey<Integer> {
        public IndependentAnimationVariableKey(String name, Integer defaultValue) { super(name, defaultValue); }
    }
}
