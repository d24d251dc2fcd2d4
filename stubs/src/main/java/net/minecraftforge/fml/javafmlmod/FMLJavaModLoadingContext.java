// Stand-in for FML's FMLJavaModLoadingContext: a fresh mod event bus per mod.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    static FMLJavaModLoadingContext current; // the context of the mod being constructed
    private final IEventBus modBus = new EventBus();
    public FMLJavaModLoadingContext() { current = this; }
    /**
     * Returns the last context made, not the mod currently loading.
     */
    public static FMLJavaModLoadingContext get() { return current; }
    public IEventBus getModEventBus() { return modBus; }
}
