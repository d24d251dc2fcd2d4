/*
 * Checks the weapon capability setup for the mod's items: which innate skill each one carries, and
 * how the style and the auto-attack combo follow what is in the off hand. One player and patch are
 * made once and shared by every test, and hold overwrites both hands each time.
 */
package com.er.gameasset;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.er.Host;
import com.er.registry.ERItems;
import com.er.skill.ERSkills;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.CapabilityItem.Styles;

class WeaponCapabilityTest {
    static ServerPlayer player;
    static ServerPlayerPatch patch;

    @BeforeAll
    static void load() {
        Host.load(true);
        player = Host.join("w");
        patch = EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
    }

    private static void hold(Item main, Item off) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(main));
        // Null becomes ItemStack.f_41583_, so the off hand is always overwritten and the previous
        // case's item cannot carry over.
        player.m_21008_(InteractionHand.OFF_HAND, off == null ? ItemStack.f_41583_ : new ItemStack(off));
    }

    @Test
    void everyWeaponCarriesItsInnateSkill() {
        int n = 0;
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            // Only items in the er_animations namespace are checked.
            if (!id.m_135827_().equals("er_animations")) continue;
            hold(item, null);
            // One tick passes between equipping and reading the innate skill.
            Host.tick(1);
            // The id prefix picks the expected skill: uchigatana ids expect the katana thrust,
            // claymore ids the claymore thrust, and every other id the greatsword heavy.
            Skill expected = id.m_135815_().startsWith("uchigatana") ? ERSkills.KATANA_THRUST
                    : id.m_135815_().startsWith("claymore") ? ERSkills.CLAYMORE_THRUST : ERSkills.GREATSWORD_HEAVY;
            // Fails first if the expected skill field is null.
            assertNotNull(expected);
            assertSame(expected, patch.getSkill(SkillSlots.WEAPON_INNATE).getSkill(), id.toString());
            n++;
        }
        // 122 items in the namespace, so adding or removing one changes this count.
        assertEquals(122, n);
    }

    @Test
    void styleFollowsTheOffHandWithItsCombo() {
        Item gs = ERItems.LORDSWORNS_GREATSWORD.get(), gs2 = ERItems.KNIGHTS_GREATSWORD.get();
        Item k = ERItems.UCHIGATANA.get(), k2 = ERItems.findSkin(k, com.er.weapon.WeaponProperty.SHARP);
        // Two of the same kind give powerstance, while a mixed pair or a vanilla off-hand item
        // gives one-hand. Greatswords have 6 autos, or 5 in powerstance, and katanas have 7, or 6
        // in powerstance.
        Object[][] cases = { // main, off, style, first combo step, combo size
            {gs, null, Styles.TWO_HAND, GreatswordAnimations.AUTO1, 6}, {gs, gs2, ERStyles.POWERSTANCE, GreatswordAnimations.PS_AUTO1, 5},
            {gs, k, Styles.ONE_HAND, GreatswordAnimations.OH_AUTO1, 6}, {k, null, Styles.TWO_HAND, KatanaAnimations.AUTO1, 7},
            {k, k2, ERStyles.POWERSTANCE, KatanaAnimations.PS_AUTO1, 6}, {k, Items.f_42415_, Styles.ONE_HAND, KatanaAnimations.OH_AUTO1, 7}};
        for (Object[] c : cases) {
            hold((Item) c[0], (Item) c[1]);
            // The capability comes from the m_21205_ stack, and the style and combo are asked of
            // it together with the patch.
            CapabilityItem cap = EpicFightCapabilities.getItemStackCapability(player.m_21205_());
            assertSame(c[2], cap.getStyle(patch));
            List<?> combo = cap.getAutoAttackMotion(patch);
            assertSame(c[3], combo.get(0));
            assertEquals(c[4], combo.size());
        }
        hold(gs, gs2);
        // A capability built from the epicfight greatsword preset still reports powerstance for
        // this pair of greatswords.
        CapabilityItem stock = WeaponCapabilityPresetRegistryEvent.PRESETS.get(new ResourceLocation("epicfight", "greatsword")).apply(gs).build();
        assertSame(ERStyles.POWERSTANCE, stock.getStyle(patch));
    }
}
