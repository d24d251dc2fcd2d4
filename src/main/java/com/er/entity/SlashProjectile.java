package com.er.entity;

import com.er.registry.EREntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * A flying slash drawn as a particle arc on the client. The entity owns flight, life and
 * the damage it deals.
 *
 * <p>It travels in a straight line without gravity and reads its cosmetic axes — size,
 * orientation, palette and shape — from synched data so every client draws the same arc.
 */
public class SlashProjectile extends Projectile {

    /**
     * Palette and shape store enum ordinals cast to byte; an ordinal above 127 would turn negative
     * and decode to the fallback.
     */
    private static final EntityDataAccessor<Byte> DATA_SIZE =
            SynchedEntityData.m_135353_(SlashProjectile.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Byte> DATA_ORIENT =
            SynchedEntityData.m_135353_(SlashProjectile.class, EntityDataSerializers.f_135027_);
    // Cosmetic: which particle the arc is drawn with.
    private static final EntityDataAccessor<Byte> DATA_PALETTE =
            SynchedEntityData.m_135353_(SlashProjectile.class, EntityDataSerializers.f_135027_);
    // Cosmetic: the shape the arc's particles are laid out in.
    private static final EntityDataAccessor<Byte> DATA_SHAPE =
            SynchedEntityData.m_135353_(SlashProjectile.class, EntityDataSerializers.f_135027_);

    public static final byte SIZE_MEDIUM = 0;
    public static final byte SIZE_BIG = 1;
    public static final byte ORIENT_HORIZONTAL = 0;
    public static final byte ORIENT_VERTICAL = 1;

    /**
     * The slash is discarded on the first tick where age exceeds this, so a medium slash moves for
     * 34 ticks and a big one for 44.
     */
    private static final int LIFE_MEDIUM = 34; // ticks
    private static final int LIFE_BIG = 44;

    /** Damage dealt on contact. */
    private float damage = 6f;
    private int age = 0;
    /** Entities already hit, so each one is hit only once. */
    private final List<Entity> pierced = new ArrayList<>();

    public SlashProjectile(EntityType<? extends SlashProjectile> type, Level level) {
        super(type, level);
        this.f_19794_ = true; // terrain and entities are checked manually in tick
    }

    public SlashProjectile(Level level, LivingEntity owner, byte size, byte orientation,
                           SlashPalette palette, SlashShape shape, float damage) {
        this(EREntities.SLASH.get(), level);
        this.m_5602_(owner);
        this.f_19804_.m_135381_(DATA_SIZE, size);
        this.f_19804_.m_135381_(DATA_ORIENT, orientation);
        this.f_19804_.m_135381_(DATA_PALETTE, (byte) palette.ordinal());
        this.f_19804_.m_135381_(DATA_SHAPE, (byte) shape.ordinal());
        this.damage = damage;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_SIZE, SIZE_MEDIUM);
        this.f_19804_.m_135372_(DATA_ORIENT, ORIENT_HORIZONTAL);
        this.f_19804_.m_135372_(DATA_PALETTE, (byte) SlashPalette.MAGIC.ordinal());
        this.f_19804_.m_135372_(DATA_SHAPE, (byte) SlashShape.CRESCENT.ordinal());
    }

    public boolean isBig() {
        return this.f_19804_.m_135370_(DATA_SIZE) == SIZE_BIG;
    }

    public boolean isVertical() {
        return this.f_19804_.m_135370_(DATA_ORIENT) == ORIENT_VERTICAL;
    }

    public SlashPalette palette() {
        return SlashPalette.byOrdinal(this.f_19804_.m_135370_(DATA_PALETTE));
    }

    public SlashShape shape() {
        return SlashShape.byOrdinal(this.f_19804_.m_135370_(DATA_SHAPE));
    }

    /** Fraction of life spent in [0,1]. */
    public float lifeFraction(float partialTick) {
        int life = isBig() ? LIFE_BIG : LIFE_MEDIUM;
        // Clamped so interpolation on the final tick stays at 1; for example age 34 with
        // partialTick 0.5 on a medium slash gives 34.5/34, which is clamped to 1.
        return Math.min(1f, (this.age + partialTick) / life);
    }

    /** Radius of the arc at the current age — it grows as it flies out. */
    public float radiusAt(float partialTick) {
        float t = lifeFraction(partialTick);
        float base = isBig() ? 1.6f : 1.1f;
        float grow = isBig() ? 2.6f : 1.8f;
        // Medium grows from 1.1 to 2.9 blocks and big from 1.6 to 4.2 over the life.
        return base + grow * t;
    }

    /** Radius used for drawing and hit tests this tick. */
    public float reach() {
        // Partial tick 0 gives the server hit test and the client drawing the same whole-tick
        // radius.
        return radiusAt(0f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Age advances before the expiry check, so expiry happens before any movement or hit that
        // tick.
        this.age++;
        int life = isBig() ? LIFE_BIG : LIFE_MEDIUM;
        if (this.age > life) {
            this.m_146870_();
            return;
        }

        Vec3 from = this.m_20182_();
        Vec3 next = from.m_82549_(this.m_20184_());

        if (this.m_9236_().f_46443_) {
            // Purely cosmetic, so only the client draws it.
            drawArc();
        }

        if (!this.m_9236_().f_46443_) {
            // Terrain stops the slash; entities in its path are hit. Server only.
            HitResult block = this.m_9236_().m_45547_(new ClipContext(
                    from, next, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            // On a block hit the slash moves to the hit point and is discarded, and cutAlong is
            // skipped, so no entity is hit on that tick.
            if (block.m_6662_() != HitResult.Type.MISS) {
                this.m_146884_(block.m_82450_());
                this.m_146870_();
                return;
            }
            cutAlong(from, next);
        }

        // The next position is always the current one plus velocity; nothing here changes the
        // velocity.
        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
    }

    // ------------------------------------------------------------------
    // Cosmetic — the travelling arc.
    // ------------------------------------------------------------------

    /**
     * Draws the arc as a row of stationary particles laid out by the slash's shape and
     * tinted by its palette.
     */
    private void drawArc() {
        Vec3 dir = this.m_20184_();
        // With no velocity there is no direction to lay the arc out on, so nothing is drawn.
        if (dir.m_82556_() < 1e-6) return;
        dir = dir.m_82541_();

        Vec3 side = dir.m_82537_(new Vec3(0, 1, 0));
        // When flying straight up or down, the cross product with world up is zero, so the x axis
        // is used as the side.
        if (side.m_82556_() < 1e-6) side = new Vec3(1, 0, 0);
        side = side.m_82541_();
        Vec3 up = side.m_82537_(dir).m_82541_();

        Vec3 sweep = isVertical() ? up : side; // the axis the arc spreads along
        Vec3 bow = isVertical() ? side : up;

        boolean big = isBig();
        double radius = reach();
        // Angular span of the swing; big slashes are wider.
        double span = big ? 1.75 : 1.35;

        // Particle count scales with the arc's length, clamped to [24, 190].
        double length = 2.0 * radius * span;
        // A medium slash at birth has a length of 2*1.1*1.35 = 2.97, and ceil(20.79) = 21 is
        // raised to 24. A big slash at end of life has a length of 2*4.2*1.75 = 14.7, which gives
        // 103 beads.
        int beads = (int) Math.ceil(length * 7.0);
        if (beads < 24) beads = 24;
        if (beads > 190) beads = 190;

        SimpleParticleType spark = this.palette().particle();
        SlashShape shape = this.shape();

        Vec3 origin = this.m_20182_();

        for (int b = 0; b < beads; b++) {
            // f runs from -1 to +1 across the arc; the shape places each bead.
            double f = -1.0 + (2.0 * b) / (beads - 1);
            Vec3 p = origin.m_82549_(shape.beadAt(f, sweep, dir, bow, radius, span));

            this.m_9236_().m_7106_(spark, p.f_82479_, p.f_82480_, p.f_82481_, 0.0, 0.0, 0.0);
        }
    }

    // ------------------------------------------------------------------
    // Contact — each entity in the swept volume is hit once.
    // ------------------------------------------------------------------

    private void cutAlong(Vec3 from, Vec3 to) {
        // Box around this tick's movement, grown by the reach (less vertically for
        // horizontal slashes).
        float r = reach();
        // For example, a horizontal medium slash at birth grows 1.1 on x and z but only 0.605 on
        // y, and then 0.2 more on every axis.
        AABB swept = new AABB(from, to).m_82377_(r, isVertical() ? r : r * 0.55, r).m_82400_(0.2);
        Entity owner = this.m_19749_();

        for (Entity target : this.m_9236_().m_6249_(this, swept, this::canCut)) {
            if (target == owner || pierced.contains(target)) continue;
            // The target is recorded before damage is applied, so a refused hit is not retried
            // later.
            pierced.add(target);
            cut(target, owner);
        }
    }

    private void cut(Entity target, Entity owner) {
        // Motion is captured before damage so that it can be put back below.
        Vec3 momentum = target.m_20184_();
        // With a living owner the source is built from this projectile and the owner; otherwise it
        // is built with neither.
        boolean hit = (owner instanceof LivingEntity living)
                ? target.m_6469_(this.m_269291_().m_269104_(this, living), damage)
                : target.m_6469_(this.m_269291_().m_269425_(), damage);
        if (hit) {
            // No knockback: restore the target's motion from before the hit.
            target.m_20256_(momentum);
            target.f_19864_ = false;
        }
    }

    private boolean canCut(Entity e) {
        return e.m_6084_() && e.m_6087_() && e instanceof LivingEntity;
    }

    @Override
    protected boolean m_5603_(Entity target) {
        // Entities already in pierced are excluded here as well.
        return super.m_5603_(target) && !pierced.contains(target);
    }

    @Override
    public boolean m_6783_(double distance) {
        // The argument is compared against 64*64, so this renders within 64 blocks.
        return distance < 64.0 * 64.0;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128344_("Size", this.f_19804_.m_135370_(DATA_SIZE));
        tag.m_128344_("Orient", this.f_19804_.m_135370_(DATA_ORIENT));
        tag.m_128344_("Palette", this.f_19804_.m_135370_(DATA_PALETTE));
        tag.m_128344_("Shape", this.f_19804_.m_135370_(DATA_SHAPE));
        tag.m_128350_("Damage", this.damage);
        // Age is saved so a reloaded slash keeps only its remaining life.
        tag.m_128405_("Age", this.age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Loaded bytes are stored unchecked. Size and orientation values other than 1 read as
        // medium and horizontal, and palette and shape values out of range fall back when read.
        this.f_19804_.m_135381_(DATA_SIZE, tag.m_128445_("Size"));
        this.f_19804_.m_135381_(DATA_ORIENT, tag.m_128445_("Orient"));
        this.f_19804_.m_135381_(DATA_PALETTE, tag.m_128445_("Palette"));
        this.f_19804_.m_135381_(DATA_SHAPE, tag.m_128445_("Shape"));
        this.damage = tag.m_128457_("Damage");
        this.age = tag.m_128451_("Age");
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge spawn packet so the client builds the projectile with the right type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
