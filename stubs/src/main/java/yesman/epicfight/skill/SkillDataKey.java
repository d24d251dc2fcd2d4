// Stand-in for Epic Fight's SkillDataKey: a typed key with a default value.
package yesman.epicfight.skill;

public record SkillDataKey<T>(String name, T defaultValue) {}
