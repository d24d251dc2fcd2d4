// Stand-in for Epic Fight's ServerPlayerPatch: plays animations here and, looped back, on the matching local player.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
    public ServerPlayerPatch(ServerPlayer original) { super(original); }

    /**
     * Sends no packet; instead the local player's patch with the same UUID replays the animation,
     * standing in for Epic Fight's network sync.
     */
    @Override public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float convertTimeModifier) {
        super.playAnimationSynchronized(animation, convertTimeModifier);
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        if (local != null && local.m_20148_().equals(original.m_20148_())) {
            LocalPlayerPatch client = EpicFightCapabilities.getEntityPatch(local, LocalPlayerPatch.class);
            if (client != null) client.getAnimator().playAnimation(animation, convertTimeModifier);
        }
    }
}
