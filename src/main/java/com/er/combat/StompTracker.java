package com.er.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Tracks the weapon-art stomp state. When the brace is ready, a guard window and a follow-up
 * window open.
 *
 * Brace effects (while the guard window lasts):
 *   - 0.6× incoming damage (`onHurt`)
 *   - +400 flat poise (attribute modifier, removed when the guard window ends)
 * Within the follow-up window the stomp attack can be triggered.
 *
 * Server-side only.
 */
public final class StompTracker {
    /** Ticks after the brace is ready during which the guard applies. */
    public static final long GUARD_TICKS = 30;
    /** Ticks after the brace is ready during which the follow-up attack is allowed. */
    public static final long FOLLOWUP_TICKS = 20;

    /** Fraction of incoming damage removed while guarding. */
    private static final float DAMAGE_REDUCTION = 0.4f;
    /** Stomp brace flat poise bonus. */
    private static final double POISE_BONUS = 400;
    private static final ResourceLocation POISE_ATTRIBUTE = new ResourceLocation("epicfight_poise", "poise");
    /**
     * A fixed id lets removePoise find the modifier that applyPoise added.
     */
    private static final UUID POISE_MODIFIER_UUID =
            UUID.fromString("a1b2c3d4-0007-4000-8000-000000000007");

    /** Guard end ticks (per player). The poise bonus stays while the entry exists. */
    private static final Map<UUID, Long> GUARD_UNTIL = new ConcurrentHashMap<>();
    /** Follow-up window deadlines. */
    private static final Map<UUID, Long> FOLLOWUP_UNTIL = new ConcurrentHashMap<>();

    private StompTracker() {}

    /**
     * Apply the poise buff and open the guard and follow-up windows.
     */
    public static void onBraceReady(Player player) {
        long now = player.m_9236_().m_46467_();
        UUID id = player.m_20148_();
        // Re-bracing restarts both windows from now.
        GUARD_UNTIL.put(id, now + GUARD_TICKS);
        // The follow-up window (20) ends before the guard (30). Brace at tick 100: follow-up
        // through 120, damage cut through 130, poise removed on the first living tick after 130.
        FOLLOWUP_UNTIL.put(id, now + FOLLOWUP_TICKS);
        applyPoise(player);
    }

    /** True iff a follow-up is allowed this tick. */
    public static boolean canFollowUp(Player player) {
        Long t = FOLLOWUP_UNTIL.get(player.m_20148_());
        return t != null && player.m_9236_().m_46467_() <= t;
    }

    /** Close the follow-up window immediately. The guard window is unaffected. */
    public static void closeFollowUp(Player player) {
        FOLLOWUP_UNTIL.remove(player.m_20148_());
    }

    private static boolean isGuarding(LivingEntity entity, long gameTime) {
        Long end = GUARD_UNTIL.get(entity.m_20148_());
        // The deadline is inclusive, matching canFollowUp.
        return end != null && gameTime <= end;
    }

    /** Reduce incoming damage while guarding; runs at LOWEST priority. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().f_46443_) return;
        if (!(victim instanceof Player player)) return;
        if (isGuarding(player, player.m_9236_().m_46467_())) {
            event.setAmount(event.getAmount() * (1f - DAMAGE_REDUCTION));
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;
        if (!(entity instanceof Player player)) return;
        UUID id = player.m_20148_();
        // Early exit for players with no brace entry, which is the usual case.
        if (!GUARD_UNTIL.containsKey(id)) return;
        if (!isGuarding(player, player.m_9236_().m_46467_())) {
            GUARD_UNTIL.remove(id);
            // The poise modifier is removed only here, on this player's own tick after the guard
            // ends.
            removePoise(player);
        }
    }

    private static void applyPoise(Player player) {
        var inst = poiseInstance(player);
        if (inst == null) return;
        // Removing first leaves exactly one modifier under this UUID when the brace is re-armed.
        inst.m_22120_(POISE_MODIFIER_UUID);
        inst.m_22118_(new AttributeModifier(POISE_MODIFIER_UUID, "er_stomp_brace", POISE_BONUS,
                AttributeModifier.Operation.ADDITION));
    }

    private static void removePoise(Player player) {
        var inst = poiseInstance(player);
        if (inst != null) inst.m_22120_(POISE_MODIFIER_UUID);
    }

    private static AttributeInstance poiseInstance(Player player) {
        Attribute attr = ForgeRegistries.ATTRIBUTES.getValue(POISE_ATTRIBUTE);
        // This is null when the poise attribute isn't registered, which turns both applying and
        // removing poise into no-ops.
        return attr == null ? null : player.m_21051_(attr);
    }
}
