// Stand-in for Forge's ViewportEvent: only ComputeCameraAngles, which this mod handles.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {
    private final double partialTick;
    public ViewportEvent(double partialTick) { this.partialTick = partialTick; }
    public double getPartialTick() { return partialTick; }

    public static class ComputeCameraAngles extends ViewportEvent {
        /**
         * Yaw is kept but, unlike Forge, has no getter or setter here.
         */
        private float yaw, pitch, roll;
        public ComputeCameraAngles(double partialTick, float yaw, float pitch, float roll) { super(partialTick); this.yaw = yaw; this.pitch = pitch; this.roll = roll; }
        public float getPitch() { return pitch; }
        public void setPitch(float pitch) { this.pitch = pitch; }
        public float getRoll() { return roll; }
        public void setRoll(float roll) { this.roll = roll; }
    }
}
