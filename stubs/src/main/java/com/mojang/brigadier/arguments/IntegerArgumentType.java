// Stand-in for Brigadier's IntegerArgumentType; holds only the members this project calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;
    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    /**
     * Brigadier also has integer() and integer(min) overloads; only the bounded form is here.
     */
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
    @Override public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor(), value = reader.readInt();
        if (value < min || value > max) { reader.setCursor(start); throw reader.error("Integer must not be " + (value < min ? "less than " + min : "more than " + max) + ", found " + value); }
        return value;
    }
}
