// Stand-in for Forge 47: not the real implementation.
package net.minecraftforge.registries;

public class RegistryBuilder<T> {
}
