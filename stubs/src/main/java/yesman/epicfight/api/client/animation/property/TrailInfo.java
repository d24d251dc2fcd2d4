// Stand-in for Epic Fight's TrailInfo: a weapon trail's joint, tip positions, time window, colour and hand.
package yesman.epicfight.api.client.animation.property;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;

public record TrailInfo(String joint, Vec3 startPos, Vec3 endPos, float startTime, float endTime,
                        float rCol, float gCol, float bCol, int trailLifetime, int interpolateCount, InteractionHand hand) {
    public static final TrailInfo PREVIEWER_DEFAULT_TRAIL = new TrailInfo("Tool_R", new Vec3(0, 0, -0.2), new Vec3(0, 0, -1.6), 0, 1, 1, 1, 1, 4, 7, InteractionHand.MAIN_HAND);

    public Builder unpackAsBuilder() {
        Builder b = new Builder();
        b.joint = joint; b.startPos = startPos; b.endPos = endPos; b.startTime = startTime; b.endTime = endTime;
        b.r = rCol; b.g = gCol; b.b = bCol; b.lifetime = trailLifetime; b.interpolations = interpolateCount; b.hand = hand;
        return b;
    }

    public static class Builder {
        String joint; Vec3 startPos, endPos; float startTime, endTime, r, g, b; int lifetime, interpolations; InteractionHand hand;
        public Builder joint(String joint) { this.joint = joint; return this; }
        public Builder startPos(Vec3 v) { this.startPos = v; return this; }
        public Builder endPos(Vec3 v) { this.endPos = v; return this; }
        public Builder time(float start, float end) { this.startTime = start; this.endTime = end; return this; }
        public Builder r(float r) { this.r = r; return this; }
        public Builder g(float g) { this.g = g; return this; }
        public Builder b(float b) { this.b = b; return this; }
        public Builder lifetime(int lifetime) { this.lifetime = lifetime; return this; }
        public Builder interpolations(int n) { this.interpolations = n; return this; }
        public Builder itemSkinHand(InteractionHand hand) { this.hand = hand; return this; }
        public TrailInfo create() { return new TrailInfo(joint, startPos, endPos, startTime, endTime, r, g, b, lifetime, interpolations, hand); }
    }
}
