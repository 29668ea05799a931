// Stand-in for Brigadier's ArgumentType: parses one word, throwing on bad input.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);

    static <T extends Comparable<T>> T inRange(T value, T min, T max) {
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) throw new IllegalArgumentException("Value must be between " + min + " and " + max + ", found " + value);
        return value;
    }
}
