/*
 * Checks the mod's client visuals after loading without the Poise add-on. Each particle type must
 * spawn the particle class and style its name calls for, and must have a definition whose texture
 * exists. The slash renderer must be registered with an existing texture, and only legendary
 * greatsword models may render at full light. Guard poses must use the composite layer at highest
 * priority, and attack trails must keep the joint, hand and times they were given. Resources are
 * looked up through the test class loader.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.er.Host;
import com.er.gameasset.GreatswordAnimations;
import com.er.gameasset.KatanaAnimations;
import com.er.gameasset.WeaponArtAnimations;
import com.er.item.LegendaryGreatswordItem;
import com.er.particle.ERParticles;
import com.er.registry.EREntities;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.client.animation.Layer;
import yesman.epicfight.api.client.animation.property.ClientAnimationProperties;
import yesman.epicfight.api.client.animation.property.TrailInfo;

class ClientVisualsTest {
    @BeforeAll
    static void load() { Host.load(false); }

    private static <E> E posted(Class<E> type) {
        return ModLoader.POSTED.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    private static boolean exists(String resource) { return ClientVisualsTest.class.getClassLoader().getResource(resource) != null; }

    /**
     * Reads a float declared on Particle through reflection, so the value is read from the base
     * class whatever the concrete particle subclass is.
     */
    private static float field(Particle p, String name) throws ReflectiveOperationException {
        Field f = Particle.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getFloat(p);
    }

    @Test
    void eachParticleTypeIsMadeWithItsStyleAndHasADefinition() throws Exception {
        ClientLevel level = new ClientLevel();
        // Only four status types are tied to one expected style; an unmapped status type such as
        // BLEEDING may match any style.
        Map<RegistryObject<SimpleParticleType>, StatusParticle.Style> status = Map.of(ERParticles.FROSTBITE, StatusParticle.Style.FROST,
                ERParticles.POISON, StatusParticle.Style.POISON, ERParticles.DARK, StatusParticle.Style.DARK, ERParticles.EMBER, StatusParticle.Style.EMBER);
        for (RegistryObject<SimpleParticleType> type : List.of(ERParticles.BLEEDING, ERParticles.FROSTBITE, ERParticles.POISON, ERParticles.DARK,
                ERParticles.EMBER, ERParticles.SLASH_MAGIC_SPARK, ERParticles.SLASH_HOLY_SPARK, ERParticles.SLASH_MOON_SPARK)) {
            // Cleared on each pass, so index 0 is the particle spawned in this iteration.
            level.clientParticles.clear();
            level.m_7106_(type.get(), 0, 0, 0, 0, 0, 0);
            Particle made = level.clientParticles.get(0);
            float gravity = field(made, "f_107226_"), friction = field(made, "f_172258_");
            // Types whose path starts with slash are the three spark types; each must be a
            // SlashParticle carrying the SPARK style's gravity and friction.
            if (type.getId().m_135815_().startsWith("slash")) {
                assertInstanceOf(SlashParticle.class, made);
                assertEquals(SlashParticle.Style.SPARK.gravity, gravity);
                assertEquals(SlashParticle.Style.SPARK.friction, friction);
            } else {
                assertInstanceOf(StatusParticle.class, made);
                StatusParticle.Style style = status.get(type);
                // For a mapped type only its own style can match. For an unmapped type, any style
                // whose gravity and friction both equal the particle's values passes.
                assertTrue(Arrays.stream(StatusParticle.Style.values())
                        .anyMatch(s -> (style == null || s == style) && s.gravity == gravity && s.friction == friction), type.getId().toString());
            }
            // Takes the first texture of the particle's JSON definition as a namespaced id; a png
            // for it must exist under textures/particle in that namespace.
            JsonArray textures = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(
                    "assets/er_animations/particles/" + type.getId().m_135815_() + ".json"), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures");
            ResourceLocation texture = new ResourceLocation(textures.get(0).getAsString());
            assertTrue(exists("assets/" + texture.m_135827_() + "/textures/particle/" + texture.m_135815_() + ".png"), texture.toString());
        }
    }

    @Test
    void slashRendererRegisteredWithItsTexture() {
        EntityRendererProvider<?> provider = posted(EntityRenderersEvent.RegisterRenderers.class).renderers.get(EREntities.SLASH.get());
        // Builds the renderer from the provider registered for the slash entity type, and requires
        // it to be a SlashProjectileRenderer.
        SlashProjectileRenderer renderer = assertInstanceOf(SlashProjectileRenderer.class, provider.m_174009_(new EntityRendererProvider.Context()));
        // The texture is looked up with a null entity, so this test relies on the lookup not
        // reading the entity.
        ResourceLocation texture = renderer.m_5478_(null);
        assertTrue(exists("assets/" + texture.m_135827_() + "/" + texture.m_135815_()));
    }

    @Test
    void onlyLegendaryModelsComeBackEmissive() {
        int emissive = 0;
        for (Map.Entry<ResourceLocation, BakedModel> e : posted(ModelEvent.ModifyBakingResult.class).getModels().entrySet()) {
            // A model counts as legendary when its key's namespace and path name a registered
            // LegendaryGreatswordItem.
            boolean legendary = ForgeRegistries.ITEMS.getValue(new ResourceLocation(e.getKey().m_135827_(), e.getKey().m_135815_())) instanceof LegendaryGreatswordItem;
            // Reads bits 4 to 7 of the UV2 entry in the first quad's vertex data. Legendary models
            // must hold 15 there, and every other model must hold 0.
            assertEquals(legendary ? 15 : 0, e.getValue().getRenderPasses(ItemStack.f_41583_, false).get(0).m_213637_(null, null, null).get(0).m_111303_()[BakedQuad.UV2] >> 4 & 0xF, e.getKey().toString());
            if (legendary) emissive++;
        }
        // Four legendary models must be seen, so the test fails if the baking result holds no
        // legendary models to check.
        assertEquals(4, emissive);
    }

    @Test
    void guardPosesPlayOnTheCompositeLayer() {
        for (StaticAnimation guard : List.of(GreatswordAnimations.GUARD.get(), KatanaAnimations.GUARD.get())) {
            assertEquals(Optional.of(Layer.LayerType.COMPOSITE_LAYER), guard.getProperty(ClientAnimationProperties.LAYER_TYPE));
            assertEquals(Optional.of(Layer.Priority.HIGHEST), guard.getProperty(ClientAnimationProperties.PRIORITY));
        }
    }

    /**
     * Start and end times are compared with a tolerance of 1e-5, and the hand is compared by
     * identity.
     */
    private static void assertTrail(TrailInfo trail, String joint, InteractionHand hand, float start, float end) {
        assertEquals(joint, trail.joint());
        assertSame(hand, trail.hand());
        assertEquals(start, trail.startTime(), 1e-5);
        assertEquals(end, trail.endTime(), 1e-5);
    }

    @Test
    void trailsHaveTheJointHandAndTimesTheyWereGiven() {
        List<TrailInfo> stomp = WeaponArtAnimations.STOMP_ATTACK.get().getProperty(ClientAnimationProperties.TRAIL_EFFECT).orElseThrow();
        assertEquals(1, stomp.size());
        assertTrail(stomp.get(0), "Tool_R", InteractionHand.MAIN_HAND, 0.5F, 0.8F);
        // PS_AUTO1 keeps both trails in the order they were given. The off-hand phase runs from
        // 0.25 to 0.5, and the main-hand phase starts where it ends.
        List<TrailInfo> twoPhase = KatanaAnimations.PS_AUTO1.get().getProperty(ClientAnimationProperties.TRAIL_EFFECT).orElseThrow();
        assertEquals(2, twoPhase.size());
        assertTrail(twoPhase.get(0), "Tool_L", InteractionHand.OFF_HAND, 0.25F, 0.5F);
        assertTrail(twoPhase.get(1), "Tool_R", InteractionHand.MAIN_HAND, 0.5F, 0.75F);
    }
}
