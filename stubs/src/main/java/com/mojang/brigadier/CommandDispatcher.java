// Stand-in for brigadier's CommandDispatcher: registers literal trees, parses a line against them and runs the command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.children.put(node.name, node);
        return node;
    }
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader r = new StringReader(input);
        CommandContext<S> ctx = new CommandContext<>(source);
        CommandNode<S> node = root;
        while (r.canRead()) {
            if (node != root) {
                if (r.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at position " + r.getCursor() + ": " + input);
                r.skip();
            }
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            // This loop commits to the first child, in map order, that parses and ends at a space
            // or at the end of input, and it never backtracks if a later word fails. Brigadier
            // tries every matching child and keeps the best parse.
            for (CommandNode<S> child : node.children.values()) {
                if (!child.requirement.test(source)) continue;
                int start = r.getCursor();
                try {
                    if (child.type == null) {
                        if (!r.readUnquotedString().equals(child.name)) { r.setCursor(start); continue; }
                    } else ctx.putArgument(child.name, child.type.parse(r));
                    if (r.canRead() && r.peek() != ' ') { r.setCursor(start); continue; }
                    next = child;
                    break;
                } catch (CommandSyntaxException e) { r.setCursor(start); failure = e; }
            }
            if (next == null) {
                if (failure != null) throw failure;
                throw new CommandSyntaxException((node == root ? "Unknown command" : "Incorrect argument for command") + " at position " + r.getCursor() + ": " + input);
            }
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(ctx);
    }
}
