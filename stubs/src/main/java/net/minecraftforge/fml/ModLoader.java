// Stand-in for FML's mod loading: constructs the @Mod classes and posts the loading events in the game's order.
package net.minecraftforge.fml;

import java.util.*;
import mezz.jei.forge.JustEnoughItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;

public class ModLoader {
    /** Every event posted to the mod buses by the last load, in order (tests read e.g. the key mappings or overlays from it). */
    public static final List<Event> POSTED = new ArrayList<>();
    /** Mod id whose bus is being posted to (namespace for ids the mod names without one). */
    public static String activeMod = "minecraft";
    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();

    public static void load(Dist dist, Class<?>... modClasses) {
        FMLEnvironment.dist = dist;
        Set<String> ids = ModList.get().ids;
        ids.add("minecraft");
        ids.add("forge");
        for (Class<?> c : modClasses) ids.add(c.getAnnotation(Mod.class).value());
        for (Class<?> c : modClasses) {
            String id = c.getAnnotation(Mod.class).value();
            activeMod = id;
            FMLJavaModLoadingContext ctx = new FMLJavaModLoadingContext();
            try {
                try { c.getConstructor(FMLJavaModLoadingContext.class).newInstance(ctx); }
                catch (NoSuchMethodException e) { c.getConstructor().newInstance(); }
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
            BUSES.put(id, ctx.getModEventBus());
        }
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistries.byKey(Registries.f_279569_); // made here if no mod did
        for (IForgeRegistry<?> r : ForgeRegistries.all()) postAll(new RegisterEvent(r));
        postAll(new AnimationManager.AnimationRegistryEvent());
        postAll(new SkillBuildEvent());
        postAll(new WeaponCapabilityPresetRegistryEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        postAll(setup);
        setup.work.forEach(Runnable::run);
        postAll(new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_));
        // Each registered tab has its contents generated and its contents event posted once, here
        // during load; in the game Forge posts this event whenever a tab's contents are rebuilt.
        for (ResourceLocation id : tabs.getKeys()) {
            BuildCreativeModeTabContentsEvent e = new BuildCreativeModeTabContentsEvent(ResourceKey.m_135785_(Registries.f_279569_, id));
            tabs.getValue(id).generate(e);
            postAll(e);
        }
        if (dist == Dist.CLIENT) {
            postAll(new RegisterKeyMappingsEvent());
            postAll(new RegisterGuiOverlaysEvent());
            postAll(new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_));
            postAll(new EntityRenderersEvent.RegisterRenderers());
            // Each item gets only a one-quad placeholder model under its inventory variant, unlike
            // the game, which bakes models from resources for blocks and every variant.
            Map<ResourceLocation, BakedModel> models = new LinkedHashMap<>();
            for (ResourceLocation item : ((ForgeRegistry<?>) ForgeRegistries.ITEMS).getKeys())
                models.put(new ModelResourceLocation(item, "inventory"), new SimpleBakedModel(List.of(new BakedQuad())));
            postAll(new ModelEvent.ModifyBakingResult(models));
        }
        if (ModList.get().isLoaded("jei")) JustEnoughItems.runPlugins(modClasses);
    }

    private static void postAll(Event event) {
        POSTED.add(event);
        for (Map.Entry<String, IEventBus> e : BUSES.entrySet()) {
            activeMod = e.getKey();
            e.getValue().post(event);
        }
    }
}
