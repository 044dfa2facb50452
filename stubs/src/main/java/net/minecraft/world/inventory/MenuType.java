// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    // GENERIC_9x4. The stand-in keeps no menu factories: nothing creates a menu from its type.
    public static final MenuType<ChestMenu> f_39960_ = new MenuType<>(null);

    public MenuType(MenuSupplier<T> constructor) {
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
