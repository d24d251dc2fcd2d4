// Stand-in for Minecraft's Level: game time, seeded random, entity list and queries, clip against a set of solid
// blocks, recorded sounds and particles.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public final boolean f_46443_; // isClientSide
    public long gameTime;
    private final RandomSource random = RandomSource.m_216335_(0L);
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    public final Set<BlockPos> solidBlocks = new HashSet<>();
    public final List<Object[]> sounds = new ArrayList<>();
    public final List<Object[]> particles = new ArrayList<>();

    protected Level(boolean clientSide) { f_46443_ = clientSide; }
    public long m_46467_() { return gameTime; } // getGameTime
    public RandomSource m_213780_() { return random; } // getRandom
    public DamageSources m_269111_() { return damageSources; } // damageSources
    public MinecraftServer m_7654_() { return null; } // getServer
    public List<Entity> entities() { return entities; }
    public List<Player> m_6907_() { // players
        List<Player> l = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p) l.add(p);
        return l;
    }
    public boolean m_7967_(Entity e) { entities.add(e); return true; } // addFreshEntity
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) { // getEntities
        List<Entity> l = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) l.add(e);
        return l;
    }
    /**
     * Unlike Minecraft, which traces block collision shapes and reports the exact face hit, this
     * stub ignores the context's block and fluid modes and tests points every 1/20 block against
     * solidBlocks, returning the first point that lands in one; a 1-block segment gives n = 21
     * steps.
     */
    public BlockHitResult m_45547_(ClipContext c) { // clip: walks the segment in 1/20-block steps
        Vec3 from = c.m_45702_(), d = c.m_45693_().m_82546_(from);
        int n = (int) Math.ceil(d.m_82553_() * 20) + 1;
        for (int i = 0; i <= n; i++) {
            Vec3 p = from.m_82549_(d.m_82490_((double) i / n));
            BlockPos b = BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
            if (solidBlocks.contains(b)) return new BlockHitResult(p, b, false);
        }
        Vec3 to = c.m_45693_();
        return new BlockHitResult(to, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_), true);
    }
    /**
     * Only records the call, while Minecraft plays the sound and sends it to nearby clients.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        sounds.add(new Object[]{player, x, y, z, sound, source, volume, pitch});
    }
    public void m_7106_(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        particles.add(new Object[]{o, x, y, z, dx, dy, dz});
        onAddParticle(o, x, y, z, dx, dy, dz);
    }
    protected void onAddParticle(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {}
}
