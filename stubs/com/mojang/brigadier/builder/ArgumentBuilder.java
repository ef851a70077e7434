// Stand-in of the host (Brigadier).
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A node of the command tree: a literal word, or an argument when it has a type. */
public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Runs the words from index next on, skipping the children whose requirement the source fails. */
    public int execute(String[] words, int next, CommandContext<S> context) throws CommandSyntaxException {
        if (next == words.length && command != null) {
            return command.run(context);
        }
        for (ArgumentBuilder<S> child : children) {
            // The first child, in the order added, whose requirement holds and which accepts the
            // word is followed, with no retry of the others; Brigadier tries literal children
            // before arguments.
            if (next < words.length && child.requirement.test(context.getSource()) && child.parse(words[next], context)) {
                return child.execute(words, next + 1, context);
            }
        }
        throw new CommandSyntaxException("Unknown or incomplete command: " + String.join(" ", words));
    }

    private boolean parse(String word, CommandContext<S> context) throws CommandSyntaxException {
        if (type == null) {
            return name.equals(word);
        }
        // A parse error thrown here ends the whole command, whereas Brigadier catches it and can
        // try the node's other children.
        context.putArgument(name, type.parse(word));
        return true;
    }
}
