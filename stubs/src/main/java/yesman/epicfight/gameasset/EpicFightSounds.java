// Stand-in for Epic Fight's EpicFightSounds: the sounds this mod plays.
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EpicFightSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "epicfight");
    public static final RegistryObject<SoundEvent> SLAM_LIGHT = SOUNDS.register("sfx.ground_slam_small", () -> SoundEvent.m_262824_(new ResourceLocation("epicfight", "sfx.ground_slam_small")));
}
