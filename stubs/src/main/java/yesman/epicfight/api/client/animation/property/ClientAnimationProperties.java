// Stand-in for Epic Fight's ClientAnimationProperties: the trail and layer properties.
package yesman.epicfight.api.client.animation.property;

import java.util.List;
import yesman.epicfight.api.client.animation.Layer;
import yesman.epicfight.api.animation.property.AnimationProperty.StaticAnimationProperty;

public class ClientAnimationProperties {
    public static final StaticAnimationProperty<List<TrailInfo>> TRAIL_EFFECT = new StaticAnimationProperty<>();
    public static final StaticAnimationProperty<Layer.LayerType> LAYER_TYPE = new StaticAnimationProperty<>();
    public static final StaticAnimationProperty<Layer.Priority> PRIORITY = new StaticAnimationProperty<>();
}
