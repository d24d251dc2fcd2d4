// Stand-in for Epic Fight's ValueModifier: setter, adder and multiplier combined onto a base value.
package yesman.epicfight.api.utils.math;

public class ValueModifier {
    public float setter = Float.NaN, adder = 0, multiplier = 1;
    public static ValueModifier empty() { return new ValueModifier(); }
    public static ValueModifier setter(float v) { ValueModifier m = new ValueModifier(); m.setter = v; return m; }
    public static ValueModifier adder(float v) { ValueModifier m = new ValueModifier(); m.adder = v; return m; }
    public static ValueModifier multiplier(float v) { ValueModifier m = new ValueModifier(); m.multiplier = v; return m; }
    public void attach(ValueModifier o) {
        if (!Float.isNaN(o.setter)) setter = o.setter;
        adder += o.adder;
        multiplier *= o.multiplier;
    }
    public float getTotalValue(float base) { return ((Float.isNaN(setter) ? base : setter) + adder) * multiplier; }
    public String toString() { return "ValueModifier[set=" + setter + ", add=" + adder + ", mul=" + multiplier + "]"; }
}
