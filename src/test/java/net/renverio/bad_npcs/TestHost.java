package net.renverio.bad_npcs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.DifficultyInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

/** Starts the stand-in host once (server, then client side), as Forge would load the mod. */
public final class TestHost {
    private TestHost() {
    }

    public static void load() {
        ModLoader.load(Dist.DEDICATED_SERVER);
        ModLoader.load(Dist.CLIENT);
    }

    public static ServerLevel serverLevel() {
        // A level from this helper is only made after the mod has loaded on both sides.
        load();
        return new ServerLevel();
    }

    /** Creates a mob of the mod's type at x, y, z, runs its spawn setup and adds it to the level. */
    public static <T extends Mob> T spawn(RegistryObject<EntityType<T>> type, Level level, double x, double y, double z, MobSpawnType reason) {
        T mob = type.get().m_20615_(level);
        // Set before spawn setup and before the mob joins the level, so both see this position.
        mob.m_6034_(x, y, z);
        // Spawn setup needs a server-side accessor; on other levels the mob joins without it.
        if (level instanceof ServerLevelAccessor accessor) {
            mob.m_6518_(accessor, new DifficultyInstance(), reason, null, null);
        }
        level.m_7967_(mob);
        return mob;
    }

    public static void tick(Level level, int times) {
        // Zero or negative times ticks nothing.
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }
}
