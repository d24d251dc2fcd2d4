package com.er.client;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.Layer;
import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;

/**
 * Guard poses play on Epic Fight's composite layer, above the living motion, so the arms
 * hold the guard while the base layer keeps walking the legs.
 */
public final class GreatswordGuardLayer {

    private GreatswordGuardLayer() {}

    public static void apply(StaticAnimation animation) {
        animation.addProperty(ClientAnimationProperties.LAYER_TYPE, Layer.LayerType.COMPOSITE_LAYER);
        animation.addProperty(ClientAnimationProperties.PRIORITY, Layer.Priority.HIGHEST);
    }
}
