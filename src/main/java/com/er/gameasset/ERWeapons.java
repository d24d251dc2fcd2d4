/*
 * Registers three weapon-capability presets on the registry event and supplies the builder
 * functions and style providers they use. The register method stores functions keyed by resource
 * location rather than building anything itself, so the katana and claymore builders run only when
 * the event's consumer invokes them for an item. Each builder fixes a weapon category, a collider,
 * a per-entity style provider, an innate skill for the COMMON style, an impact attribute, and, for
 * each of TWO_HAND, ONE_HAND and POWERSTANCE, an attack combo plus animations for the living
 * motions. Each style provider inspects the entity's offhand every time it is called and picks one
 * of those three styles, so the combo and motion set in use can change as the offhand changes.
 * POWERSTANCE comes from ERStyles, whose static initializer loads the built-in styles before
 * assigning its own ordinal.
 */
package com.er.gameasset;

import com.er.registry.ERItems;
import com.er.skill.ERSkills;
import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;

import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.Style;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

/**
 * Custom weapon-capability presets. Style is picked automatically:
 * TWO_HAND (empty offhand), POWERSTANCE (offhand holds a weapon of the same
 * category) or ONE_HAND (anything else in the offhand).
 */
public class ERWeapons {

    /**
     * Two of the three entries share the same claymore function, so both greatsword keys yield
     * builders with identical settings, including the per-stack innate-skill choice. The katana
     * entry is given only the er_animations key.
     */
    public static void register(WeaponCapabilityPresetRegistryEvent event) {
        // Holding the method reference in a local lets both greatsword puts receive one Function
        // instance rather than two separate method references.
        Function<Item, CapabilityItem.Builder> claymore = ERWeapons::claymore;
        // Preset keyed under the er_animations namespace.
        event.getTypeEntry().put(ResourceLocation.fromNamespaceAndPath("er_animations", "greatsword"), claymore);
        // Also replace Epic Fight's own greatsword preset with this one.
        event.getTypeEntry().put(ResourceLocation.fromNamespaceAndPath("epicfight", "greatsword"), claymore);
        // Katanas get their own preset with KATANA_THRUST as innate skill.
        event.getTypeEntry().put(ResourceLocation.fromNamespaceAndPath("er_animations", "katana"),
                ERWeapons::katana);
    }

    /**
     * Builds the katana preset in the TACHI category with an impact modifier of 2.0, half the
     * claymore's 4.0. TWO_HAND and ONE_HAND each receive a seven-entry combo, five AUTO animations
     * then DASH and JUMP variants, while POWERSTANCE receives six, four PS_AUTO animations
     * followed by the one-handed OH_DASH and OH_JUMP. POWERSTANCE also reuses the ONE_HAND motion
     * animations for every living motion.
     */
    private static CapabilityItem.Builder katana(Item item) {
        // Each livingMotionModifier call names its style explicitly, so the indentation under each
        // newStyleCombo is layout only and does not bind a call to the preceding combo. BLOCK maps
        // to KatanaAnimations.GUARD in all three styles, and SWIM, FLY, CREATIVE_FLY and
        // CREATIVE_IDLE all fall back to Epic Fight's BIPED_HOLD_TACHI animation.
        return WeaponCapability.builder()
                .category(CapabilityItem.WeaponCategories.TACHI)
                .collider(KatanaAnimations.COLLIDER)
                .styleProvider(ERWeapons::katanaStyle)
                .innateSkill(CapabilityItem.Styles.COMMON, (itemstack) -> ERSkills.KATANA_THRUST)
                .addStyleAttibutes(CapabilityItem.Styles.COMMON,
                        Pair.of(EpicFightAttributes.IMPACT.get(), EpicFightAttributes.getImpactModifier(2.0D)))
                .newStyleCombo(CapabilityItem.Styles.TWO_HAND,
                        KatanaAnimations.AUTO1, KatanaAnimations.AUTO2, KatanaAnimations.AUTO3, KatanaAnimations.AUTO4,
                        KatanaAnimations.AUTO5, KatanaAnimations.DASH, KatanaAnimations.JUMP)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.IDLE,             KatanaAnimations.HOLD)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.WALK,             KatanaAnimations.WALK)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.CHASE,            KatanaAnimations.WALK)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.RUN,              KatanaAnimations.RUN)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.JUMP,             KatanaAnimations.JUMP_MOTION)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.FALL,             KatanaAnimations.FALL)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.LANDING_RECOVERY, KatanaAnimations.LANDING)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.KNEEL,            KatanaAnimations.SNEAK_IDLE)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.SNEAK,            KatanaAnimations.SNEAK_WALK)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.BLOCK,            KatanaAnimations.GUARD)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.SWIM,             Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.FLY,              Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.CREATIVE_FLY,     Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.CREATIVE_IDLE,    Animations.BIPED_HOLD_TACHI)
                .newStyleCombo(CapabilityItem.Styles.ONE_HAND,
                        KatanaAnimations.OH_AUTO1, KatanaAnimations.OH_AUTO2, KatanaAnimations.OH_AUTO3, KatanaAnimations.OH_AUTO4,
                        KatanaAnimations.OH_AUTO5, KatanaAnimations.OH_DASH, KatanaAnimations.OH_JUMP)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.IDLE,             KatanaAnimations.OH_HOLD)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.WALK,             KatanaAnimations.OH_WALK)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.CHASE,            KatanaAnimations.OH_WALK)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.RUN,              KatanaAnimations.OH_RUN)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.JUMP,             KatanaAnimations.OH_JUMP_MOTION)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.FALL,             KatanaAnimations.OH_FALL)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.LANDING_RECOVERY, KatanaAnimations.OH_LANDING)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.KNEEL,            KatanaAnimations.OH_SNEAK_IDLE)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.SNEAK,            KatanaAnimations.OH_SNEAK_WALK)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.BLOCK,            KatanaAnimations.GUARD)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.SWIM,             Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.FLY,              Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.CREATIVE_FLY,     Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.CREATIVE_IDLE,    Animations.BIPED_HOLD_TACHI)
                .newStyleCombo(ERStyles.POWERSTANCE,
                        KatanaAnimations.PS_AUTO1, KatanaAnimations.PS_AUTO2, KatanaAnimations.PS_AUTO3, KatanaAnimations.PS_AUTO4,
                        KatanaAnimations.OH_DASH, KatanaAnimations.OH_JUMP)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.IDLE,             KatanaAnimations.OH_HOLD)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.WALK,             KatanaAnimations.OH_WALK)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.CHASE,            KatanaAnimations.OH_WALK)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.RUN,              KatanaAnimations.OH_RUN)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.JUMP,             KatanaAnimations.OH_JUMP_MOTION)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.FALL,             KatanaAnimations.OH_FALL)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.LANDING_RECOVERY, KatanaAnimations.OH_LANDING)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.KNEEL,            KatanaAnimations.OH_SNEAK_IDLE)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.SNEAK,            KatanaAnimations.OH_SNEAK_WALK)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.BLOCK,            KatanaAnimations.GUARD)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.SWIM,             Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.FLY,              Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.CREATIVE_FLY,     Animations.BIPED_HOLD_TACHI)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.CREATIVE_IDLE,    Animations.BIPED_HOLD_TACHI);
    }

    /** Empty offhand: TWO_HAND; offhand tachi: POWERSTANCE; anything else: ONE_HAND. */
    private static Style katanaStyle(LivingEntityPatch<?> entitypatch) {
        // This check on the original entity runs before any capability lookup, so when it is true
        // TWO_HAND is returned without consulting the offhand capability at all, and the category
        // test below only sees entities that fail it.
        if (entitypatch.getOriginal().m_21206_().m_41619_())
            return CapabilityItem.Styles.TWO_HAND;
        // The result may be null, as the next line guards, so a missing offhand capability must
        // not be dereferenced.
        CapabilityItem offhandCap = entitypatch.getHoldingItemCapability(InteractionHand.OFF_HAND);
        // Only an exact TACHI category match selects POWERSTANCE. For example, a katana in the
        // main hand with a greatsword in the offhand has category GREATSWORD here, so the
        // comparison is false and the method falls through to ONE_HAND.
        if (offhandCap != null && offhandCap.getWeaponCategory() == CapabilityItem.WeaponCategories.TACHI)
            return ERStyles.POWERSTANCE;
        // Reached both when the offhand capability is null and when it belongs to any category
        // other than TACHI, so anything held in the offhand that fails the first check ends in
        // ONE_HAND.
        return CapabilityItem.Styles.ONE_HAND;
    }

    /**
     * Builds the greatsword preset in the GREATSWORD category with an impact modifier of 4.0. The
     * innate-skill function receives the item stack each time it is applied and checks its
     * m_41720_ result with isClaymore, so the same preset yields CLAYMORE_THRUST for one stack and
     * GREATSWORD_HEAVY for another. TWO_HAND and ONE_HAND get six-entry combos, four AUTO
     * animations then DASH and JUMP variants, while POWERSTANCE gets five: three PS_AUTO
     * animations plus the one-handed OH_DASH and OH_JUMP.
     */
    private static CapabilityItem.Builder claymore(Item item) {
        // As in the katana preset, BLOCK uses GreatswordAnimations.GUARD for every style,
        // POWERSTANCE reuses the one-handed motion set, and SWIM, FLY, CREATIVE_FLY and
        // CREATIVE_IDLE use Epic Fight's BIPED_HOLD_GREATSWORD for all three styles.
        return WeaponCapability.builder()
                .category(CapabilityItem.WeaponCategories.GREATSWORD)
                .collider(GreatswordAnimations.COLLIDER)
                .styleProvider(ERWeapons::styleFor)
                // Claymores (and items based on one) get CLAYMORE_THRUST,
                // every other greatsword gets GREATSWORD_HEAVY.
                .innateSkill(CapabilityItem.Styles.COMMON, (itemstack) ->
                        isClaymore(itemstack.m_41720_()) ? ERSkills.CLAYMORE_THRUST
                                                         : ERSkills.GREATSWORD_HEAVY)
                .addStyleAttibutes(CapabilityItem.Styles.COMMON,
                        Pair.of(EpicFightAttributes.IMPACT.get(),
                                EpicFightAttributes.getImpactModifier(4.0)))
                // TWO_HAND: offhand is empty.
                    .newStyleCombo(CapabilityItem.Styles.TWO_HAND,
                            GreatswordAnimations.AUTO1, GreatswordAnimations.AUTO2, GreatswordAnimations.AUTO3, GreatswordAnimations.AUTO4,
                            GreatswordAnimations.DASH, GreatswordAnimations.JUMP)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.IDLE,             GreatswordAnimations.HOLD)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.WALK,             GreatswordAnimations.WALK)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.CHASE,            GreatswordAnimations.WALK)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.RUN,              GreatswordAnimations.RUN)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.JUMP,             GreatswordAnimations.GREATSWORD_JUMP)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.FALL,             GreatswordAnimations.GREATSWORD_FALL)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.LANDING_RECOVERY, GreatswordAnimations.GREATSWORD_LANDING)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.KNEEL,            GreatswordAnimations.GREATSWORD_SNEAK_IDLE)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.SNEAK,            GreatswordAnimations.GREATSWORD_SNEAK_WALK)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.BLOCK,            GreatswordAnimations.GUARD)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.SWIM,             Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.FLY,              Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.CREATIVE_FLY,     Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.CREATIVE_IDLE,    Animations.BIPED_HOLD_GREATSWORD)
                .newStyleCombo(CapabilityItem.Styles.ONE_HAND,
                        GreatswordAnimations.OH_AUTO1, GreatswordAnimations.OH_AUTO2, GreatswordAnimations.OH_AUTO3, GreatswordAnimations.OH_AUTO4,
                        GreatswordAnimations.OH_DASH, GreatswordAnimations.OH_JUMP)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.IDLE,             GreatswordAnimations.OH_HOLD)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.WALK,             GreatswordAnimations.OH_WALK)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.CHASE,            GreatswordAnimations.OH_WALK)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.RUN,              GreatswordAnimations.OH_RUN)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.JUMP,             GreatswordAnimations.OH_JUMP_MOTION)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.FALL,             GreatswordAnimations.OH_FALL)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.LANDING_RECOVERY, GreatswordAnimations.OH_LANDING)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.KNEEL,            GreatswordAnimations.OH_SNEAK_IDLE)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.SNEAK,            GreatswordAnimations.OH_SNEAK_WALK)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.BLOCK,            GreatswordAnimations.GUARD)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.SWIM,             Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.FLY,              Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.CREATIVE_FLY,     Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(CapabilityItem.Styles.ONE_HAND, LivingMotions.CREATIVE_IDLE,    Animations.BIPED_HOLD_GREATSWORD)
                // POWERSTANCE: both hands hold greatswords.
                .newStyleCombo(ERStyles.POWERSTANCE,
                        GreatswordAnimations.PS_AUTO1, GreatswordAnimations.PS_AUTO2, GreatswordAnimations.PS_AUTO3,
                        GreatswordAnimations.OH_DASH, GreatswordAnimations.OH_JUMP)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.IDLE,             GreatswordAnimations.OH_HOLD)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.WALK,             GreatswordAnimations.OH_WALK)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.CHASE,            GreatswordAnimations.OH_WALK)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.RUN,              GreatswordAnimations.OH_RUN)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.JUMP,             GreatswordAnimations.OH_JUMP_MOTION)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.FALL,             GreatswordAnimations.OH_FALL)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.LANDING_RECOVERY, GreatswordAnimations.OH_LANDING)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.KNEEL,            GreatswordAnimations.OH_SNEAK_IDLE)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.SNEAK,            GreatswordAnimations.OH_SNEAK_WALK)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.BLOCK,            GreatswordAnimations.GUARD)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.SWIM,             Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.FLY,              Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.CREATIVE_FLY,     Animations.BIPED_HOLD_GREATSWORD)
                    .livingMotionModifier(ERStyles.POWERSTANCE, LivingMotions.CREATIVE_IDLE,    Animations.BIPED_HOLD_GREATSWORD);
    }

    /** True for the Claymore itself or any item whose registered base is the Claymore. */
    private static boolean isClaymore(Item item) {
        // Compares by reference against the registered Claymore, which answers the direct case
        // without looking up a base item.
        if (item == ERItems.CLAYMORE.get()) return true;
        // The null check on the next line shows this lookup can return null.
        Item base = ERItems.baseOf(item);
        // Only one baseOf step is taken, so the result is true when the item's own recorded base
        // is the Claymore; whether a chain of bases reaches it depends on what baseOf itself
        // returns. For an item with no recorded base, base is null and the method returns false.
        return base != null && base == ERItems.CLAYMORE.get();
    }

    /** Empty offhand: TWO_HAND; offhand greatsword: POWERSTANCE; anything else: ONE_HAND. */
    private static Style styleFor(LivingEntityPatch<?> entitypatch) {
        // Same decision order as katanaStyle: the m_21206_ and m_41619_ check on the original
        // entity is made first and returns TWO_HAND before the offhand capability is fetched.
        if (entitypatch.getOriginal().m_21206_().m_41619_()) return CapabilityItem.Styles.TWO_HAND;
        // May be null, which the following condition checks before reading the weapon category.
        CapabilityItem offhandCap = entitypatch.getHoldingItemCapability(InteractionHand.OFF_HAND);
        // Only the GREATSWORD category selects POWERSTANCE. For example, a greatsword in the main
        // hand with a katana in the offhand reads TACHI here, fails the comparison and ends in
        // ONE_HAND, while two greatswords give POWERSTANCE.
        if (offhandCap != null && offhandCap.getWeaponCategory() == CapabilityItem.WeaponCategories.GREATSWORD)
            return ERStyles.POWERSTANCE;
        // Covers a null offhand capability as well as any non-greatsword category, so every
        // offhand that fails the first check and is not a greatsword is treated as ONE_HAND.
        return CapabilityItem.Styles.ONE_HAND;
    }
}
