package com.er;

import com.er.client.BuildupBarOverlay;
import com.er.client.ERClientEvents;
import com.er.client.EREntityRenderers;
import com.er.client.ERKeybinds;
import com.er.client.ERParticleProviders;
import com.er.client.EmissiveItemModels;
import com.er.client.OccultRestoreOverlay;
import com.er.combat.PoiseStanceIntegration;
import com.er.combat.PowerstanceCombat;
import com.er.combat.StompTracker;
import com.er.gameasset.ERWeapons;
import com.er.gameasset.GreatswordAnimations;
import com.er.particle.ERParticles;
import com.er.registry.ERCreativeTabs;
import com.er.registry.EREntities;
import com.er.registry.ERItems;
import com.er.registry.ERRecipes;
import com.er.skill.ERSkills;
import com.er.status.ERMobEffects;
import com.er.status.ERNetwork;
import com.er.status.StatusEvents;
import com.er.weapon.SlashFiring;
import com.er.weapon.WeaponPropertyEvents;
import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

/**
 * Epic Fight: ER Animations — main mod entrypoint.
 *
 * <p>Registers the mod's deferred registers, networking, Epic Fight
 * animation/weapon/skill hooks, gameplay event handlers and, on the client,
 * keybinds, HUD overlays, particle providers and renderers.
 */
@Mod(ERAnimations.MOD_ID)
public class ERAnimations {

    public static final String MOD_ID = "er_animations";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Forge builds this with the mod's loading context. The deferred registers must be attached to
     * the mod bus here, before the registry events fire.
     */
    public ERAnimations(FMLJavaModLoadingContext ctx) {
        IEventBus modBus = ctx.getModEventBus();

        // Register all custom items via Deferred Register.
        ERItems.register(modBus);

        // Register creative tabs.
        ERCreativeTabs.register(modBus);

        // Register custom crafting recipe serializers.
        ERRecipes.register(modBus);

        // Register custom mob effects.
        ERMobEffects.register(modBus);

        // Register custom particle types.
        ERParticles.register(modBus);

        // Register custom entity types.
        EREntities.register(modBus);

        // Register the mod networking channel.
        ERNetwork.register();

        // Both are mod-bus lifecycle listeners. addCreative is called once per creative tab, so it
        // filters on the tab key itself.
        modBus.addListener(this::addCreative);
        modBus.addListener(this::commonSetup);

        // ---- Animation registration (Epic Fight) ----
        modBus.addListener(GreatswordAnimations::register);

        // ---- Weapon combat behaviour (Epic Fight) ----
        // Attach weapon capability presets in the capability registry event.
        modBus.addListener(ERWeapons::register);
        // Register our custom weapon-exclusive skills.
        modBus.addListener(ERSkills::buildSkills);

        // Forge events we listen for.
        MinecraftForge.EVENT_BUS.register(ERGameplayEvents.class);

        // ---- Powerstance combat (Epic Fight) ----
        MinecraftForge.EVENT_BUS.register(PowerstanceCombat.class);

        // ---- Custom status buildups (server) ----
        MinecraftForge.EVENT_BUS.register(StatusEvents.class);

        // ---- Custom skill combat behaviours ----
        MinecraftForge.EVENT_BUS.register(WeaponPropertyEvents.class);
        // Slash projectile firing.
        MinecraftForge.EVENT_BUS.register(SlashFiring.class);

        // ---- Stomp Attacks (server) ----
        MinecraftForge.EVENT_BUS.register(StompTracker.class);

        // Rendering, keybind, overlay and model hooks are only registered when running on the
        // physical client. A dedicated server therefore never subscribes to client-only events.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Client-side event handlers.
            MinecraftForge.EVENT_BUS.register(ERClientEvents.class);

            // Mod keybinds.
            modBus.addListener(ERKeybinds::register);
            // ERKeybinds is hooked on both buses. The mod-bus listener handles key registration,
            // and registering the class subscribes its static @SubscribeEvent handlers on the
            // Forge bus.
            MinecraftForge.EVENT_BUS.register(ERKeybinds.class);

            // Custom status-buildup bars HUD.
            modBus.addListener(BuildupBarOverlay::onRegisterOverlays);
            // Occult restore overlay.
            modBus.addListener(OccultRestoreOverlay::onRegisterOverlays);

            // Particle providers, entity renderers and emissive item models.
            modBus.addListener(ERParticleProviders::onRegisterProviders);
            modBus.addListener(EREntityRenderers::onRegisterRenderers);
            modBus.addListener(EmissiveItemModels::onModifyBakingResult);
        }

        LOGGER.info("Epic Fight: ER Animations loaded.");
    }

    private void commonSetup(FMLCommonSetupEvent e) {
        // enqueueWork runs the multiplier registration on the main thread after the parallel setup
        // phase, rather than alongside other mods' setup.
        e.enqueueWork(PoiseStanceIntegration::registerFlatMultipliers);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent e) {
        // Only this one tab receives the weapons. Every entry of ALL_WEAPONS is appended in list
        // order.
        if (e.getTabKey() == CreativeModeTabs.f_256797_) {
            ERItems.ALL_WEAPONS.forEach(w -> e.m_246326_(w.get()));
        }
    }
}
