// Stand-in for Sponge Mixin's @At: the attributes this mod uses.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME) @Target({})
public @interface At {
    String value();
    String target() default "";
    int opcode() default -1;
}
