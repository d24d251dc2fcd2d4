// Stand-in for Minecraft's Entity: position, motion, look, UUID, size, synched and persistent data, fire. No physics.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_, deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean removed, onGround = true, sprinting, shiftKeyDown; // no physics: entities start standing
    private int remainingFireTicks;
    private CompoundTag persistentData;
    public int f_19797_; // tickCount
    public boolean f_19794_; // noPhysics
    public boolean f_19864_; // hurtMarked
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(this); // entityData

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }
    protected abstract void m_8097_(); // defineSynchedData
    protected void m_7378_(CompoundTag tag) {} // readAdditionalSaveData
    protected void m_7380_(CompoundTag tag) {} // addAdditionalSaveData
    public CompoundTag m_20240_(CompoundTag tag) { m_7380_(tag); return tag; } // saveWithoutId (additional data only)
    /**
     * Reads only the additional data, so position, motion, rotation and UUID are not restored
     * here, unlike the real load.
     */
    public void m_20258_(CompoundTag tag) { m_7378_(tag); } // load
    public Packet<ClientGamePacketListener> m_5654_() { return null; } // getAddEntityPacket: no wire here
    public Level m_9236_() { return level; } // level
    public DamageSources m_269291_() { return level.m_269111_(); } // damageSources
    public UUID m_20148_() { return uuid; } // getUUID
    public void m_20084_(UUID id) { uuid = id; } // setUUID
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    /**
     * Runs no movement, air or portal handling; only the tick counter and fire are handled, where
     * the real tick runs the full base tick.
     */
    public void m_8119_() { // tick
        f_19797_++;
        if (remainingFireTicks > 0 && !level.f_46443_) {
            if (type.m_20672_()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            else { if (remainingFireTicks % 20 == 0) m_6469_(new DamageSource("onFire", null, null), 1.0F); remainingFireTicks--; }
        }
    }
    public boolean m_6469_(DamageSource source, float amount) { f_19864_ = true; return false; } // hurt
    public boolean m_6084_() { return !removed; } // isAlive
    public boolean m_213877_() { return removed; } // isRemoved
    public void m_146870_() { removed = true; } // discard
    public boolean m_6087_() { return false; } // isPickable
    public boolean m_5833_() { return false; } // isSpectator
    public boolean m_20068_() { return false; } // isNoGravity
    public boolean m_6783_(double distSqr) { double d = (m_20205_() + m_20206_()) / 2 * 64; return distSqr < d * d; } // shouldRenderAtSqrDistance

    public double m_20185_() { return position.f_82479_; } // getX
    public double m_20186_() { return position.f_82480_; } // getY
    public double m_20189_() { return position.f_82481_; } // getZ
    public Vec3 m_20182_() { return position; } // position
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); } // setPos
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); } // setPos
    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement
    public void m_20256_(Vec3 v) { deltaMovement = v; } // setDeltaMovement
    public float m_146908_() { return yRot; } // getYRot
    public float m_146909_() { return xRot; } // getXRot
    public void m_146922_(float r) { yRot = r; } // setYRot
    public void m_146926_(float r) { xRot = r; } // setXRot
    /**
     * Ignores partialTick and always gives the current pitch, while the real method blends the old
     * and new pitch for any partial tick other than 1.
     */
    public float m_5686_(float partialTick) { return xRot; } // getViewXRot
    public Vec3 m_20154_() { // getLookAngle
        double f = xRot * Math.PI / 180, g = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }
    public float m_20205_() { return type.m_20678_(); } // getBbWidth
    public float m_20206_() { return type.m_20679_(); } // getBbHeight
    public float m_20192_() { return m_20206_() * 0.85F; } // getEyeHeight
    public Vec3 m_146892_() { return position.m_82520_(0, m_20192_(), 0); } // getEyePosition
    public AABB m_20191_() { // getBoundingBox
        double w = m_20205_() / 2;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }

    public boolean m_20096_() { return onGround; } // onGround
    public void m_6853_(boolean b) { onGround = b; } // setOnGround
    public boolean m_20142_() { return sprinting; } // isSprinting
    public void m_6858_(boolean b) { sprinting = b; } // setSprinting
    public void m_20260_(boolean b) { shiftKeyDown = b; } // setShiftKeyDown
    public boolean m_6047_() { return shiftKeyDown; } // isCrouching (pose follows the sneak key here)

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); } // setSecondsOnFire
    public void m_20095_() { remainingFireTicks = 0; } // clearFire
    public boolean m_6060_() { return remainingFireTicks > 0 && !type.m_20672_(); } // isOnFire

    protected int m_8088_() { return 0; } // getPermissionLevel
    /**
     * Casts the level, so an entity whose level is not a ServerLevel throws ClassCastException
     * here, while the real method passes null for such a level.
     */
    public CommandSourceStack m_20203_() { return new CommandSourceStack((ServerLevel) level, this, m_8088_()); } // createCommandSourceStack
    @Override public String toString() { return getClass().getSimpleName() + "[" + uuid + " @ " + position + "]"; }
}
