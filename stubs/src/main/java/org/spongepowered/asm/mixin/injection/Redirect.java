// Stand-in for Sponge Mixin's @Redirect: the attributes this mod uses.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface Redirect {
    String[] method();
    At at();
    boolean remap() default true;
}
