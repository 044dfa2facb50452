/*
 * Checks, after TestHost.load, that the mod's entries reached each Forge registry and that the
 * client's renderer and particle provider maps were filled. modIds narrows a registry's keys to
 * the bad_npcs namespace and keeps only their paths, so every count and set below is compared
 * against bare names. The server test also builds one entity of each registered type against the
 * test host's server level and then reads figures from a fresh dark knight. The client test reads
 * the renderers map and the providers map held by the Minecraft instance.
 */
package net.renverio.bad_npcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.entities.ModEntityTypes;
import net.renverio.bad_npcs.entities.renderers.DarkKnightRenderer;
import net.renverio.bad_npcs.particle.ModParticleTypes;
import net.renverio.bad_npcs.particle.ScarletSparkles;
import org.junit.jupiter.api.Test;

class LoadTest {

    /**
     * Keys from any other namespace are dropped and the paths are gathered into a set, so a
     * registry with no mod entries gives an empty set.
     */
    private static Set<String> modIds(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("bad_npcs"))
                .map(ResourceLocation::getPath).collect(Collectors.toSet());
    }

    // The loader constructs BadNPCs and every registry holds the mod's entries, with attributes per entity type.
    @Test
    void serverLoadRegistersEverything() {
        TestHost.load();
        assertInstanceOf(BadNPCs.class, ModLoader.modInstance());
        assertEquals(18, modIds(ForgeRegistries.BLOCKS).size());
        Set<String> items = modIds(ForgeRegistries.ITEMS);
        // 18 + 8 + 7 = 33 items in all; the next assertion requires each of the 18 block paths to
        // appear among them as an item too.
        assertEquals(18 + 8 + 7, items.size());
        assertTrue(items.containsAll(modIds(ForgeRegistries.BLOCKS)));
        assertTrue(items.containsAll(Set.of("hercules_fruit", "scarlet_key", "unknown_scripts", "kyrios_scripts",
                "oxidized_copper_sword", "long_sword", "restored_copper_sword", "peasant_spawn_egg")));
        assertEquals(Set.of("bandit", "zombie_bandit", "big_knight", "dark_knight", "copper_guard", "wandering_knight",
                "jacksmith", "peasant", "nibbles"), modIds(ForgeRegistries.ENTITY_TYPES));
        assertEquals(Set.of("ancient_chest_block_entity"), modIds(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(Set.of("unknown_scripts_gui", "kyrios_scripts_gui"), modIds(ForgeRegistries.MENU_TYPES));
        assertEquals(Set.of("scarlet_sparkles", "electric_orb", "little_ray", "running_ray"), modIds(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(Set.of("bad_npcs.max_extra_health"), modIds(ForgeRegistries.ATTRIBUTES));
        assertEquals(Set.of("electrocute"), modIds(ForgeRegistries.MOB_EFFECTS));

        // Each type registered through ModEntityTypes must give a non-null entity from m_20615_,
        // so the loop fails at the first type that yields null.
        ModEntityTypes.ENTITY_TYPES.getEntries().forEach(type -> assertTrue(type.get().m_20615_(TestHost.serverLevel()) != null));
        DarkKnight knight = ModEntityTypes.DARK_KNIGHT.get().m_20615_(TestHost.serverLevel());
        // The knight is fresh, so these are its starting values, read before any damage or effect
        // can change them.
        assertEquals(100.0F, knight.m_21233_());
        assertEquals(14.0D, knight.m_21051_(Attributes.f_22281_).m_22135_());
    }

    // On the client side a renderer is built for each entity type and the scarlet sparkles get their provider.
    @Test
    void clientLoadBuildsRenderersAndParticleProvider() {
        TestHost.load();
        Minecraft minecraft = Minecraft.m_91087_();
        // The type id is the failure message, so a missing renderer is named in the report.
        ModEntityTypes.ENTITY_TYPES.getEntries().forEach(type -> assertTrue(minecraft.renderers.containsKey(type.get()), type.getId().toString()));
        // Together with the per-type check, a size of exactly 9 means one renderer for each of the
        // nine types and nothing else in the map.
        assertEquals(9, minecraft.renderers.size());
        assertInstanceOf(DarkKnightRenderer.class, minecraft.renderers.get(ModEntityTypes.DARK_KNIGHT.get()));
        assertInstanceOf(ScarletSparkles.Provider.class, minecraft.f_91061_.providers.get(ModParticleTypes.SCARLET_SPARKLES.get()));
    }
}
