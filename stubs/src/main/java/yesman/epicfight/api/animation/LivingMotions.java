// Stand-in for Epic Fight's LivingMotions: the motions this mod maps animations to.
package yesman.epicfight.api.animation;

public enum LivingMotions { IDLE, WALK, CHASE, RUN, JUMP, FALL, LANDING_RECOVERY, KNEEL, SNEAK, BLOCK, SWIM, FLY, CREATIVE_FLY, CREATIVE_IDLE }
