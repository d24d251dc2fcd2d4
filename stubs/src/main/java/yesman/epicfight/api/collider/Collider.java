// Stand-in for Epic Fight's Collider: shape data only (no hit maths).
package yesman.epicfight.api.collider;

public abstract class Collider {
    public final double[] center;
    protected Collider(double[] center) { this.center = center; }
}
