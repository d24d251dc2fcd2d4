// Stand-in for Epic Fight's EpicFightInputAction.
package yesman.epicfight.api.client.input.action;

public enum EpicFightInputAction { WEAPON_INNATE_SKILL, WEAPON_INNATE_SKILL_TOOLTIP }
