// Stand-in for the Epic Fight Poise add-on's mod class: registers the poise attribute.
package com.epicfightaddon;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(EpicFightPoise.MODID)
public class EpicFightPoise {
    public static final String MODID = "epicfight_poise";
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, MODID);
    public static final RegistryObject<Attribute> POISE = ATTRIBUTES.register("poise", () -> new RangedAttribute("attribute.name.epicfight_poise.poise", 0.0D, 0.0D, 100000.0D));

    public EpicFightPoise(FMLJavaModLoadingContext ctx) { ATTRIBUTES.register(ctx.getModEventBus()); }
}
