/*
 * Registers one creative-mode tab that uses the Dark Moon Greatsword as its icon and fills its
 * contents from the two weapon lists in ERItems.
 */
package com.er.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** The mod's creative-mode item tab. */
public final class ERCreativeTabs {

    private ERCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "er_animations");

    /**
     * The icon and the contents are passed as lambdas, so ERItems entries are resolved only when
     * the tab builds them, after item registration.
     */
    public static final RegistryObject<CreativeModeTab> WEAPONS = TABS.register("weapons",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.er_animations.weapons"))
                    .m_257737_(() -> new ItemStack(ERItems.DARK_MOON_GREATSWORD.get()))
                    .m_257501_((params, output) -> {
                        // Base and legendary weapons come first, then every property variant, each
                        // in its list's insertion order.
                        ERItems.ALL_WEAPONS.forEach(w -> output.m_246326_(w.get()));
                        ERItems.SKINNED_WEAPONS.forEach(w -> output.m_246326_(w.get()));
                    })
                    .m_257652_());

    /**
     * Call once with the mod event bus, or the tab never appears.
     */
    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }
}
