// Stand-in host example for Minecraft 1.20.1 / Forge 47: not the real implementation.
package example;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Loads the mod on both sides, then prints every entry the mod owns in eight registries and each
 * registered entity renderer. It then lays a 17 by 17 floor at y = 0 and has a player use each mod
 * spawn egg on it, two blocks apart from x = -7, so only the first eight land on the floor. It
 * ticks the level twenty times and prints every living entity other than the player.
 */
public class ExampleServer {
    public static void main(String[] args) {
        ModLoader.load(Dist.DEDICATED_SERVER);
        ModLoader.load(Dist.CLIENT);
        String ns = ModLoader.modId();
        System.out.println("Loaded mod " + ns + ": " + ModLoader.modInstance().getClass().getName());
        List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES,
                ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.ATTRIBUTES, ForgeRegistries.MOB_EFFECTS);
        for (IForgeRegistry<?> registry : registries) {
            List<String> ids = new ArrayList<>();
            for (ResourceLocation id : registry.getKeys()) {
                if (id.toString().startsWith(ns + ":")) {
                    ids.add(id.toString().substring(ns.length() + 1));
                }
            }
            System.out.println(registry.getRegistryName() + " (" + ids.size() + "): " + String.join(", ", ids));
        }
        Minecraft.m_91087_().renderers.forEach((type, renderer) -> System.out.println(
                "renderer for " + ForgeRegistries.ENTITY_TYPES.getKey(type) + ": " + renderer.getClass().getSimpleName()));

        ServerLevel level = new ServerLevel();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                level.m_7731_(new BlockPos(x, 0, z), Blocks.f_152559_.m_49966_(), 3);
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 1, -6.5);
        level.m_7967_(player);
        int x = -7;
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            if (!id.toString().startsWith(ns + ":") || !id.toString().endsWith("_spawn_egg")) {
                continue;
            }
            BlockPos floor = new BlockPos(x, 0, 0);
            x += 2;
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
            BlockHitResult hit = new BlockHitResult(new Vec3(floor.m_123341_() + 0.5, 1.0, floor.m_123343_() + 0.5), Direction.UP, floor, false);
            System.out.println("use " + id + " on " + floor + ": "
                    + item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit)));
        }
        for (int i = 0; i < 20; i++) {
            level.tick();
        }
        for (Entity entity : new ArrayList<>(level.entities)) {
            if (entity instanceof LivingEntity living && entity != player) {
                EntityType<?> type = entity.getType();
                System.out.printf("spawned %s at (%.1f, %.1f, %.1f) health %.1f/%.1f %s%n",
                        ForgeRegistries.ENTITY_TYPES.getKey(type), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        living.m_21223_(), living.m_21233_(), entity.getClass().getName());
            }
        }
    }
}
