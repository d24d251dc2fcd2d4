// Stand-in for Minecraft's CommandSourceStack: permission level, entity, level, and the failures it was sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerLevel level;
    private final Entity entity;
    private final int permissionLevel;
    public final List<Component> failures = new ArrayList<>();
    public CommandSourceStack(ServerLevel level, Entity entity, int permissionLevel) { this.level = level; this.entity = entity; this.permissionLevel = permissionLevel; }
    public boolean m_6761_(int level) { return permissionLevel >= level; } // hasPermission
    public Entity m_81373_() { return entity; } // getEntity
    public ServerLevel m_81372_() { return level; } // getLevel
    public MinecraftServer m_81377_() { return level.m_7654_(); } // getServer
    public Vec3 m_81371_() { return entity == null ? Vec3.f_82478_ : entity.m_20182_(); } // getPosition
    /**
     * This only records the message, whereas Minecraft sends it to the source's output.
     */
    public void m_81352_(Component message) { failures.add(message); } // sendFailure
}
