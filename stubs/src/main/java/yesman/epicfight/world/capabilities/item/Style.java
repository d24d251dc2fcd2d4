// Stand-in for Epic Fight's Style: an extendable enum of holding styles.
package yesman.epicfight.world.capabilities.item;

import java.util.ArrayList;
import java.util.List;

public interface Style {
    EnumManager<Style> ENUM_MANAGER = new EnumManager<>();
    int universalOrdinal();
    boolean canUseOffhand();

    class EnumManager<E> {
        public final List<E> values = new ArrayList<>();
        public int assign(E value) { values.add(value); return values.size() - 1; }
    }
}
