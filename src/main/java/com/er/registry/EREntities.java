/*
 * Registers the single slash projectile entity type, built from the SlashProjectile constructor in
 * the MISC category, on a deferred register that the mod bus must fire.
 */
package com.er.registry;

import com.er.entity.SlashProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Entity types. */
public final class EREntities {

    private EREntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "er_animations");

    /**
     * The registry name comes from the first argument to register. The id string passed to the
     * last builder call is separate from it.
     */
    public static final RegistryObject<EntityType<SlashProjectile>> SLASH =
            ENTITY_TYPES.register("slash", () -> EntityType.Builder.<SlashProjectile>m_20704_(SlashProjectile::new, MobCategory.MISC)
                    .m_20699_(0.6f, 0.6f)
                    .m_20702_(6)
                    .m_20717_(1)
                    .m_20719_()
                    .m_20698_()
                    .m_20712_("slash"));

    /**
     * Call once with the mod event bus during construction, or SLASH never resolves.
     */
    public static void register(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
    }
}
