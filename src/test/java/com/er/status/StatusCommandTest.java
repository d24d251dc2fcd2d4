/*
 * Tests the erstatus command through the server's Brigadier dispatcher: it adds a status's stacks
 * to each selected entity and returns how many it reached, reports an unknown type as a failure,
 * and needs permission level 2.
 */
package com.er.status;

import static org.junit.jupiter.api.Assertions.*;

import com.er.Host;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StatusCommandTest {
    @BeforeAll
    static void load() { Host.load(false); }

    private static CommandDispatcher<CommandSourceStack> commands() { return Host.server.m_129892_().m_82094_(); }

    @Test
    void erstatusAddsBuildupToEveryTarget() throws CommandSyntaxException {
        ServerPlayer player = Host.join("target");
        Zombie zombie = new Zombie(Host.server.m_129783_());
        Host.server.m_129783_().m_7967_(zombie);
        // @e matches the joined player and the zombie, so the count is 2; 25 stacks exceed the
        // 20-stack threshold and proc on both.
        assertEquals(2, commands().execute("erstatus bleeding 25 @e", Host.server.m_129893_()));
        for (LivingEntity e : new LivingEntity[] {player, zombie}) {
            assertTrue(e.m_21023_(ERMobEffects.BLEED_WOUND.get()));
            assertEquals(7, e.m_21223_(), 1e-4); // 20 - (5% of 20 + 12)
        }
    }

    @Test
    void unknownTypeFailsAndOpLevelTwoIsRequired() throws CommandSyntaxException {
        CommandSourceStack console = Host.server.m_129893_();
        // An unknown type returns 0 and sends a failure that upper-cases the name and lists the
        // known types.
        assertEquals(0, commands().execute("erstatus sleep 5 @e", console));
        assertEquals("Unknown status 'SLEEP' (BLEEDING/FROSTBITE/POISON/FIRE/DARK)", console.failures.get(0).getString());
        ServerPlayer player = Host.join("player");
        player.permissionLevel = 1;
        // At level 1 the command does not parse for this source, so execute throws instead of
        // returning 0.
        assertThrows(CommandSyntaxException.class, () -> commands().execute("erstatus bleeding 5 @s", player.m_20203_()));
        player.permissionLevel = 2;
        // At level 2, the 5 DARK stacks land on the player itself and the count is 1.
        assertEquals(1, commands().execute("erstatus dark 5 @s", player.m_20203_()));
        assertEquals(5, StatusBuildup.stacks(player, StatusType.DARK));
        Host.server.logout(player); // leaves @e to the other test
    }
}
