// Stand-in for DataFixerUpper (Minecraft 1.20.1): not the real implementation.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
