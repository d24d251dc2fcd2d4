// Stand-in for Epic Fight's SkillContainer: one slot of a player's skills with its data.
package yesman.epicfight.skill;

import java.util.UUID;
import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class SkillContainer {
    public record SyncPacket(SkillSlot slot, Skill skill, UUID player, boolean toRemote) {}
    private final PlayerPatch<?> executor;
    private final SkillSlot slot;
    private final SkillDataManager dataManager = new SkillDataManager();
    private Skill skill;

    public SkillContainer(PlayerPatch<?> executor, SkillSlot slot) { this.executor = executor; this.slot = slot; }

    public PlayerPatch<?> getExecutor() { return executor; }
    public ServerPlayerPatch getServerExecutor() { return executor instanceof ServerPlayerPatch s ? s : null; }
    public SkillDataManager getDataManager() { return dataManager; }
    public Skill getSkill() { return skill; }
    public boolean isEmpty() { return skill == null; }

    public boolean setSkill(Skill skill) {
        if (this.skill == skill) return false;
        if (this.skill != null) this.skill.onRemoved(this);
        dataManager.clear();
        this.skill = skill;
        if (skill != null) skill.onInitiate(this);
        return true;
    }

    // Host action: the server receiving the player's request to use this slot.
    public boolean requestExecute(FriendlyByteBuf args) {
        if (skill == null || !skill.canExecute(this) || !skill.isExecutableState(executor)) return false;
        if (executor.isLogicalClient()) skill.executeOnClient(this, args); else skill.executeOnServer(this, args);
        return true;
    }

    // Host action: the server receiving the release of a held skill.
    public void requestCancel(FriendlyByteBuf args) { if (skill != null) skill.cancelOnServer(this, args); }

    public void update() { if (skill != null) skill.updateContainer(this); }

    public SyncPacket createSyncPacketToLocalPlayer() { return new SyncPacket(slot, skill, executor.getOriginal().m_20148_(), false); }
    public SyncPacket createSyncPacketToRemotePlayer() { return new SyncPacket(slot, skill, executor.getOriginal().m_20148_(), true); }
}
