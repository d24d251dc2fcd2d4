// Stand-in for Minecraft's ServerLevel: the server's level; particles it sends are recorded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<Object[]> sentParticles = new ArrayList<>();
    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }
    @Override public MinecraftServer m_7654_() { return server; }
    /**
     * Records the call instead of sending anything, and counts every player in the level, where
     * the real method counts only the players near enough to receive it.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        sentParticles.add(new Object[]{type, x, y, z, count, dx, dy, dz, speed});
        return m_6907_().size();
    }
}
