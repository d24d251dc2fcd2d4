// Stand-in for Minecraft's DamageSources: only the sources this mod and the stand-ins make.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("magic", null, null); } // magic
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource("indirectMagic", direct, causing); } // indirectMagic
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player); } // playerAttack
}
