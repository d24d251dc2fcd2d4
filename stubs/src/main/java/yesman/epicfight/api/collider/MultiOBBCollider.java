// Stand-in for Epic Fight's MultiOBBCollider: oriented boxes swept along a blade (shape data only).
package yesman.epicfight.api.collider;

public class MultiOBBCollider extends Collider {
    public final int arrayLength;
    public final double[] size;
    public MultiOBBCollider(int arrayLength, double sizeX, double sizeY, double sizeZ, double centerX, double centerY, double centerZ) {
        super(new double[]{centerX, centerY, centerZ});
        this.arrayLength = arrayLength;
        this.size = new double[]{sizeX, sizeY, sizeZ};
    }
}
