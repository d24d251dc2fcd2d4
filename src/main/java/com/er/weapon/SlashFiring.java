package com.er.weapon;

import com.er.entity.SlashPalette;
import com.er.entity.SlashProjectile;
import com.er.entity.SlashShape;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.ThrustAnimations;
import com.er.item.LegendaryGreatswordItem;

import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.SynchedAnimationVariableKeys;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Server-side trigger that fires a slash projectile mid-swing for listed attack
 * animations. Per-entity fire-once state ensures one volley per swing.
 *
 * <p>Magic / holy property weapons read from {@link WeaponProperties}; unique items
 * use {@link com.er.item.LegendaryGreatswordItem#power()}'s {@code projectile()}.
 */
public final class SlashFiring {

    /** Elapsed animation time at which charged heavies fire. */
    private static final float FIRE_AT = 0.2f;

    /** Elapsed animation time at which air heavies fire. */
    private static final float FIRE_AT_AIR = 0.3f;

    /** Thrust fire point. */
    private static final float FIRE_AT_THRUST = 0.3f;

    /** Charge ticks at which a charge-scaled projectile promotes to size 1. */
    private static final int BIG_CHARGE_TICKS = 10;

    /** Cross-slam geometry: two projectiles flank the spawn point at ±this many blocks
     *  along the view-perpendicular axis, each heading bent {@link #CROSS_CONVERGE}
     *  toward the other. */
    private static final double CROSS_SPREAD = 1.1;
    /**
     * Added to the unit heading along the flank axis, then renormalised, so 0.2 bends each heading
     * by atan(0.2), about 11.3 degrees.
     */
    private static final double CROSS_CONVERGE = 0.2;

    /** Projectile launch speeds, blocks/tick. */
    private static final float SPEED_BIG = 0.95f;
    /**
     * Big projectiles travel slower than medium ones: 0.95 versus 1.15 blocks per tick.
     */
    private static final float SPEED_MEDIUM = 1.15f;

    /** Per-projectile damage by size. */
    private static final float DAMAGE_BIG = 8f;
    private static final float DAMAGE_MEDIUM = 5f;

    private SlashFiring() {}

    /** Default shape for arcs that don't set their own. Crescent — sword arc. */
    private static final SlashShape DEFAULT_SHAPE = SlashShape.CRESCENT;

    /**
     * Value is the accessor of the swing that has already fired. It is cleared when the palette is
     * null, the patch is missing, or no listed animation is playing.
     */
    private static final WeakHashMap<LivingEntity, Object> FIRED = new WeakHashMap<>();

    /** Directional-aim lock: captured the first tick the animation reaches
     *  {@link Arc#aimAt}, held through the rest of that swing so camera movement
     *  afterwards doesn't re-aim the projectile. Cleared when no listed attack
     *  animation is playing. Value array is {@code {animationAccessor, lockedDir}}. */
    private static final WeakHashMap<LivingEntity, Object[]> AIM = new WeakHashMap<>();

    /** Default emit distance in front of the eye, blocks. */
    private static final double BASE_FORWARD = 1.4;

    /** Directional-aim lock disabled (see {@link #AIM}). */
    private static final float NO_AIM_LOCK = -1f;

    /** Default emit height below the eye, blocks. */
    private static final double BASE_DOWN = 0.25;

    /**
     * Per-clip arc descriptor.
     *
     * <ul>
     *   <li>{@link #orient} — 0 horizontal, 1 vertical.
     *   <li>{@link #chargeScaled} — promote to size 1 after {@link #BIG_CHARGE_TICKS} of
     *       charge.
     *   <li>{@link #crossPair} — fire two flanking projectiles instead of one.
     *   <li>{@link #fireAt} — elapsed animation time at which the arc fires.
     *   <li>{@link #shape} — projectile shape; defaults to {@link #DEFAULT_SHAPE}.
     *   <li>{@link #forward} — emit distance in front of the eye; defaults to {@link #BASE_FORWARD}.
     *   <li>{@link #aimAt} — elapsed time at which the heading locks, or {@link #NO_AIM_LOCK}
     *       for free aim; defaults to free aim.
     *   <li>{@link #down} — emit offset below the eye; defaults to {@link #BASE_DOWN}.
     * </ul>
     */
    private record Arc(byte orient, boolean chargeScaled, boolean crossPair, float fireAt,
                       SlashShape shape, double forward, float aimAt, double down) {

        /** Short ctor: defaults shape + forward + aimAt + down. */
        Arc(byte orient, boolean chargeScaled, boolean crossPair, float fireAt) {
            // The short constructor gives a crescent emitted 1.4 ahead and 0.25 below the eye,
            // with free aim.
            this(orient, chargeScaled, crossPair, fireAt,
                    DEFAULT_SHAPE, BASE_FORWARD, NO_AIM_LOCK, BASE_DOWN);
        }
    }

    // Charged heavies: size scales with charge.
    private static final Arc CHARGED_H  = new Arc(SlashProjectile.ORIENT_HORIZONTAL, true,  false, FIRE_AT);
    private static final Arc CHARGED_V  = new Arc(SlashProjectile.ORIENT_VERTICAL, true,  false, FIRE_AT);
    // Non-chargeable vertical for air heavies.
    private static final Arc MED_V      = new Arc(SlashProjectile.ORIENT_VERTICAL, false, false, FIRE_AT_AIR);
    // Non-chargeable vertical fired as a flanking pair (see {@link #fire}).
    private static final Arc CROSS_V    = new Arc(SlashProjectile.ORIENT_VERTICAL, false, true,  FIRE_AT_AIR);
    // Thrust arcs: a beam launched further ahead and lower, with the heading locked
    // early in the swing.
    private static final Arc THRUST_BEAM = new Arc(SlashProjectile.ORIENT_VERTICAL, true, false, FIRE_AT_THRUST,
            SlashShape.BEAM, 3.4, 0.15F, 0.55);

    /** Fires the release of the first playing listed animation, once per swing per entity.
     *  Fire-once is tracked by the animation's {@link AnimationManager.AnimationAccessor}. */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // Client-side ticks return, so projectiles are spawned only by the server.
        if (entity.m_9236_().f_46443_) return;
        // Only players fire; other entities never reach the animation scan.
        if (!(entity instanceof Player player)) return;

        // Skip the animation scan when the held stack isn't a slash source.
        ItemStack held = player.m_21205_();
        SlashPalette palette = paletteFor(held);
        if (palette == null) {
            // Drop the fired slot so a re-equip starts clean.
            FIRED.remove(entity);
            return;
        }

        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(entity, LivingEntityPatch.class);
        if (patch == null) {
            FIRED.remove(entity);
            return;
        }
        Animator animator = patch.getAnimator();

        AnimationManager.AnimationAccessor<? extends StaticAnimation> playing = null;
        Arc arc = null;
        float t = 0f;
        for (int i = 0; i < TABLE.length; i++) {
            Entry entry = TABLE[i];
            Optional<AnimationPlayer> opt = animator.getPlayer(entry.accessor());
            // A null Optional is treated the same as an absent player.
            AnimationPlayer candidate = opt == null ? null : opt.orElse(null);
            // Table order decides which animation wins when several listed ones are present; ended
            // players are skipped.
            if (candidate != null && !candidate.isEnd()) {
                playing = entry.accessor();
                arc = entry.arc();
                t = candidate.getElapsedTime();
                break;
            }
        }

        if (playing == null) {
            FIRED.remove(entity);
            AIM.remove(entity);
            return;
        }

        // Capture the aim direction once the lock point is reached and hold it for the rest of this swing. Re-captured each new swing (the accessor-change check).
        if (arc.aimAt() >= 0f) {
            Object[] locked = AIM.get(entity);
            // The lock is taken once per animation accessor, on the first tick at or past aimAt.
            if (t >= arc.aimAt() && (locked == null || !playing.equals(locked[0]))) {
                AIM.put(entity, new Object[]{playing, player.m_20154_().m_82541_()});
            }
        }

        // Aim capture runs before this check, so a thrust locks its heading at 0.15 and fires at
        // 0.3 with that heading.
        if (t < arc.fireAt()) return;
        if (playing.equals(FIRED.get(entity))) return;
        // Marked before firing, so later ticks of the same swing return at the check above.
        FIRED.put(entity, playing);

        // Release point reached. Charge ticks come from the animator's variables map.
        int charge = chargeTicksOf(patch, playing);
        Object[] locked = AIM.get(entity);
        // A lock left over from a different animation is ignored and the live look is used.
        Vec3 aim = locked != null && playing.equals(locked[0]) ? (Vec3) locked[1] : null;
        fire(player, palette, arc, charge, aim);
    }

    /** Palette for whatever the held item emits, or null if it doesn't emit. */
    private static SlashPalette paletteFor(ItemStack held) {
        if (held.m_41720_() instanceof LegendaryGreatswordItem lg) {
            // Unique item — palette is the unique power's, or null without a power.
            UniquePower p = lg.power();
            return p == null ? null : p.projectile();
        }
        // Property weapons: only HOLY and MAGIC emit a slash.
        return paletteFor(WeaponProperties.get(held));
    }

    private static SlashPalette paletteFor(WeaponProperty prop) {
        if (prop == WeaponProperty.HOLY) return SlashPalette.HOLY;
        if (prop == WeaponProperty.MAGIC) return SlashPalette.MAGIC;
        return null;
    }

    /** Build + spawn one projectile, or two flanking ones for {@link Arc#crossPair}. Origin
     *  sits at the live eye position moved {@link Arc#forward} along the heading and
     *  {@link Arc#down} below. Charge-scaled arcs promote to size 1 once
     *  {@code charge >= BIG_CHARGE_TICKS}.
     *
     *  <p>{@code aimDir} is the locked heading from {@link #AIM}, or {@code null} to use
     *  the live look direction. */
    private static void fire(Player player, SlashPalette palette, Arc arc, int charge, Vec3 aimDir) {
        SlashShape shape = arc.shape();
        // A charge-scaled arc with at least 10 charge ticks goes big: 8 damage at 0.95 speed. All
        // other arcs do 5 damage at 1.15.
        boolean big = arc.chargeScaled() && charge >= BIG_CHARGE_TICKS;
        byte size = big ? SlashProjectile.SIZE_BIG : SlashProjectile.SIZE_MEDIUM;
        // Bolt direction: the locked heading when present, else the live camera.
        Vec3 dir = aimDir != null ? aimDir : player.m_20154_().m_82541_();
        // Default origin: 1.4 blocks along the heading from the eye, then 0.25 down. The thrust
        // beam uses 3.4 and 0.55.
        Vec3 req = player.m_146892_().m_82549_(dir.m_82490_(arc.forward())).m_82492_(0, arc.down(), 0);

        if (!arc.crossPair()) {
            spawn(player, palette, shape, size, arc.orient(), big, req, dir);
            return;
        }
        // Cross slam: two projectiles at ±CROSS_SPREAD, each heading bent CROSS_CONVERGE toward the other. Flank axis = view × world-up (horizontal perpendicular to the player's facing).
        Vec3 flank = dir.m_82537_(new Vec3(0, 1, 0));
        if (flank.m_82556_() < 1.0e-6) flank = new Vec3(1, 0, 0);  // straight up/down — any flank axis
        flank = flank.m_82541_();
        // Runs exactly twice, with side = -1 and side = +1.
        for (int side = -1; side <= 1; side += 2) {
            Vec3 pos = req.m_82549_(flank.m_82490_(side * CROSS_SPREAD));
            // The projectile placed on the +flank side is bent toward -flank and vice versa, so
            // the two paths converge.
            Vec3 face = dir.m_82549_(flank.m_82490_(-side * CROSS_CONVERGE)).m_82541_();
            spawn(player, palette, shape, size, arc.orient(), big, pos, face);
        }
    }

    /** Spawn one pre-aimed projectile. */
    private static void spawn(Player player, SlashPalette palette, SlashShape shape,
                              byte size, byte orient, boolean big, Vec3 pos, Vec3 look) {
        SlashProjectile p = new SlashProjectile(player.m_9236_(), player, size, orient, palette, shape,
                big ? DAMAGE_BIG : DAMAGE_MEDIUM);
        p.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        p.m_20256_(look.m_82490_(big ? SPEED_BIG : SPEED_MEDIUM));
        p.m_146922_(player.m_146908_());
        p.m_146926_(player.m_146909_());
        player.m_9236_().m_7967_(p);
    }

    private static int chargeTicksOf(LivingEntityPatch<?> patch, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor) {
        // Any runtime failure in the lookup counts as zero charge, so a charge-scaled arc fires
        // medium.
        try {
            return patch.getAnimator().getVariables()
                    .get(SynchedAnimationVariableKeys.CHARGING_TICKS.get(), accessor)
                    .orElse(0);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Pairs an attack {@link AnimationManager.AnimationAccessor} with its emission {@link Arc}. */
    private record Entry(AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, Arc arc) {}

    // Attack animations that fire a slash; the first one found playing wins.
    private static final Entry[] TABLE = {
        new Entry(GreatswordAnimations.HEAVY_ATTACK,        CHARGED_H),
        new Entry(GreatswordAnimations.SECOND_HEAVY_ATTACK, CHARGED_H),
        new Entry(GreatswordAnimations.OH_HEAVY_ATTACK,     CHARGED_V),
        new Entry(GreatswordAnimations.OH_SECOND_HEAVY_ATTACK, CHARGED_H),
        // Air heavies: non-chargeable verticals.
        new Entry(GreatswordAnimations.AIR_HEAVY,                       MED_V),
        new Entry(GreatswordAnimations.OH_AIR_HEAVY,                    MED_V),
        // PS air heavy fires the cross-pair ({@link #CROSS_V}).
        new Entry(GreatswordAnimations.PS_AIR_HEAVY,                    CROSS_V),
        // Claymore thrusts — charge-scaled beam.
        new Entry(ThrustAnimations.CLAYMORE,                            THRUST_BEAM),
        new Entry(ThrustAnimations.CLAYMORE_SECOND,                     THRUST_BEAM),
    };
}
