/*
 * Binds the slash projectile entity type to its renderer when the client's renderer registration
 * event fires; the class keeps no state.
 */
package com.er.client;

import com.er.registry.EREntities;

import net.minecraftforge.client.event.EntityRenderersEvent;

/** Entity renderers for the mod's entities. */
public final class EREntityRenderers {

    private EREntityRenderers() {}

    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(EREntities.SLASH.get(), SlashProjectileRenderer::new);
    }
}
