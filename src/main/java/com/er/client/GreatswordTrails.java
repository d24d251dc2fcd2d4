/*
 * Attaches weapon trail effects to animations by building TrailInfo values from the library's
 * previewer default trail and storing them under the TRAIL_EFFECT property. Every public method
 * sends its trails through buildTrail, so all of them share one colour, near point, lifetime and
 * interpolation count. The methods differ only in which joints, hands, tip distance and time
 * windows they use. The single-hand methods add one right-hand trail. The dual methods add a right
 * and a left trail over the same window. The per-phase method gives each of its two trails its own
 * hand and window.
 */
package com.er.client;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;
import yesman.epicfight.api.client.animation.property.TrailInfo;

public final class GreatswordTrails {
    private GreatswordTrails() {}

    private static final Vec3 TIP_NEAR = new Vec3(0.0, 0.0, -0.3);
    /**
     * Each trail runs along the joint's z axis from TIP_NEAR to its far point, a span of 1.8 units
     * here and 1.58 with the katana tip.
     */
    private static final Vec3 TIP_FAR = new Vec3(0.0, 0.0, -2.1);
    private static final Vec3 KATANA_TIP_FAR = new Vec3(0.0, 0.0, -1.88);

    /**
     * These grey 0.7 channels equal TrailColors.NEUTRAL.
     */
    private static final float TRAIL_R = 0.7f;
    private static final float TRAIL_G = 0.7f;
    private static final float TRAIL_B = 0.7f;

    private static final int TRAIL_LIFETIME = 3;

    private static final int TRAIL_INTERPOLATIONS = 8;

    public static void add(StaticAnimation anim, float startTime, float endTime) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT,
                List.of(buildTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime, TIP_FAR)));
    }

    public static void addKatana(StaticAnimation anim, float startTime, float endTime) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT,
                List.of(buildTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime, KATANA_TIP_FAR)));
    }

    public static void addDual(StaticAnimation anim, float startTime, float endTime) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT, List.of(
                buildTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime, TIP_FAR),
                buildTrail("Tool_L", InteractionHand.OFF_HAND,  startTime, endTime, TIP_FAR)));
    }

    public static void addDualKatana(StaticAnimation anim, float startTime, float endTime) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT, List.of(
                buildTrail("Tool_R", InteractionHand.MAIN_HAND, startTime, endTime, KATANA_TIP_FAR),
                buildTrail("Tool_L", InteractionHand.OFF_HAND,  startTime, endTime, KATANA_TIP_FAR)));
    }

    /**
     * Each trail's joint follows from its hand, so passing the same hand twice puts both trails on
     * one joint, each with its own time window.
     */
    public static void addKatanaPerPhase(StaticAnimation anim,
            InteractionHand hand1, float start1, float end1,
            InteractionHand hand2, float start2, float end2) {
        anim.addProperty(ClientAnimationProperties.TRAIL_EFFECT, List.of(
                buildTrail(jointOf(hand1), hand1, start1, end1, KATANA_TIP_FAR),
                buildTrail(jointOf(hand2), hand2, start2, end2, KATANA_TIP_FAR)));
    }

    /**
     * Any hand other than MAIN_HAND maps to the left joint.
     */
    private static String jointOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? "Tool_R" : "Tool_L";
    }

    /**
     * Only the fields set here change, and every other setting keeps its value from
     * PREVIEWER_DEFAULT_TRAIL.
     */
    private static TrailInfo buildTrail(String joint, InteractionHand hand, float startTime, float endTime, Vec3 far) {
        return TrailInfo.PREVIEWER_DEFAULT_TRAIL.unpackAsBuilder()
                .joint(joint)
                .startPos(TIP_NEAR)
                .endPos(far)
                .time(startTime, endTime)
                .r(TRAIL_R).g(TRAIL_G).b(TRAIL_B)
                .lifetime(TRAIL_LIFETIME)
                .interpolations(TRAIL_INTERPOLATIONS)
                .itemSkinHand(hand)
                .create();
    }
}
