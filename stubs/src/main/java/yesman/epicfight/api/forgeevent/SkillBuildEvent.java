// Stand-in for Epic Fight's SkillBuildEvent: mods build their skills here; skills are kept by id.
package yesman.epicfight.api.forgeevent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.skill.Skill;

public class SkillBuildEvent extends Event {
    public static final Map<ResourceLocation, Skill> SKILLS = new LinkedHashMap<>();

    public <T extends Skill> T build(String modid, String name, Function<Skill.Builder, T> factory) {
        T skill = factory.apply(new Skill.Builder(new ResourceLocation(modid, name)));
        SKILLS.put(skill.getRegistryName(), skill);
        return skill;
    }
}
