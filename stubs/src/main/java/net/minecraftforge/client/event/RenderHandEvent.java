// Stand-in for Forge's RenderHandEvent (cancellable): only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Event;

public class RenderHandEvent extends Event {
    /**
     * No getHand here, unlike Forge.
     */
    private final InteractionHand hand;
    private final float partialTick;
    public RenderHandEvent(InteractionHand hand, float partialTick) { this.hand = hand; this.partialTick = partialTick; }
    public float getPartialTick() { return partialTick; }
}
