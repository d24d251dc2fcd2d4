// Stand-in for Minecraft's Player: game profile, game mode, and the attack a player makes.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private GameType gameMode = GameType.SURVIVAL;
    public Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
        m_21051_(Attributes.f_22279_).m_22100_(0.1);
    }
    public GameProfile m_36316_() { return profile; } // getGameProfile
    @Override public float m_20192_() { return m_6047_() ? 1.27F : 1.62F; } // getEyeHeight
    public void m_143403_(GameType mode) { gameMode = mode; } // setGameMode (ServerPlayer's in vanilla; here for every player)
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; } // isSpectator
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; } // isCreative
    public void m_5706_(Entity target) { // attack: a plain melee hit for the attack-damage attribute
        if (!m_5833_()) target.m_6469_(m_269291_().m_269075_(this), (float) m_21133_(Attributes.f_22281_));
    }
    @Override public String toString() { return "Player[" + profile.getName() + "]"; }
}
