// Stand-in for Epic Fight's client animation Layer: only the layer types and priorities.
package yesman.epicfight.api.client.animation;

public class Layer {
    public enum LayerType { BASE_LAYER, COMPOSITE_LAYER }
    public enum Priority { LOWEST, LOW, MIDDLE, HIGH, HIGHEST }
}
