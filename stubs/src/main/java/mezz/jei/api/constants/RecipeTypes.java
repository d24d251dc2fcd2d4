// Stand-in for JEI's RecipeTypes: only SMITHING, which this mod uses.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;

public class RecipeTypes {
    public static final RecipeType<SmithingRecipe> SMITHING = RecipeType.create("minecraft", "smithing", SmithingRecipe.class);
}
