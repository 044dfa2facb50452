// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    // The project names f_290971_, taken as ENTITY_ROAR.
    public static final GameEvent f_290971_ = new GameEvent("entity_roar");
    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Game event: " + name;
    }
}
