/*
 * Checks the mixin config against the compiled mixin classes. It checks the fixed header fields,
 * and that each class is listed as client or common depending on whether its bytecode mentions a
 * client package. It also checks that one redirect target resolves through the refmap to a real
 * zero-argument double method on Vec3. The classes are found by listing the package directory
 * beside the compiled BasicAttackMixin, so they must exist as files on disk.
 */
package com.er.mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.Redirect;
import yesman.epicfight.skill.SkillContainer;

class MixinConfigTest {
    private static JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(MixinConfigTest.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Set<String> listed(JsonObject config, String side) {
        Set<String> names = new TreeSet<>();
        // A missing side key reads as an empty set.
        if (config.has(side)) for (JsonElement e : config.getAsJsonArray(side)) names.add(e.getAsString());
        return names;
    }

    @Test
    void configListsEveryMixinOnItsSideWithTheRefmap() throws Exception {
        JsonObject config = json("er_animations.mixins.json");
        assertEquals("com.er.mixin", config.get("package").getAsString());
        assertTrue(config.get("required").getAsBoolean());
        assertEquals("JAVA_17", config.get("compatibilityLevel").getAsString());

        // A mixin touching client-only classes must not load on a dedicated server.
        Set<String> common = new TreeSet<>(), client = new TreeSet<>();
        Path dir = Path.of(BasicAttackMixin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("com/er/mixin");
        try (Stream<Path> classes = Files.list(dir)) {
            // Names containing $ are nested classes and are left out.
            for (Path c : classes.filter(f -> !f.toString().contains("$")).toList()) {
                // ISO_8859_1 turns each byte into one char, so a text search finds constant-pool
                // strings either as /client/ in internal names or as .client. in dotted ones.
                String bytes = new String(Files.readAllBytes(c), StandardCharsets.ISO_8859_1);
                String name = c.getFileName().toString().replace(".class", "");
                (bytes.contains("/client/") || bytes.contains(".client.") ? client : common).add(name);
            }
        }
        // Nine top-level mixin classes are expected in the package.
        assertEquals(9, common.size() + client.size());
        assertEquals(common, listed(config, "mixins"));
        assertEquals(client, listed(config, "client"));
        assertEquals(Set.of(), listed(config, "server"));

        // The redirect's target string from the airborne attack handler is the key looked up in
        // the refmap.
        String target = BasicAttackMixin.class.getDeclaredMethod("er_animations$airAttackWhileAirborne", Vec3.class, SkillContainer.class, FriendlyByteBuf.class)
                .getAnnotation(Redirect.class).at().target();
        String mapped = json(config.get("refmap").getAsString()).getAsJsonObject("mappings")
                .getAsJsonObject("com/er/mixin/BasicAttackMixin").get(target).getAsString();
        // The mapped target must be a Vec3 member that takes no arguments and returns double.
        assertTrue(mapped.startsWith("Lnet/minecraft/world/phys/Vec3;") && mapped.endsWith("()D"), mapped);
        // The name between ';' and '(' must exist on Vec3 at runtime with a double return type.
        String name = mapped.substring(mapped.indexOf(';') + 1, mapped.indexOf('('));
        assertEquals(double.class, Vec3.class.getMethod(name).getReturnType());
    }
}
