/*
 * Queues every weapon item on one deferred register and builds two indexes over them. ALL_WEAPONS
 * holds the 14 base, katana and legendary items, and SKINNED plus SKINNED_WEAPONS hold the 108
 * property variants. Field initializers queue the base items in declaration order, then the static
 * block queues the variants, so class initialization alone fills the register before register
 * attaches it to the mod bus. findSkin and baseOf walk SKINNED in opposite directions, from a base
 * to a variant and back, and the creative tab reads both lists.
 */
package com.er.registry;

import com.er.item.KatanaItem;
import com.er.item.LegendaryGreatswordItem;
import com.er.item.PropertyGreatswordItem;
import com.er.item.SkinnedGreatswordItem;
import com.er.item.SkinnedKatanaItem;
import com.er.weapon.UniquePower;
import com.er.weapon.WeaponProperty;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Weapon registry: base greatswords, legendary greatswords, the Uchigatana,
 * and their property variants.
 */
public class ERItems {

    /**
     * Every item below, variants included, is queued on this one register. Ids must be unique,
     * because DeferredRegister rejects a second registration under the same name.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "er_animations");

    /** Tier shared by all greatswords. */
    public static final Tier GREATSWORD_TIER = new ForgeTier(4, 4096, 9F,
            9F, 15, BlockTags.f_144284_, () -> Ingredient.m_43929_(Items.f_42418_));

    /** Tier for the Uchigatana and its property variants. */
    public static final Tier KATANA_TIER = new ForgeTier(4, 3072, 9F,
            7F, 15, BlockTags.f_144284_, () -> Ingredient.m_43929_(Items.f_42418_));

    /** Every base and legendary weapon, in registration order; shown in the
     *  creative tab. */
    public static final List<RegistryObject<Item>> ALL_WEAPONS = new ArrayList<>();

    /**
     * Delegates with a traitDamage of 0, which five of the nine base greatswords use.
     */
    private static RegistryObject<Item> common(String name) {
        return common(name, 0);
    }

    /**
     * Queues a PropertyGreatswordItem and appends its RegistryObject to ALL_WEAPONS. The item
     * itself is only built later, inside the supplier, when the register fires.
     */
    private static RegistryObject<Item> common(String name, int traitDamage) {
        // GREATSWORD_TIER is a ForgeTier with level 4, 4096 uses, speed 9, an attack damage bonus
        // of 9 and enchantability 15. traitDamage and -3F are passed to the item constructor
        // beside it.
        RegistryObject<Item> obj = ITEMS.register(name,
                () -> new PropertyGreatswordItem(GREATSWORD_TIER, traitDamage, -3F, new Item.Properties()));
        // This works only because ALL_WEAPONS is declared above the first call to common. Static
        // fields initialize in text order, so moving that declaration lower would throw a
        // NullPointerException during class initialization.
        ALL_WEAPONS.add(obj);
        return obj;
    }

    /**
     * Legendary greatswords share GREATSWORD_TIER with a fixed int of 1 and -3F and carry their
     * UniquePower. They get no property variants, so findSkin returns null for them.
     */
    private static RegistryObject<Item> legendary(String name, UniquePower power) {
        RegistryObject<Item> obj = ITEMS.register(name,
                () -> new LegendaryGreatswordItem(GREATSWORD_TIER, 1, -3F, new Item.Properties(), power));
        ALL_WEAPONS.add(obj);
        return obj;
    }

    // Base greatswords -----------------------------------------------------
    public static final RegistryObject<Item> LORDSWORNS_GREATSWORD = common("lordsworns_greatsword");
    public static final RegistryObject<Item> KNIGHTS_GREATSWORD = common("knights_greatsword");
    public static final RegistryObject<Item> BANISHED_KNIGHTS_GREATSWORD = common("banished_knights_greatsword");
    public static final RegistryObject<Item> BASTARD_SWORD = common("bastard_sword");
    public static final RegistryObject<Item> CLAYMORE = common("claymore");
    /**
     * Four bases pass an explicit traitDamage: 1 here and for the Gargoyle's Greatsword, and -1
     * for the Flamberge and the Forked Greatsword. The other five use 0.
     */
    public static final RegistryObject<Item> EXECUTIONERS_GREATSWORD = common("executioners_greatsword", 1);
    public static final RegistryObject<Item> FLAMBERGE = common("flamberge", -1);
    public static final RegistryObject<Item> FORKED_GREATSWORD = common("forked_greatsword", -1);
    public static final RegistryObject<Item> GARGOYLES_GREATSWORD = common("gargoyles_greatsword", 1);

    /**
     * Queues the single katana base on KATANA_TIER, a ForgeTier with level 4, 3072 uses, speed 9,
     * an attack damage bonus of 7 and enchantability 15, with a fixed -1 and -2.4F. Its entry
     * lands in ALL_WEAPONS right after the nine greatswords.
     */
    private static RegistryObject<Item> katana(String name) {
        RegistryObject<Item> obj = ITEMS.register(name,
                () -> new KatanaItem(KATANA_TIER, -1, -2.4F, new Item.Properties()));
        ALL_WEAPONS.add(obj);
        return obj;
    }

    // Katana ----------------------------------------------------------------
    public static final RegistryObject<Item> UCHIGATANA = katana("uchigatana");

    // Registers one property variant of the Uchigatana.
    private static void katanaSkin(WeaponProperty prop, String id) {
        // Variants repeat the tier and the fixed numbers of the base Uchigatana rather than
        // reading them from it, so changing katana() alone leaves the variants unchanged.
        RegistryObject<Item> obj = ITEMS.register(id,
                () -> new SkinnedKatanaItem(KATANA_TIER, -1, -2.4F, new Item.Properties(), prop));
        // Keys the variant under UCHIGATANA. This resolves only because the static block calling
        // katanaSkin runs after UCHIGATANA, SKINNED and SKINNED_WEAPONS are initialized. Reusing a
        // property under a new id would overwrite this map entry while SKINNED_WEAPONS kept both
        // objects.
        SKINNED.computeIfAbsent(UCHIGATANA, k -> new EnumMap<>(WeaponProperty.class)).put(prop, obj);
        SKINNED_WEAPONS.add(obj);
    }

    /**
     * The four legendaries are queued after the Uchigatana, so they close ALL_WEAPONS and show
     * last among the base weapons in the creative tab.
     */
    public static final RegistryObject<Item> DARK_MOON_GREATSWORD = legendary("dark_moon_greatsword", UniquePower.DARK_MOON);
    public static final RegistryObject<Item> GOLDEN_ORDER_GREATSWORD = legendary("golden_order_greatsword", UniquePower.GOLDEN_ORDER);
    public static final RegistryObject<Item> GREATSWORD_OF_SOLITUDE = legendary("greatsword_of_solitude", UniquePower.SOLITUDE);
    public static final RegistryObject<Item> ORDOVISS_GREATSWORD = legendary("ordoviss_greatsword", UniquePower.CRUCIBLE);

    // ---- Skinned base weapons ---------------------------------------------
    // Property variants of the base greatswords and the Uchigatana.

    /** Lookup of all skinned variants per base weapon. */
    public static final Map<RegistryObject<Item>, Map<WeaponProperty, RegistryObject<Item>>> SKINNED = new HashMap<>();

    /** Flat list of every property-variant RegistryObject; shown in the
     *  creative tab. */
    public static final List<RegistryObject<Item>> SKINNED_WEAPONS = new ArrayList<>();

    /** Helper — registers one property variant of a base greatsword. */
    private static void skin(RegistryObject<Item> base, WeaponProperty prop, String id) {
        // The supplier calls base.get() only when the register fires. That resolves because every
        // base was queued earlier on this same register, and DeferredRegister registers entries in
        // queue order. The int argument is the base's m_43299_() minus GREATSWORD_TIER's
        // m_6631_(), truncated toward zero by the cast, so each variant takes that value from
        // whatever its base was built with. The cast needs the base to be a SwordItem; any other
        // base type throws ClassCastException during registration.
        RegistryObject<Item> obj = ITEMS.register(id, () -> new SkinnedGreatswordItem(
                GREATSWORD_TIER, (int) (((SwordItem) base.get()).m_43299_() - GREATSWORD_TIER.m_6631_()), -3F, new Item.Properties(), prop));
        // Each base gets its own EnumMap on first use, so SKINNED ends with ten keys: the nine
        // greatswords and the Uchigatana.
        SKINNED.computeIfAbsent(base, k -> new EnumMap<>(WeaponProperty.class)).put(prop, obj);
        // SKINNED_WEAPONS keeps call order, so the tab lists the katana variants first, then the
        // greatsword variants grouped by property.
        SKINNED_WEAPONS.add(obj);
    }

    static {
        // Uchigatana — 9 status variants.
        katanaSkin(WeaponProperty.SHARP, "uchigatana_sharp");
        // The static block must stay below the SKINNED and SKINNED_WEAPONS declarations. Static
        // initializers run in text order, and moving the block up would hit null collections.
        katanaSkin(WeaponProperty.RAW, "uchigatana_raw");
        katanaSkin(WeaponProperty.REFINED, "uchigatana_refined");
        katanaSkin(WeaponProperty.FROSTY, "uchigatana_frosty");
        katanaSkin(WeaponProperty.FIERY, "uchigatana_fiery");
        katanaSkin(WeaponProperty.BLOODY, "uchigatana_bloody");
        katanaSkin(WeaponProperty.POISONOUS, "uchigatana_poisonous");
        katanaSkin(WeaponProperty.DARK, "uchigatana_dark");
        // The katana set covers nine properties. HOLY and MAGIC are absent, so, for example,
        // findSkin(Uchigatana, HOLY) returns null.
        katanaSkin(WeaponProperty.OCCULT, "uchigatana_occult");

        // Base greatswords, grouped by property.
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.SHARP, "lordsworns_greatsword_sharp");
        // Each greatsword gets eleven properties, the katana's nine plus HOLY and MAGIC. That
        // gives 9 × 11 = 99 greatsword variants and 108 variants in all.
        skin(KNIGHTS_GREATSWORD, WeaponProperty.SHARP, "knights_greatsword_sharp");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.SHARP, "banished_knights_greatsword_sharp");
        skin(BASTARD_SWORD, WeaponProperty.SHARP, "bastard_sword_sharp");
        skin(CLAYMORE, WeaponProperty.SHARP, "claymore_sharp");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.SHARP, "executioners_greatsword_sharp");
        skin(FLAMBERGE, WeaponProperty.SHARP, "flamberge_sharp");
        skin(FORKED_GREATSWORD, WeaponProperty.SHARP, "forked_greatsword_sharp");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.SHARP, "gargoyles_greatsword_sharp");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.RAW, "lordsworns_greatsword_raw");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.RAW, "knights_greatsword_raw");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.RAW, "banished_knights_greatsword_raw");
        skin(BASTARD_SWORD, WeaponProperty.RAW, "bastard_sword_raw");
        skin(CLAYMORE, WeaponProperty.RAW, "claymore_raw");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.RAW, "executioners_greatsword_raw");
        skin(FLAMBERGE, WeaponProperty.RAW, "flamberge_raw");
        skin(FORKED_GREATSWORD, WeaponProperty.RAW, "forked_greatsword_raw");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.RAW, "gargoyles_greatsword_raw");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.REFINED, "lordsworns_greatsword_refined");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.REFINED, "knights_greatsword_refined");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.REFINED, "banished_knights_greatsword_refined");
        skin(BASTARD_SWORD, WeaponProperty.REFINED, "bastard_sword_refined");
        skin(CLAYMORE, WeaponProperty.REFINED, "claymore_refined");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.REFINED, "executioners_greatsword_refined");
        skin(FLAMBERGE, WeaponProperty.REFINED, "flamberge_refined");
        skin(FORKED_GREATSWORD, WeaponProperty.REFINED, "forked_greatsword_refined");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.REFINED, "gargoyles_greatsword_refined");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.FROSTY, "lordsworns_greatsword_frosty");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.FROSTY, "knights_greatsword_frosty");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.FROSTY, "banished_knights_greatsword_frosty");
        skin(BASTARD_SWORD, WeaponProperty.FROSTY, "bastard_sword_frosty");
        skin(CLAYMORE, WeaponProperty.FROSTY, "claymore_frosty");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.FROSTY, "executioners_greatsword_frosty");
        skin(FLAMBERGE, WeaponProperty.FROSTY, "flamberge_frosty");
        skin(FORKED_GREATSWORD, WeaponProperty.FROSTY, "forked_greatsword_frosty");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.FROSTY, "gargoyles_greatsword_frosty");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.BLOODY, "lordsworns_greatsword_bloody");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.BLOODY, "knights_greatsword_bloody");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.BLOODY, "banished_knights_greatsword_bloody");
        skin(BASTARD_SWORD, WeaponProperty.BLOODY, "bastard_sword_bloody");
        skin(CLAYMORE, WeaponProperty.BLOODY, "claymore_bloody");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.BLOODY, "executioners_greatsword_bloody");
        skin(FLAMBERGE, WeaponProperty.BLOODY, "flamberge_bloody");
        skin(FORKED_GREATSWORD, WeaponProperty.BLOODY, "forked_greatsword_bloody");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.BLOODY, "gargoyles_greatsword_bloody");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.FIERY, "lordsworns_greatsword_fiery");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.FIERY, "knights_greatsword_fiery");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.FIERY, "banished_knights_greatsword_fiery");
        skin(BASTARD_SWORD, WeaponProperty.FIERY, "bastard_sword_fiery");
        skin(CLAYMORE, WeaponProperty.FIERY, "claymore_fiery");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.FIERY, "executioners_greatsword_fiery");
        skin(FLAMBERGE, WeaponProperty.FIERY, "flamberge_fiery");
        skin(FORKED_GREATSWORD, WeaponProperty.FIERY, "forked_greatsword_fiery");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.FIERY, "gargoyles_greatsword_fiery");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.POISONOUS, "lordsworns_greatsword_poisonous");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.POISONOUS, "knights_greatsword_poisonous");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.POISONOUS, "banished_knights_greatsword_poisonous");
        skin(BASTARD_SWORD, WeaponProperty.POISONOUS, "bastard_sword_poisonous");
        skin(CLAYMORE, WeaponProperty.POISONOUS, "claymore_poisonous");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.POISONOUS, "executioners_greatsword_poisonous");
        skin(FLAMBERGE, WeaponProperty.POISONOUS, "flamberge_poisonous");
        skin(FORKED_GREATSWORD, WeaponProperty.POISONOUS, "forked_greatsword_poisonous");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.POISONOUS, "gargoyles_greatsword_poisonous");

        // HOLY variants exist only for greatswords; there is no uchigatana_holy.
        skin(LORDSWORNS_GREATSWORD, WeaponProperty.HOLY, "lordsworns_greatsword_holy");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.HOLY, "knights_greatsword_holy");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.HOLY, "banished_knights_greatsword_holy");
        skin(BASTARD_SWORD, WeaponProperty.HOLY, "bastard_sword_holy");
        skin(CLAYMORE, WeaponProperty.HOLY, "claymore_holy");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.HOLY, "executioners_greatsword_holy");
        skin(FLAMBERGE, WeaponProperty.HOLY, "flamberge_holy");
        skin(FORKED_GREATSWORD, WeaponProperty.HOLY, "forked_greatsword_holy");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.HOLY, "gargoyles_greatsword_holy");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.DARK, "lordsworns_greatsword_dark");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.DARK, "knights_greatsword_dark");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.DARK, "banished_knights_greatsword_dark");
        skin(BASTARD_SWORD, WeaponProperty.DARK, "bastard_sword_dark");
        skin(CLAYMORE, WeaponProperty.DARK, "claymore_dark");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.DARK, "executioners_greatsword_dark");
        skin(FLAMBERGE, WeaponProperty.DARK, "flamberge_dark");
        skin(FORKED_GREATSWORD, WeaponProperty.DARK, "forked_greatsword_dark");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.DARK, "gargoyles_greatsword_dark");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.OCCULT, "lordsworns_greatsword_occult");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.OCCULT, "knights_greatsword_occult");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.OCCULT, "banished_knights_greatsword_occult");
        skin(BASTARD_SWORD, WeaponProperty.OCCULT, "bastard_sword_occult");
        skin(CLAYMORE, WeaponProperty.OCCULT, "claymore_occult");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.OCCULT, "executioners_greatsword_occult");
        skin(FLAMBERGE, WeaponProperty.OCCULT, "flamberge_occult");
        skin(FORKED_GREATSWORD, WeaponProperty.OCCULT, "forked_greatsword_occult");
        skin(GARGOYLES_GREATSWORD, WeaponProperty.OCCULT, "gargoyles_greatsword_occult");

        skin(LORDSWORNS_GREATSWORD, WeaponProperty.MAGIC, "lordsworns_greatsword_magic");
        skin(KNIGHTS_GREATSWORD, WeaponProperty.MAGIC, "knights_greatsword_magic");
        skin(BANISHED_KNIGHTS_GREATSWORD, WeaponProperty.MAGIC, "banished_knights_greatsword_magic");
        skin(BASTARD_SWORD, WeaponProperty.MAGIC, "bastard_sword_magic");
        skin(CLAYMORE, WeaponProperty.MAGIC, "claymore_magic");
        skin(EXECUTIONERS_GREATSWORD, WeaponProperty.MAGIC, "executioners_greatsword_magic");
        skin(FLAMBERGE, WeaponProperty.MAGIC, "flamberge_magic");
        skin(FORKED_GREATSWORD, WeaponProperty.MAGIC, "forked_greatsword_magic");
        // After this call the register holds 122 entries: 14 base weapons and 108 variants.
        skin(GARGOYLES_GREATSWORD, WeaponProperty.MAGIC, "gargoyles_greatsword_magic");
    }

    /**
     * Returns the variant of a base item with the given property, or null if
     * there is none.
     */
    public static Item findSkin(Item base, WeaponProperty prop) {
        // Linear scan over the ten keys that resolves each one with get() and compares by
        // identity. Call it only after item registration, because get() on an entry that is not
        // yet registered throws.
        for (var entry : SKINNED.entrySet()) {
            if (entry.getKey().get() == base) {
                // EnumMap.get yields null for a property this base lacks. For example, the
                // Uchigatana with MAGIC gives null here, and findSkin then returns null.
                RegistryObject<Item> obj = entry.getValue().get(prop);
                return obj == null ? null : obj.get();
            }
        }
        // Reached for legendaries, for variants (which are never keys) and for any item outside
        // SKINNED.
        return null;
    }

    /**
     * Inverse of {@link #findSkin}: returns the base item of a property
     * variant, or null if the item isn't one of our skin variants.
     */
    public static Item baseOf(Item item) {
        // Nested scan over all 108 variants that returns the key of the map whose values hold the
        // item by identity. Like findSkin, it needs registration to have finished first.
        for (var entry : SKINNED.entrySet()) {
            for (var skin : entry.getValue().values()) {
                if (skin.get() == item) {
                    // Each variant id is registered once, so at most one key can own a given item,
                    // and the first match is the only one.
                    return entry.getKey().get();
                }
            }
        }
        // Null for base items, legendaries and unrelated items, since none of them is a value in
        // any map.
        return null;
    }

    /** Hook into the mod event bus. */
    public static void register(IEventBus modBus) {
        // Call once with the mod event bus during construction. Calling this static method
        // initializes the class first, so all 122 entries are queued before the register is
        // attached.
        ITEMS.register(modBus);
    }

    private ERItems() {}
}
