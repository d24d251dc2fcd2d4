// Stand-in for Forge's Event: only the members this mod and the stand-ins call.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    public Event() {}
    public boolean isCanceled() { return canceled; }
    public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
