// Stand-in for Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }

    public static boolean getBool(CommandContext<?> context, String name) { return context.getArgument(name, Boolean.class); }

    public Boolean parse(String word) {
        if (word.matches("true|false")) return Boolean.parseBoolean(word);
        // Throws IllegalArgumentException, where Brigadier throws CommandSyntaxException.
        throw new IllegalArgumentException("Expected true or false, found " + word);
    }
}
