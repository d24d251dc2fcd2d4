// Stand-in for Minecraft's EntitySelector: finds the entities a selector names, from the source's point of view.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private final char kind; // 'e', 'a', 'p', 's', or ' ' for a player name
    private final String playerName;
    public EntitySelector(char kind, String playerName) { this.kind = kind; this.playerName = playerName; }
    public List<? extends Entity> m_121160_(CommandSourceStack source) { // findEntities
        List<ServerPlayer> players = source.m_81377_().m_6846_().m_11314_();
        switch (kind) {
            // Only the source's level is searched; the game's @e without position arguments covers
            // every level.
            case 'e': { List<Entity> l = new ArrayList<>(); for (Entity e : source.m_81372_().entities()) if (e.m_6084_()) l.add(e); return l; }
            case 'a': return new ArrayList<>(players);
            case 'p': return players.stream().min(Comparator.comparingDouble(p -> p.m_20182_().m_82557_(source.m_81371_()))).map(List::of).orElse(List.of());
            case 's': return source.m_81373_() == null ? List.of() : List.of(source.m_81373_());
            default: { ServerPlayer p = source.m_81377_().m_6846_().m_11255_(playerName); return p == null ? List.of() : List.of(p); }
        }
    }
}
