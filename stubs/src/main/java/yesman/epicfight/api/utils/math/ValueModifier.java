// Stand-in for Epic Fight's ValueModifier: adder and multiplier combined onto a base value.
package yesman.epicfight.api.utils.math;

public class ValueModifier {
    public float adder = 0, multiplier = 1;
    public static ValueModifier empty() { return new ValueModifier(); }
    public static ValueModifier adder(float v) { ValueModifier m = new ValueModifier(); m.adder = v; return m; }
    public static ValueModifier multiplier(float v) { ValueModifier m = new ValueModifier(); m.multiplier = v; return m; }
    public void attach(ValueModifier o) {
        adder += o.adder;
        multiplier *= o.multiplier;
    }
    public float getTotalValue(float base) { return (base + adder) * multiplier; }
    public String toString() { return "ValueModifier[add=" + adder + ", mul=" + multiplier + "]"; }
}
