/*
 * Holds the mod's mob effects in a deferred register that register() attaches to the mod event
 * bus; Forge then creates the electrocute effect during its registry events.
 */
package net.renverio.bad_npcs.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "bad_npcs");

    /**
     * The supplier is not run here; Forge runs it at registration, so ELECTROCUTE has no value
     * before then.
     */
    public static final RegistryObject<MobEffect> ELECTROCUTE = MOB_EFFECTS.register("electrocute",
            () -> new ElectrocuteEffect(MobEffectCategory.HARMFUL, 0x7FD4FF));

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
