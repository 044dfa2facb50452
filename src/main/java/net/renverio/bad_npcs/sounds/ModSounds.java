/*
 * Declares the mod's sound events in a deferred register under the bad_npcs namespace and attaches
 * that register to the mod event bus. Each public holder is created through one helper that
 * registers a supplier for a variable-range sound event, and the holder resolves once registration
 * has run.
 */
package net.renverio.bad_npcs.sounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    /**
     * SOUNDS must be declared above the holders, because static fields initialise in order and
     * registerSound uses it.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "bad_npcs");

    public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_ATTACK =
            registerSound("knight_attack");
    public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_DEATH =
            registerSound("knight_death");
    public static final DeferredHolder<SoundEvent, SoundEvent> KNIGHT_HURT =
            registerSound("knight_hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> DARK_KNIGHT_ATTACK =
            registerSound("dark_knight_attack");
    public static final DeferredHolder<SoundEvent, SoundEvent> DARK_KNIGHT_ROAR =
            registerSound("dark_knight_roar");
    public static final DeferredHolder<SoundEvent, SoundEvent> DARK_KNIGHT_INVOCATION =
            registerSound("dark_knight_invocation");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCARLET_KNIGHT_HURT =
            registerSound("scarlet_knight_hurt");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCARLET_KNIGHT_SPECIAL_1 =
            registerSound("scarlet_knight_special_1");
    /**
     * The registry id is ancient_observer_hit, not the field name, so references to the sound use
     * that id.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ANCIENT_OBSERVER_HURT =
            registerSound("ancient_observer_hit");
    public static final DeferredHolder<SoundEvent, SoundEvent> COPPER_GUARD_INVOKE_BLOCKS =
            registerSound("copper_guard_invoke_blocks");


    private static DeferredHolder<SoundEvent, SoundEvent> registerSound(String name) {
        // The supplier runs at registration time, and a variable-range event's hearing distance
        // scales with playback volume.
        return SOUNDS.register(name,
                () -> SoundEvent.createVariableRangeEvent(
                        ResourceLocation.parse("bad_npcs:" + name)));
    }

    public static void register(IEventBus bus) {
        // Must be called with the mod bus during setup, or none of these holders will resolve.
        SOUNDS.register(bus);
    }
}
