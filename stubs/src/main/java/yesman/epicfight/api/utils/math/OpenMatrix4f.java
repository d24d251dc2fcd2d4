// Stand-in for Epic Fight's OpenMatrix4f: a pose matrix (only passed around here).
package yesman.epicfight.api.utils.math;

public class OpenMatrix4f {
    public final float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
