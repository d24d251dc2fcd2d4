// Stand-in for Epic Fight's mod class: registers its attributes/items/sounds, animations, skills and presets, and ticks patches.
package yesman.epicfight.main;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.gameasset.EpicFightSkills;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;
import yesman.epicfight.world.item.EpicFightItems;

@Mod(EpicFightMod.MODID)
public class EpicFightMod {
    public static final String MODID = "epicfight";

    public EpicFightMod(FMLJavaModLoadingContext ctx) {
        IEventBus bus = ctx.getModEventBus();
        EpicFightAttributes.ATTRIBUTES.register(bus);
        EpicFightItems.ITEMS.register(bus);
        EpicFightSounds.SOUNDS.register(bus);
        bus.addListener(Animations::build);
        bus.addListener(EpicFightSkills::build);
        bus.addListener(EpicFightMod::registerPresets);
        MinecraftForge.EVENT_BUS.addListener(EpicFightMod::onLivingTick);
    }

    private static void registerPresets(WeaponCapabilityPresetRegistryEvent event) {
        event.getTypeEntry().put(new ResourceLocation(MODID, "sword"), item -> WeaponCapability.builder().category(CapabilityItem.WeaponCategories.SWORD));
        event.getTypeEntry().put(new ResourceLocation(MODID, "greatsword"), item -> WeaponCapability.builder().category(CapabilityItem.WeaponCategories.GREATSWORD).styleProvider(p -> CapabilityItem.Styles.TWO_HAND));
        event.getTypeEntry().put(new ResourceLocation(MODID, "tachi"), item -> WeaponCapability.builder().category(CapabilityItem.WeaponCategories.TACHI).styleProvider(p -> CapabilityItem.Styles.TWO_HAND));
    }

    private static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
        if (patch != null) patch.tick();
    }
}
