// Stand-in for Epic Fight's AnimationManager: accessors built by the registry event, kept by id.
package yesman.epicfight.api.animation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.api.animation.types.DynamicAnimation;
import yesman.epicfight.api.asset.AssetAccessor;

public class AnimationManager {
    public static final Map<ResourceLocation, AnimationAccessor<?>> ANIMATIONS = new LinkedHashMap<>();

    public static class AnimationAccessor<A extends DynamicAnimation> implements AssetAccessor<A> {
        private final ResourceLocation id;
        A animation;
        AnimationAccessor(ResourceLocation id) { this.id = id; }
        public A get() { return animation; }
        public ResourceLocation registryName() { return id; }
        public String toString() { return id.toString(); }
    }

    public static class AnimationBuilder {
        private final String modid;
        AnimationBuilder(String modid) { this.modid = modid; }
        public <A extends DynamicAnimation> AnimationAccessor<A> nextAccessor(String path, Function<AnimationAccessor<A>, A> factory) {
            AnimationAccessor<A> acc = new AnimationAccessor<>(new ResourceLocation(modid, path));
            ANIMATIONS.put(acc.registryName(), acc);
            acc.animation = factory.apply(acc);
            return acc;
        }
    }

    public static class AnimationRegistryEvent extends Event {
        public void newBuilder(String modid, Consumer<AnimationBuilder> task) { task.accept(new AnimationBuilder(modid)); }
    }
}
