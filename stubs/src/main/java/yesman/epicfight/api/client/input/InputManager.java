// Stand-in for Epic Fight's InputManager: which actions are physically held (set by the caller).
package yesman.epicfight.api.client.input;

import java.util.EnumSet;
import java.util.Set;
import yesman.epicfight.api.client.input.action.EpicFightInputAction;

public class InputManager {
    public static final Set<EpicFightInputAction> HELD = EnumSet.noneOf(EpicFightInputAction.class);
    public static boolean isActionPhysicallyActive(EpicFightInputAction action) { return HELD.contains(action); }
}
