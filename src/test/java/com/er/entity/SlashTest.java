/*
 * Tests the slash projectile. It checks when a greatsword heavy fires one and how size, count,
 * direction and palette depend on the weapon, the hold time and whether the player is in the air.
 * It also checks how a flying slash deals damage and stops at blocks, and that saved data and
 * client-side particles come out right. Weapon cases go through a real press and release of the
 * innate skill and then count the slashes owned by that player. Collision cases spawn a slash
 * directly with a fixed velocity, all in one shared server level.
 */
package com.er.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.er.Host;
import com.er.particle.ERParticles;
import com.er.registry.EREntities;
import com.er.registry.ERItems;
import com.er.weapon.WeaponProperty;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

class SlashTest {
    static ServerLevel level;

    @BeforeAll
    static void load() {
        Host.load(true);
        level = Host.server.m_129783_();
    }

    /**
     * Each request gets a fresh empty buffer.
     */
    private static FriendlyByteBuf buf() { return new FriendlyByteBuf(Unpooled.buffer()); }

    /** A player holding the weapons who presses the heavy (airborne if asked) and releases it after the ticks held. */
    private static ServerPlayer heavy(Item main, Item off, boolean airborne, int held) {
        ServerPlayer p = Host.join("s");
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(main));
        if (off != null) p.m_21008_(InteractionHand.OFF_HAND, new ItemStack(off));
        // The flag is set to the opposite of airborne, which decides between the ground heavy and
        // the air heavy.
        p.m_6853_(!airborne);
        // One tick passes between equipping and pressing.
        Host.tick(1);
        SkillContainer innate = EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class).getSkill(SkillSlots.WEAPON_INNATE);
        // The press must be accepted, so a refused heavy fails here and not at a later count.
        assertTrue(innate.requestExecute(buf()));
        // held ticks pass between press and cancel, and 0 releases at once.
        Host.tick(held);
        innate.requestCancel(buf());
        return p;
    }

    private static List<SlashProjectile> slashes(ServerPlayer owner) {
        // Owners are matched by identity, which leaves out slashes from other players in the
        // shared level.
        return level.entities().stream().filter(e -> e instanceof SlashProjectile s && s.m_19749_() == owner).map(SlashProjectile.class::cast).toList();
    }

    private static SlashProjectile slash(double x, double z) {
        // A crescent MAGIC slash from a throwaway owner, with both byte flags 0 and 5.0F. It is
        // placed at y=1 and moves +z by 1 each tick. The zombies below each lose 5, going from 20
        // to 15.
        SlashProjectile s = new SlashProjectile(level, Host.join("o"), (byte) 0, (byte) 0, SlashPalette.MAGIC, SlashShape.CRESCENT, 5.0F);
        s.m_6034_(x, 1.0, z);
        s.m_20256_(new Vec3(0, 0, 1));
        level.m_7967_(s);
        return s;
    }

    private static Zombie zombie(double x, double z) {
        Zombie zombie = new Zombie(level);
        zombie.m_6034_(x, 0.0, z);
        level.m_7967_(zombie);
        return zombie;
    }

    /**
     * Used to tell which way each slash moves along the line between the two slashes.
     */
    private static double dot(Vec3 a, Vec3 b) { return a.f_82479_ * b.f_82479_ + a.f_82480_ * b.f_82480_ + a.f_82481_ * b.f_82481_; }

    @Test
    void magicGreatswordFiresOneSlashPerChargedHeavy() {
        // After a 10-tick hold, the slash appears on the fourth tick after release, not the third.
        ServerPlayer p = heavy(ERItems.findSkin(ERItems.LORDSWORNS_GREATSWORD.get(), WeaponProperty.MAGIC), null, false, 10);
        Host.tick(3);
        assertEquals(0, slashes(p).size());
        Host.tick(1);
        assertEquals(1, slashes(p).size());
        // Ten ticks later there is still only one slash, and a 10-tick hold makes it big.
        Host.tick(10);
        SlashProjectile s = slashes(p).get(0);
        assertEquals(1, slashes(p).size());
        assertTrue(s.isBig());
        assertSame(SlashPalette.MAGIC, s.palette());
    }

    @Test
    void whatEachWeaponAndHeavyFires() {
        Item magic = ERItems.findSkin(ERItems.LORDSWORNS_GREATSWORD.get(), WeaponProperty.MAGIC);
        // A 9-tick hold gives a small slash, so the size changes between 9 and 10 held ticks.
        ServerPlayer p = heavy(magic, null, false, 9);
        Host.tick(6);
        assertFalse(slashes(p).get(0).isBig());

        p = heavy(magic, ERItems.KNIGHTS_GREATSWORD.get(), true, 0);
        Host.tick(8);
        List<SlashProjectile> pair = slashes(p);
        assertEquals(2, pair.size());
        Vec3 apart = pair.get(1).m_20182_().m_82546_(pair.get(0).m_20182_());
        // Along apart, which runs from slash 0 to slash 1, the first moves toward the second and
        // the second toward the first, so they head toward each other.
        assertTrue(dot(pair.get(0).m_20184_(), apart) > 0 && dot(pair.get(1).m_20184_(), apart) < 0);

        p = heavy(ERItems.GOLDEN_ORDER_GREATSWORD.get(), null, true, 0);
        Host.tick(8);
        assertSame(SlashPalette.HOLY, slashes(p).get(0).palette());

        // The base Lordsworn's, without the MAGIC skin from findSkin, fires nothing.
        p = heavy(ERItems.LORDSWORNS_GREATSWORD.get(), null, true, 0);
        Host.tick(8);
        assertTrue(slashes(p).isEmpty());
    }

    @Test
    void slashHitsEachOnceWithoutKnockbackAndStopsAtTerrain() {
        // The slash starts at z=5 and passes zombies at z=8 and z=11 within 12 ticks. Each zombie
        // ends at 15 of 20, one 5-point hit apiece, and its m_20184_ check stays at 0.
        slash(100, 5);
        Zombie near = zombie(100, 8), far = zombie(100, 11);
        Host.tick(12);
        for (Zombie z : List.of(near, far)) {
            assertEquals(15.0F, z.m_21223_(), 1e-4);
            assertEquals(0.0, z.m_20184_().m_82556_(), 1e-9);
        }
        SlashProjectile stopped = slash(200, 0);
        // The block sits at z=3 on the slash's own row at y=1.
        level.solidBlocks.add(new BlockPos(200, 1, 3));
        Zombie behind = zombie(200, 7);
        Host.tick(10);
        assertTrue(stopped.m_213877_());
        // The slash is removed within 0.1 of z=3, and the zombie behind it at z=7 keeps its
        // untouched 20.
        assertEquals(3.0, stopped.m_20189_(), 0.1);
        assertEquals(20.0F, behind.m_21223_());
    }

    @Test
    void savedDataRoundTrips() {
        SlashProjectile s = new SlashProjectile(level, Host.join("o"), (byte) 1, (byte) 1, SlashPalette.HOLY, SlashShape.BEAM, 8.0F);
        // The slash is saved after one tick, with both byte flags set to 1.
        s.m_8119_();
        CompoundTag saved = s.m_20240_(new CompoundTag());
        SlashProjectile loaded = new SlashProjectile(EREntities.SLASH.get(), level);
        loaded.m_20258_(saved);
        // Comparing the copy's own save with the first tag checks that every saved field survives,
        // not only the four getters asserted next.
        assertEquals(saved, loaded.m_20240_(new CompoundTag()));
        // Flags of 1 come back as big and vertical.
        assertTrue(loaded.isBig() && loaded.isVertical());
        assertSame(SlashPalette.HOLY, loaded.palette());
        assertSame(SlashShape.BEAM, loaded.shape());
    }

    @Test
    void clientTickLaysTheArc() {
        Host.join("c");
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        // Built on the client level with the local player as owner.
        SlashProjectile s = new SlashProjectile(client, Minecraft.m_91087_().f_91074_, (byte) 0, (byte) 0, SlashPalette.MAGIC, SlashShape.CRESCENT, 5.0F);
        s.m_20256_(new Vec3(0, 0, 1));
        s.m_8119_();
        // One client tick must lay at least 24 particles, all of them the MAGIC spark, each also
        // recorded in clientParticles.
        assertTrue(client.particles.size() >= 24);
        assertTrue(client.particles.stream().allMatch(o -> o[0] == ERParticles.SLASH_MAGIC_SPARK.get()));
        assertEquals(client.particles.size(), client.clientParticles.size());
    }
}
