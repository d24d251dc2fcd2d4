// Stand-in for JEI's @JeiPlugin: marks the plugin classes JEI runs.
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
public @interface JeiPlugin {}
