// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

// The vanilla items the project names, plus two pickaxes for tests.
public class Items {
    static final Map<String, Item> BY_NAME = new HashMap<>();

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, new Item.Properties()));

    private static Item register(String name, Item item) {
        item.vanillaName = name;
        BY_NAME.put(name, item);
        return item;
    }
}
