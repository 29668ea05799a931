// Stand-in for Brigadier's literal and argument builders, which here are also the command tree's nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }

    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

    public ArgumentBuilder<S> child(String word, Map<String, Object> arguments) {
        for (ArgumentBuilder<S> child : children) {
            // An argument child takes any word and throws on a bad parse; Brigadier prefers a
            // matching literal.
            if (child.type != null) arguments.put(child.name, child.type.parse(word));
            if (child.type != null || child.name.equals(word)) return child;
        }
        throw new IllegalArgumentException("Unknown command word: " + word);
    }
}
