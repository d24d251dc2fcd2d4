// Stand-in for Epic Fight's StaticAnimation: properties, in-time events and state time pairs.
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class StaticAnimation extends DynamicAnimation {
    public record TimePair(float start, float end, Map<EntityState.StateFactor<?>, Object> states) {}
    protected final Map<AnimationProperty<?>, Object> properties = new HashMap<>();
    protected final List<AnimationEvent.InTimeEvent> events = new ArrayList<>();
    protected final List<TimePair> timePairs = new ArrayList<>();
    protected final AssetAccessor<? extends Armature> armature;

    public StaticAnimation(boolean isRepeat, AssetAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this(0.15F, isRepeat, accessor, armature);
    }
    public StaticAnimation(float convertTime, boolean isRepeat, AssetAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(convertTime, isRepeat, accessor);
        this.armature = armature;
    }

    public <V> StaticAnimation addProperty(AnimationProperty<V> property, V value) { properties.put(property, value); return this; }
    @SuppressWarnings("unchecked")
    public <V> Optional<V> getProperty(AnimationProperty<V> property) { return Optional.ofNullable((V) properties.get(property)); }

    /**
     * Events that are not InTimeEvent are dropped, while Epic Fight also keeps its other event
     * kinds.
     */
    public StaticAnimation addEvents(AnimationEvent... events) {
        for (AnimationEvent e : events) if (e instanceof AnimationEvent.InTimeEvent t) this.events.add(t);
        return this;
    }

    public StaticAnimation newTimePair(float start, float end) { timePairs.add(new TimePair(start, end, new LinkedHashMap<>())); return this; }
    public <T> StaticAnimation addStateRemoveOld(EntityState.StateFactor<T> factor, T value) {
        timePairs.get(timePairs.size() - 1).states().put(factor, value);
        return this;
    }

    @Override public EntityState getState(float time) {
        Map<EntityState.StateFactor<?>, Object> m = new HashMap<>();
        for (TimePair p : timePairs) if (time >= p.start() && time < p.end()) m.putAll(p.states());
        return new EntityState(m);
    }

    /**
     * The length is derived here rather than loaded from clip data: it is the latest pair end or
     * event time, so pairs ending at 0.4 and an event at 0.6 give 0.6.
     */
    @Override public float getTotalTime() {
        float t = 0;
        for (TimePair p : timePairs) t = Math.max(t, p.end());
        for (AnimationEvent.InTimeEvent e : events) t = Math.max(t, e.time);
        return t;
    }

    @SuppressWarnings("unchecked")
    @Override public void tick(LivingEntityPatch<?> entitypatch, float prevElapsed, float elapsed) {
        for (AnimationEvent.InTimeEvent e : new ArrayList<>(events))
            if (e.isRightTime(prevElapsed, elapsed)) e.execute(entitypatch, (AssetAccessor<? extends StaticAnimation>) accessor);
    }

}
