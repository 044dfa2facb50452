/*
 * Registers the two script menu types under the bad_npcs namespace through a deferred register.
 * IForgeMenuType.create wraps each GUI constructor as a factory, so that constructor must accept a
 * window id, an Inventory and a FriendlyByteBuf, which is the same shape the scripts items call
 * directly.
 */
package net.renverio.bad_npcs.gui;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES,
            "bad_npcs");

    public static final RegistryObject<MenuType<UnknownScriptsGui>> SCRIPTS_GUI = REGISTRY
            .register("unknown_scripts_gui", () -> IForgeMenuType.create(UnknownScriptsGui::new));
    public static final RegistryObject<MenuType<KyriosScriptsGui>> KYRIOS_SCRIPTS_GUI = REGISTRY
            .register("kyrios_scripts_gui", () -> IForgeMenuType.create(KyriosScriptsGui::new));
}
