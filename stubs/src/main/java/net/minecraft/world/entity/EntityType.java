// Stand-in for Minecraft's EntityType: factory and size; vanilla types registered under minecraft ids.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = vanilla("player", Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F)); // PLAYER
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Builder.<Zombie>m_20704_((t, l) -> new Zombie(l), MobCategory.MONSTER).m_20699_(0.6F, 1.95F)); // ZOMBIE
    private final EntityFactory<T> factory;
    private final float width, height;
    private final boolean fireImmune;
    private final String id;
    EntityType(EntityFactory<T> factory, float width, float height, boolean fireImmune, String id) {
        this.factory = factory; this.width = width; this.height = height; this.fireImmune = fireImmune; this.id = id;
    }
    public float m_20678_() { return width; } // getWidth
    public float m_20679_() { return height; } // getHeight
    public boolean m_20672_() { return fireImmune; } // fireImmune
    @Override public String toString() { return id; }
    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> b) {
        EntityType<T> t = b.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), t);
        return t;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level); // create
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;
        private Builder(EntityFactory<T> factory) { this.factory = factory; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); } // of (category unused here)
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; } // sized
        /**
         * Tracking range, update interval and noSummon are accepted and dropped, so the built type
         * keeps none of them, unlike the real builder.
         */
        public Builder<T> m_20702_(int range) { return this; } // clientTrackingRange
        public Builder<T> m_20717_(int interval) { return this; } // updateInterval
        public Builder<T> m_20719_() { fireImmune = true; return this; } // fireImmune
        public Builder<T> m_20698_() { return this; } // noSummon
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height, fireImmune, id); } // build
    }
}
