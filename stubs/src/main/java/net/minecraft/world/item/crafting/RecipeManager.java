// Stand-in for Minecraft's RecipeManager: reads data/<modid>/recipes/*.json from the classpath through the registered serializers.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.TreeSet;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    public final List<Recipe<?>> recipes = new ArrayList<>();

    public static RecipeManager load(Collection<String> modIds) {
        RecipeManager m = new RecipeManager();
        ClassLoader cl = RecipeManager.class.getClassLoader();
        try {
            for (String modId : modIds) {
                String dir = "data/" + modId + "/recipes/";
                TreeSet<String> names = new TreeSet<>();
                for (URL url : Collections.list(cl.getResources(dir))) {
                    if (url.getProtocol().equals("jar")) {
                        ((JarURLConnection) url.openConnection()).getJarFile().stream()
                                .map(e -> e.getName()).filter(n -> n.startsWith(dir) && n.endsWith(".json") && n.indexOf('/', dir.length()) < 0)
                                .forEach(n -> names.add(n.substring(dir.length())));
                    } else try (Stream<Path> files = Files.list(Path.of(url.toURI()))) {
                        // Lists only files directly in the folder, while real data packs also load
                        // recipes from subfolders.
                        files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json")).forEach(names::add);
                    }
                }
                for (String name : names) {
                    try (Reader r = new InputStreamReader(cl.getResourceAsStream(dir + name), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                        RecipeSerializer<?> s = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                        // An unknown type aborts the whole load here, whereas the real manager
                        // logs a bad recipe and skips it, and also checks Forge's load conditions.
                        if (s == null) throw new IllegalStateException("Unknown recipe type in " + dir + name);
                        m.recipes.add(s.m_6729_(new ResourceLocation(modId, name.substring(0, name.length() - 5)), json));
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return m;
    }

    public Optional<SmithingRecipe> findSmithing(Container container, Level level) {
        for (Recipe<?> r : recipes)
            if (r instanceof SmithingRecipe s && s.m_5818_(container, level)) return Optional.of(s);
        return Optional.empty();
    }
}
