// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    // GENERIC_9x4; the client-side factory (a chest menu over an empty container) is left out.
    public static final MenuType<ChestMenu> f_39960_ = new MenuType<>((id, inventory) -> {
        throw new UnsupportedOperationException("client-side chest menu factory is not in the stand-in");
    });

    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory inventory) {
        return constructor.create(containerId, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
