// Stand-in for Sponge Mixin's @Shadow.
package org.spongepowered.asm.mixin;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.FIELD, ElementType.METHOD})
public @interface Shadow {
    boolean remap() default true;
}
