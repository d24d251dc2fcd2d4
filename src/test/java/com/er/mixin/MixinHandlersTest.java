/*
 * Exercises the mod's mixin handler methods directly, without applying any mixin. Each test
 * creates the mixin class, or uses the class itself for static handlers, and invokes its
 * er_animations$-prefixed method through call() with hand-built arguments and a cancellable
 * CallbackInfo. Assertions then read the handler's return value, the cancel flag, or the shared
 * HeavyChainTracker and SneakAttackTracker state keyed by p.m_20148_(). load() must run first: it
 * loads Host and gives SWORD a one-hand capability, which serves as the weapon the handlers should
 * leave alone. The tests use both the server patch of player "m" and the client LocalPlayerPatch.
 */
package com.er.mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.er.Host;
import com.er.client.TrailColors;
import com.er.combat.ComboEntryTracker;
import com.er.combat.HeavyChainTracker;
import com.er.combat.SneakAttackTracker;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.registry.ERItems;
import com.er.weapon.WeaponProperties;
import com.er.weapon.WeaponProperty;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import yesman.epicfight.api.client.input.InputManager;
import yesman.epicfight.api.client.input.action.EpicFightInputAction;
import yesman.epicfight.client.renderer.patched.item.RenderKatana;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.item.EpicFightItems;

class MixinHandlersTest {
    /**
     * An item from outside the mod; load() gives it a SWORD-category capability whose ONE_HAND
     * combo is BATTOJUTSU, BATTOJUTSU_DASH, BATTOJUTSU, so combo() has three entries while it is
     * held.
     */
    static final Item SWORD = Items.f_42415_;
    ServerPlayer p = Host.join("m");
    ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(p, ServerPlayerPatch.class);
    /**
     * The BASIC_ATTACK container handed to the handlers as their skill container.
     */
    SkillContainer basic = patch.getSkill(SkillSlots.BASIC_ATTACK);
    /**
     * The client-side patch, used to check that server-only handlers do nothing when given it.
     */
    LocalPlayerPatch local = EpicFightCapabilities.getEntityPatch(Minecraft.m_91087_().f_91074_, LocalPlayerPatch.class);

    /**
     * Runs before any test instance is built, which matters because the instance fields call
     * Host.join and need Host loaded.
     */
    @BeforeAll
    static void load() {
        Host.load(false);
        EpicFightCapabilities.ITEM_CAPABILITIES.put(SWORD, WeaponCapability.builder().category(CapabilityItem.WeaponCategories.SWORD)
                .newStyleCombo(CapabilityItem.Styles.ONE_HAND, Animations.BATTOJUTSU, Animations.BATTOJUTSU_DASH, Animations.BATTOJUTSU).build());
    }

    /**
     * A Class argument searches that class's declared methods, and anything else searches the
     * instance's class. The first method named er_animations$ plus name is invoked with args as
     * given; parameter types are not compared.
     */
    private static Object call(Object self, String name, Object... args) throws ReflectiveOperationException {
        for (Method m : (self instanceof Class<?> c ? c : self.getClass()).getDeclaredMethods())
            if (m.getName().equals("er_animations$" + name)) {
                m.setAccessible(true);
                // A Class argument means a static handler, so the receiver is null.
                return m.invoke(self instanceof Class ? null : self, args);
            }
        // Only declared methods are searched, so a handler inherited from a superclass would not
        // be found here.
        throw new NoSuchMethodException(name);
    }

    /**
     * Cancellable, so a handler may cancel it and the tests can read isCancelled().
     */
    private static CallbackInfo ci() { return new CallbackInfo("handler", true); }

    /**
     * Replaces both hands; a null off-hand puts ItemStack.f_41583_ there, so each case starts from
     * exactly the given pair.
     */
    private void hold(Item main, Item off) {
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(main));
        p.m_21008_(InteractionHand.OFF_HAND, off == null ? ItemStack.f_41583_ : new ItemStack(off));
    }

    private List<?> combo() { return patch.getHoldingItemCapability(InteractionHand.MAIN_HAND).getAutoAttackMotion(patch); }

    /**
     * Passes the same main-hand capability that combo() reads, so the two lists can be compared
     * entry by entry; the last argument is null.
     */
    private List<?> swapped() throws ReflectiveOperationException {
        return (List<?>) call(new BasicAttackMixin(), "swapInSneakAttack", patch.getHoldingItemCapability(InteractionHand.MAIN_HAND), patch, basic, null);
    }

    /**
     * Expects a list as long as the combo with every entry replaced by sneak, e.g. three copies
     * for a three-hit combo.
     */
    private void assertSneak(Item main, Item off, Object sneak) throws ReflectiveOperationException {
        hold(main, off);
        assertEquals(Collections.nCopies(combo().size(), sneak), swapped());
    }

    @Test
    void basicAttackResetsTheChainAndIgnoresFallSpeedForGreatswordsAndOurKatanaOnly() throws Exception {
        // CLAYMORE and UCHIGATANA are the weapons the handlers act on; SWORD is the control case.
        for (Item item : List.of(ERItems.CLAYMORE.get(), ERItems.UCHIGATANA.get(), SWORD)) {
            hold(item, null);
            // The window is opened and queried at the same time 0, so only the reset handler can
            // clear it.
            HeavyChainTracker.openSecondHeavyWindow(p.m_20148_(), 0);
            call(new BasicAttackMixin(), "resetHeavyChainOnAttack", basic, null, ci());
            assertEquals(item == SWORD, HeavyChainTracker.isSecondHeavyPending(p.m_20148_(), 0), item.toString());
            // The airborne handler returns -0.5, the given Vec3's y, for SWORD and 0 for the mod's
            // weapons; the ternary widens 0 to 0.0, so both branches compare as Double.
            assertEquals(item == SWORD ? -0.5 : 0, call(new BasicAttackMixin(), "airAttackWhileAirborne", new Vec3(0, -0.5, 0), basic, null));
        }
    }

    @Test
    void sneakAndPostDodgeAttacksSwapTheComboByOffHand() throws Exception {
        // This flag stays set for every swap below until the m_20260_(false) call.
        p.m_20260_(true);
        // With CLAYMORE: an empty off-hand gives SNEAK_ATTACK, FLAMBERGE gives PS_SNEAK_ATTACK,
        // and SWORD gives OH_SNEAK_ATTACK.
        assertSneak(ERItems.CLAYMORE.get(), null, GreatswordAnimations.SNEAK_ATTACK);
        assertSneak(ERItems.CLAYMORE.get(), ERItems.FLAMBERGE.get(), GreatswordAnimations.PS_SNEAK_ATTACK);
        assertSneak(ERItems.CLAYMORE.get(), SWORD, GreatswordAnimations.OH_SNEAK_ATTACK);
        // UCHIGATANA follows the same pattern: empty, another UCHIGATANA, then CLAYMORE select the
        // plain, PS_ and OH_ katana variants.
        assertSneak(ERItems.UCHIGATANA.get(), null, KatanaAnimations.SNEAK_ATTACK);
        assertSneak(ERItems.UCHIGATANA.get(), ERItems.UCHIGATANA.get(), KatanaAnimations.PS_SNEAK_ATTACK);
        assertSneak(ERItems.UCHIGATANA.get(), ERItems.CLAYMORE.get(), KatanaAnimations.OH_SNEAK_ATTACK);
        // A weapon outside the mod keeps its combo even with the flag set.
        hold(SWORD, null);
        assertEquals(combo(), swapped());

        p.m_20260_(false);
        hold(ERItems.CLAYMORE.get(), null);
        // Without the flag and before any dodge stamp, the claymore combo comes back unchanged.
        assertEquals(combo(), swapped());
        // Stamping a dodge at the current m_46467_() time opens the post-dodge window.
        SneakAttackTracker.markDodgeStart(p.m_20148_(), p.m_9236_().m_46467_());
        List<?> afterDodge = swapped();
        // After a dodge only the first hit becomes SNEAK_ATTACK; the rest of the combo is kept in
        // order.
        assertSame(GreatswordAnimations.SNEAK_ATTACK, afterDodge.get(0));
        assertEquals(combo().subList(1, combo().size()), afterDodge.subList(1, afterDodge.size()));
    }

    @Test
    void comboHoldDodgeStampAndSkillResetRunOnTheServerOnly() throws Exception {
        // No ticks run in this test, so every tracker query uses the same time as the stamps.
        long now = p.m_9236_().m_46467_();
        CallbackInfo notArmed = ci();
        // Before any dodge stamp on this player, the server container's callback is left
        // uncancelled.
        call(new ComboExpiryMixin(), "holdForcedComboEntry", basic, notArmed);
        assertFalse(notArmed.isCancelled());

        // A stamp through the client patch must not open the window; only the server patch's stamp
        // does.
        call(new DodgeAnimationMixin(), "stampDodgeStart", local, ci());
        assertFalse(SneakAttackTracker.inPostDodgeWindow(p.m_20148_(), now));
        call(new DodgeAnimationMixin(), "stampDodgeStart", patch, ci());
        assertTrue(SneakAttackTracker.inPostDodgeWindow(p.m_20148_(), now));
        CallbackInfo server = ci(), client = ci();
        // After the server-side stamp, the server container's callback is cancelled and the client
        // container's is not.
        call(new ComboExpiryMixin(), "holdForcedComboEntry", local.getSkill(SkillSlots.BASIC_ATTACK), client);
        call(new ComboExpiryMixin(), "holdForcedComboEntry", basic, server);
        assertFalse(client.isCancelled());
        assertTrue(server.isCancelled());

        HeavyChainTracker.openSecondHeavyWindow(p.m_20148_(), now);
        // The merged copy runs the handler as it behaves inside GreatswordHeavySkill, where the
        // chain must stay pending; the plain mixin instance clears it.
        call(mergedIntoHeavySkill(), "resetHeavyChainOnAnySkill", basic, null, ci());
        assertTrue(HeavyChainTracker.isSecondHeavyPending(p.m_20148_(), now));
        call(new SkillExecuteMixin(), "resetHeavyChainOnAnySkill", basic, null, ci());
        assertFalse(HeavyChainTracker.isSecondHeavyPending(p.m_20148_(), now));
    }

    private ItemStack sheath(KatanaSheathRenderMixin m, Item item, InteractionHand hand) throws ReflectiveOperationException {
        // Passes a fresh RenderKatana, the item, the client patch and the hand; the remaining
        // render arguments are null or zero.
        return (ItemStack) call(m, "sheathOnlyDuringArt", new RenderKatana(), new ItemStack(item), local, hand, null, null, null, 0, 0F);
    }

    @Test
    void katanaSheathOnlyDuringBattojutsuAndBladeInTheHandHoldingIt() throws Exception {
        KatanaSheathRenderMixin m = new KatanaSheathRenderMixin();
        ItemStack sheath = new ItemStack(EpicFightItems.UCHIGATANA_SHEATH.get());
        // Sets sheathStack by reflection so assertSame can tell the handler's own sheath apart
        // from any other stack.
        java.lang.reflect.Field field = KatanaSheathRenderMixin.class.getDeclaredField("sheathStack");
        field.setAccessible(true);
        field.set(m, sheath);
        Item katana = ERItems.UCHIGATANA.get();
        // Outside BATTOJUTSU the katana's sheath is replaced by a stack whose m_41619_() is true,
        // while SWORD gets the sheath unchanged.
        assertTrue(sheath(m, katana, InteractionHand.MAIN_HAND).m_41619_());
        assertSame(sheath, sheath(m, SWORD, InteractionHand.MAIN_HAND));
        // Once BATTOJUTSU plays on the client animator, the main-hand katana gets the sheath, and
        // the off-hand one still gets the m_41619_ stack.
        local.getAnimator().playAnimation(Animations.BATTOJUTSU, 0);
        assertSame(sheath, sheath(m, katana, InteractionHand.MAIN_HAND));
        assertTrue(sheath(m, katana, InteractionHand.OFF_HAND).m_41619_());
        // bladeHand keeps the given OFF_HAND for the katana and answers MAIN_HAND for SWORD.
        assertSame(InteractionHand.OFF_HAND, call(m, "bladeHand", new ItemStack(katana), local, InteractionHand.OFF_HAND, null, null, null, 0, 0F));
        assertSame(InteractionHand.MAIN_HAND, call(m, "bladeHand", new ItemStack(SWORD), local, InteractionHand.OFF_HAND, null, null, null, 0, 0F));
    }

    private static ViewportEvent.ComputeCameraAngles camera() throws ReflectiveOperationException {
        // A fresh event per call, so each check starts from pitch 80 and roll 10 as getPitch and
        // getRoll read them back.
        ViewportEvent.ComputeCameraAngles e = new ViewportEvent.ComputeCameraAngles(0, 0, 80, 10);
        call(RollCameraTiltMixin.class, "dampenRollTilt", e, ci());
        return e;
    }

    /**
     * Asserts that the handler cancels the mixin callback and the Forge event together, then
     * reports whether it did.
     */
    private static boolean handHidden() throws ReflectiveOperationException {
        RenderHandEvent e = new RenderHandEvent(InteractionHand.MAIN_HAND, 1);
        CallbackInfo c = ci();
        call(RollHideHandMixin.class, "hideHandDuringRoll", e, c);
        assertEquals(c.isCancelled(), e.isCanceled());
        return c.isCancelled();
    }

    @Test
    void rollDampsTheFirstPersonCameraAndHidesTheHandMidRoll() throws Exception {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_.m_146926_(20);
        // With no roll playing, pitch 80 passes through whatever m_146926_ was given.
        assertEquals(80, camera().getPitch());
        // During BIPED_ROLL_FORWARD with m_146926_(70), pitch 80 becomes 38 and roll 10 becomes 3.
        local.getAnimator().playAnimation(Animations.BIPED_ROLL_FORWARD, 0);
        mc.f_91074_.m_146926_(70);
        assertEquals(38, camera().getPitch(), 1e-4);
        assertEquals(3, camera().getRoll(), 1e-4);
        // After m_92157_(CameraType.THIRD_PERSON_BACK), the same roll leaves both angles as given.
        mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        assertEquals(80, camera().getPitch());
        assertEquals(10, camera().getRoll());

        // One animator tick into the roll the hand is still drawn; three ticks in, it is hidden.
        local.getAnimator().tick();
        assertFalse(handHidden());
        local.getAnimator().tick();
        local.getAnimator().tick();
        assertTrue(handHidden());
        // With BATTOJUTSU replacing the roll, the hand is drawn again three ticks later.
        local.getAnimator().playAnimation(Animations.BATTOJUTSU, 0);
        for (int i = 0; i < 3; i++) local.getAnimator().tick();
        assertFalse(handHidden());
    }

    private boolean tooltipSkipped(Item item) throws ReflectiveOperationException {
        CallbackInfo c = ci();
        // Builds the event with the client player and an empty line list; the result is whether
        // the handler cancelled.
        call(InnateSkillTooltipMixin.class, "keepTooltipForSilentInnateSkill", new ItemTooltipEvent(new ItemStack(item), local.getOriginal(), new java.util.ArrayList<>()), c);
        return c.isCancelled();
    }

    @Test
    void epicFightTooltipSkippedOnlyForSilentInnateSkillsWhileTheKeyIsHeld() throws Exception {
        // An innate skill that does supply tooltip text; bound to Items.f_42416_ below, it is the
        // case that must never be skipped.
        Skill described = new Skill(new Skill.Builder(new ResourceLocation("epicfight", "sweeping_edge"))) {
            @Override public List<Component> getTooltipOnItem(ItemStack s, CapabilityItem c, yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch<?> pp) {
                return List.of(Component.m_237113_("Sweeping Edge"));
            }
        };
        EpicFightCapabilities.ITEM_CAPABILITIES.put(Items.f_42416_, WeaponCapability.builder().innateSkill(CapabilityItem.Styles.ONE_HAND, s -> described).build());
        // Without WEAPON_INNATE_SKILL_TOOLTIP in InputManager.HELD, nothing is skipped, even for
        // CLAYMORE.
        assertFalse(tooltipSkipped(ERItems.CLAYMORE.get()));
        InputManager.HELD.add(EpicFightInputAction.WEAPON_INNATE_SKILL_TOOLTIP);
        // With the key held, CLAYMORE's tooltip is skipped, but the item with the described skill
        // and SWORD keep theirs.
        assertTrue(tooltipSkipped(ERItems.CLAYMORE.get()));
        assertFalse(tooltipSkipped(Items.f_42416_));
        assertFalse(tooltipSkipped(SWORD));
    }

    @Test
    void trailsTintedByPropertyOrUniquePower() {
        ItemStack fiery = new ItemStack(ERItems.CLAYMORE.get());
        // A FIERY property on a CLAYMORE and the DARK_MOON_GREATSWORD each give their own tint,
        // and SWORD falls back to NEUTRAL, compared exactly.
        WeaponProperties.set(fiery, WeaponProperty.FIERY);
        assertArrayEquals(new float[] {0.78F, 0.4952F, 0.2897F}, TrailColors.of(fiery), 1e-3F);
        assertArrayEquals(new float[] {0.5937F, 0.6922F, 0.78F}, TrailColors.of(new ItemStack(ERItems.DARK_MOON_GREATSWORD.get())), 1e-3F);
        assertArrayEquals(TrailColors.NEUTRAL, TrailColors.of(new ItemStack(SWORD)));
    }

    /** SkillExecuteMixin as Mixin merges it into a GreatswordHeavySkill. */
    private static Object mergedIntoHeavySkill() throws Exception {
        // heavy is the internal name of the new superclass; init is the descriptor of the
        // (Skill.Builder, Map) constructor that the copy gets.
        String heavy = "com/er/skill/GreatswordHeavySkill", init = "(Lyesman/epicfight/skill/Skill$Builder;Ljava/util/Map;)V";
        // Flags 0 means ASM computes neither frames nor max sizes, so the new constructor states
        // its own with visitMaxs.
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(SkillExecuteMixin.class.getResourceAsStream("SkillExecuteMixin.class")).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                // Only the superclass is swapped; the class name and interfaces are kept.
                super.visit(version, access, name, signature, heavy, interfaces);
            }
            @Override public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                // Methods other than constructors, the handlers included, are copied unchanged.
                if (!name.equals("<init>")) return super.visitMethod(access, name, descriptor, signature, exceptions);
                // Each constructor is replaced by a public one that loads this, the builder and
                // the map (slots 0 to 2) and passes them to the superclass constructor of the same
                // descriptor; returning null drops the original body.
                MethodVisitor constructor = super.visitMethod(Opcodes.ACC_PUBLIC, name, init, null, null);
                for (int slot = 0; slot < 3; slot++) constructor.visitVarInsn(Opcodes.ALOAD, slot);
                constructor.visitMethodInsn(Opcodes.INVOKESPECIAL, heavy, name, init, false);
                constructor.visitInsn(Opcodes.RETURN);
                // Three stack entries and three locals, one per loaded slot; with no branches, no
                // stack map frames are needed.
                constructor.visitMaxs(3, 3);
                return null;
            }
        }, 0);
        byte[] bytes = writer.toByteArray();
        // A child of the mixin's loader defines the bytes under the name they carry, so
        // GreatswordHeavySkill and the Epic Fight types resolve through the parent.
        Class<?> merged = new ClassLoader(SkillExecuteMixin.class.getClassLoader()) {
            Class<?> define() { return defineClass(null, bytes, 0, bytes.length); }
        }.define();
        // Built with a probe id and an empty map, matching the new constructor's two parameters.
        return merged.getConstructor(Skill.Builder.class, Map.class).newInstance(new Skill.Builder(new ResourceLocation("er_animations", "probe")), Map.of());
    }
}
