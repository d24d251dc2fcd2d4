// Stand-in for Epic Fight's AbstractTrailParticle: a trail owned by an entity patch (not drawn).
package yesman.epicfight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.TextureSheetParticle;
import yesman.epicfight.api.client.animation.property.TrailInfo;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;

public class AbstractTrailParticle extends TextureSheetParticle {
    protected final TrailInfo trailInfo;
    protected final EntityPatch<?> owner;

    protected AbstractTrailParticle(ClientLevel level, EntityPatch<?> owner, TrailInfo trailInfo) {
        super(level, owner.getOriginal().m_20185_(), owner.getOriginal().m_20186_(), owner.getOriginal().m_20189_());
        this.owner = owner;
        this.trailInfo = trailInfo;
        this.f_107225_ = trailInfo.trailLifetime();
        this.f_107227_ = trailInfo.rCol(); this.f_107228_ = trailInfo.gCol(); this.f_107229_ = trailInfo.bCol();
    }

    @Override public ParticleRenderType m_7556_() { return ParticleRenderType.f_107431_; }
}
