// Stand-in for Minecraft's RegistryAccess: passed through recipe assembly only.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess f_243945_ = new RegistryAccess() {}; // EMPTY
}
