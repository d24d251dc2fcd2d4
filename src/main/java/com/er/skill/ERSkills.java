/*
 * Builds the three weapon-innate heavy skills when Epic Fight's skill build event fires and keeps
 * them in the public static fields, which stay null until then. Each skill is the same
 * GreatswordHeavySkill given a table of Moves for the two-hand, one-hand and powerstance styles.
 * Only the animations in those tables differ.
 */
package com.er.skill;

import java.util.Map;

import com.er.gameasset.ERStyles;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.ThrustAnimations;
import com.er.skill.GreatswordHeavySkill.Moves;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

/** The mod's weapon-innate skills: one charged heavy attack, differing only in its animations. */
public final class ERSkills {

    public static Skill GREATSWORD_HEAVY;
    public static Skill CLAYMORE_THRUST;
    public static Skill KATANA_THRUST;

    private ERSkills() {}

    public static void buildSkills(SkillBuildEvent event) {
        Moves oneHand = new Moves(GreatswordAnimations.OH_HEAVY_CHARGE, GreatswordAnimations.OH_HEAVY_ATTACK,
                GreatswordAnimations.OH_SECOND_CHARGE, GreatswordAnimations.OH_SECOND_HEAVY_ATTACK,
                GreatswordAnimations.OH_RUN_HEAVY, GreatswordAnimations.OH_AIR_HEAVY);
        // Powerstance has no charge set of its own: it uses the one-hand charge.
        Moves powerstance = oneHand.withRunAndAir(GreatswordAnimations.PS_RUN_HEAVY, GreatswordAnimations.PS_AIR_HEAVY);
        GREATSWORD_HEAVY = build(event, "greatsword_heavy", new Moves(
                GreatswordAnimations.HEAVY_CHARGE, GreatswordAnimations.HEAVY_ATTACK,
                GreatswordAnimations.SECOND_CHARGE, GreatswordAnimations.SECOND_HEAVY_ATTACK,
                GreatswordAnimations.RUN_HEAVY, GreatswordAnimations.AIR_HEAVY), oneHand, powerstance);
        // The claymore thrust changes only the two-hand charge and attack animations. Its two-hand
        // run and air heavies, and its whole one-hand and powerstance sets, are the greatsword's.
        CLAYMORE_THRUST = build(event, "claymore_thrust", new Moves(
                ThrustAnimations.CLAYMORE_CHARGE, ThrustAnimations.CLAYMORE,
                ThrustAnimations.CLAYMORE_SECOND_CHARGE, ThrustAnimations.CLAYMORE_SECOND,
                GreatswordAnimations.RUN_HEAVY, GreatswordAnimations.AIR_HEAVY), oneHand, powerstance);
        Moves katanaOneHand = new Moves(ThrustAnimations.KATANA_OH_CHARGE, ThrustAnimations.KATANA_OH,
                ThrustAnimations.KATANA_OH_SECOND_CHARGE, ThrustAnimations.KATANA_OH_SECOND,
                KatanaAnimations.OH_RUN_HEAVY, KatanaAnimations.OH_AIR_HEAVY);
        // The katana has its own one-hand set, and its powerstance reuses that set's charges with
        // the katana's powerstance run and air heavies.
        KATANA_THRUST = build(event, "katana_thrust", new Moves(
                ThrustAnimations.KATANA_CHARGE, ThrustAnimations.KATANA,
                ThrustAnimations.KATANA_SECOND_CHARGE, ThrustAnimations.KATANA_SECOND,
                KatanaAnimations.RUN_HEAVY, KatanaAnimations.AIR_HEAVY), katanaOneHand,
                katanaOneHand.withRunAndAir(KatanaAnimations.PS_RUN_HEAVY, KatanaAnimations.PS_AIR_HEAVY));
    }

    /**
     * Registers the skill in the er_animations namespace as a held weapon-innate skill, which
     * GreatswordHeavySkill starts as a charge and finishes on cancel. Two-hand, one-hand and
     * powerstance are the only keys of the map it hands over.
     */
    private static Skill build(SkillBuildEvent event, String name, Moves twoHand, Moves oneHand, Moves powerstance) {
        return event.build("er_animations", name, builder -> new GreatswordHeavySkill(
                builder.setCategory(SkillCategories.WEAPON_INNATE).setActivateType(Skill.ActivateType.HELD),
                Map.of(CapabilityItem.Styles.TWO_HAND, twoHand, CapabilityItem.Styles.ONE_HAND, oneHand,
                        ERStyles.POWERSTANCE, powerstance)));
    }
}
