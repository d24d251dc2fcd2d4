// Stand-in for Minecraft's EntityArgument: parses @e/@a/@p/@s or a player name into a selector.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static EntityArgument m_91460_() { return new EntityArgument(); } // entities
    public static Collection<? extends Entity> m_91461_(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException { // getEntities
        List<? extends Entity> l = ctx.getArgument(name, EntitySelector.class).m_121160_(ctx.getSource());
        if (l.isEmpty()) throw new CommandSyntaxException("No entity was found");
        return l;
    }
    @Override public EntitySelector parse(StringReader r) throws CommandSyntaxException {
        // Accepts only @e, @a, @p and @s, with no [...] options; Minecraft also accepts @r and
        // bracketed filters.
        if (r.canRead() && r.peek() == '@') {
            r.skip();
            char c = r.canRead() ? r.peek() : ' ';
            if ("eaps".indexOf(c) < 0) throw new CommandSyntaxException("Unknown selector type '@" + c + "'");
            r.skip();
            return new EntitySelector(c, null);
        }
        String name = r.readUnquotedString();
        if (name.isEmpty()) throw new CommandSyntaxException("Invalid name or UUID");
        return new EntitySelector(' ', name);
    }
}
