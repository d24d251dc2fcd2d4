// Stand-in for FML's FMLEnvironment: dist is set by the stand-in ModLoader (not final here).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
}
