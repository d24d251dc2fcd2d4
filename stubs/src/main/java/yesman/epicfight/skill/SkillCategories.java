// Stand-in for Epic Fight's SkillCategories.
package yesman.epicfight.skill;

public enum SkillCategories { BASIC_ATTACK, DODGE, GUARD, WEAPON_INNATE, PASSIVE }
