// Stand-in for brigadier's FloatArgumentType: a float with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float min;
    private FloatArgumentType(float min) { this.min = min; }
    public static FloatArgumentType floatArg(float min) { return new FloatArgumentType(min); }
    public static float getFloat(CommandContext<?> ctx, String name) { return ctx.getArgument(name, Float.class); }
    @Override public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        float f = reader.readFloat();
        // Brigadier also rejects values above Float.MAX_VALUE, such as an overflow to infinity;
        // this stub does not.
        if (f < min) { reader.setCursor(start); throw new CommandSyntaxException("Float must not be less than " + min + ", found " + f); }
        return f;
    }
}
