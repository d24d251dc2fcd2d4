// Stand-in for Minecraft's DamageSource: message id, direct and causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity, causingEntity;
    /**
     * Takes the message id directly; the game's constructor takes a damage type holder.
     */
    public DamageSource(String msgId, Entity directEntity, Entity causingEntity) { this.msgId = msgId; this.directEntity = directEntity; this.causingEntity = causingEntity; }
    public String m_19385_() { return msgId; } // getMsgId
    public Entity m_7640_() { return directEntity; } // getDirectEntity
    public Entity m_7639_() { return causingEntity; } // getEntity
    @Override public String toString() { return "DamageSource (" + msgId + ")"; }
}
