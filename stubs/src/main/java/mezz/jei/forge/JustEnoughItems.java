// Stand-in for JEI's mod class: when loaded, runs every @JeiPlugin found in the loaded mods' packages.
package mezz.jei.forge;

import com.google.common.reflect.ClassPath;
import java.io.IOException;
import java.util.*;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraftforge.fml.common.Mod;

@Mod("jei")
public class JustEnoughItems {
    /** The recipes the plugins added, per recipe type. */
    public static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();
    public static final List<IModPlugin> PLUGINS = new ArrayList<>();

    /**
     * This searches only the packages of the mod classes passed in, and it calls only
     * registerRecipes. JEI scans every loaded mod and runs its other registration steps,
     * categories included, before recipes.
     */
    public static void runPlugins(Class<?>... modClasses) {
        IRecipeRegistration registration = new IRecipeRegistration() {
            public <T> void addRecipes(RecipeType<T> type, List<T> recipes) { RECIPES.computeIfAbsent(type, t -> new ArrayList<>()).addAll(recipes); }
        };
        Set<Class<?>> found = new LinkedHashSet<>();
        try {
            ClassPath cp = ClassPath.from(JustEnoughItems.class.getClassLoader());
            for (Class<?> mod : modClasses)
                for (ClassPath.ClassInfo info : cp.getTopLevelClassesRecursive(mod.getPackageName())) {
                    Class<?> c = Class.forName(info.getName(), false, mod.getClassLoader());
                    if (c.isAnnotationPresent(JeiPlugin.class)) found.add(c);
                }
            for (Class<?> c : found) {
                IModPlugin plugin = (IModPlugin) c.getDeclaredConstructor().newInstance();
                PLUGINS.add(plugin);
                plugin.registerRecipes(registration);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
