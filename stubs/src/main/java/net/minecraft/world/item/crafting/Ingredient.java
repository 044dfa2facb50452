// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.item.crafting;

// Only the empty ingredient (the project's tiers repair with nothing).
public class Ingredient {
    public static final Ingredient f_43901_ = new Ingredient();

    private Ingredient() {
    }
}
