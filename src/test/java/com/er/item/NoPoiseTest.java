/*
 * Loads the host with Host.load(false) and checks that a legendary greatsword's main-hand
 * modifiers then cover only f_22281_ and f_22283_, so no poise entry is added. Holding it still
 * brings f_22281_ to 12, the same value WeaponItemsTest reads when the poise add-on also gives 20
 * poise.
 */
package com.er.item;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import com.er.Host;
import com.er.registry.ERItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class NoPoiseTest {
    @Test
    void legendaryWithoutThePoiseAddOnGivesDamageButNoPoise() {
        Host.load(false);
        ServerPlayer player = Host.join("Tarnished");
        ItemStack crucible = new ItemStack(ERItems.ORDOVISS_GREATSWORD.get());
        assertEquals(Set.of(Attributes.f_22281_, Attributes.f_22283_), crucible.m_41638_(EquipmentSlot.MAINHAND).keySet());
        player.m_21008_(InteractionHand.MAIN_HAND, crucible);
        assertEquals(12, player.m_21133_(Attributes.f_22281_));
    }
}
