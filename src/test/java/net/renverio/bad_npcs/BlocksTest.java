/*
 * JUnit checks of the mod's blocks, run against in-memory levels built by TestHost. Each test
 * builds a fresh server or client level and places blocks the way a player would, through the
 * item's use-on path. It then drives interaction with `click` and advances time with
 * `TestHost.tick`. Coffin tests read the parts back with `coffin`, which scans the 3x3 area around
 * `ON`. The tests assert on block states, entities, recorded sounds, particles and destroyed
 * blocks that the level keeps.
 */
package net.renverio.bad_npcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.bad_npcs.block.AncientChest;
import net.renverio.bad_npcs.block.AncientCoffinBlock;
import net.renverio.bad_npcs.block.AncientDeepslatePrint;
import net.renverio.bad_npcs.block.FalseTilesBlock;
import net.renverio.bad_npcs.block.ModBlocks;
import net.renverio.bad_npcs.block.block_entities.AncientChestBlockEntity;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.item.ModItems;
import org.junit.jupiter.api.Test;

class BlocksTest {
    /**
     * The directional blocks below are read through this property, so their FACING is the vanilla
     * directional facing.
     */
    private static final DirectionProperty FACING = DirectionalBlock.f_52588_;
    /**
     * Blocks are placed by clicking the top face of `GROUND`, so they land at `ON`, one block
     * above at y 64.
     */
    private static final BlockPos GROUND = new BlockPos(0, 63, 0);
    private static final BlockPos ON = GROUND.m_7494_();
    /**
     * Listed in the order that yaw 0, 90, 180 and 270 produce, so `FACINGS[i]` is the facing
     * expected at `90 * i` degrees.
     */
    private static final Direction[] FACINGS = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    // The player, turned to yaw, uses the block's item on a face.
    private static BlockState place(Level level, Player player, RegistryObject<Block> block, BlockPos clicked, Direction face, float yaw) {
        // Yaw stays on the player between calls, and so does pitch (see `setXRot` below), so each
        // call sets the yaw it needs.
        player.m_146922_(yaw);
        // A fresh stack on every call, so a stack used up by an earlier placement never blocks the
        // next one.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(block.get()));
        block.get().asItem().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, face, clicked, false)));
        // The block lands on the neighbour of `clicked` across `face`; e.g. GROUND clicked on UP
        // gives `ON`, and clicked on EAST gives the block beside GROUND.
        return level.m_8055_(clicked.m_121945_(face));
    }

    private static InteractionResult click(Level level, Player player, BlockPos pos, ItemStack held) {
        // The caller's own stack object goes into the hand, so anything the block takes from it
        // shows on the caller's reference; `fruit.m_41619_()` relies on this after the fruit
        // click.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        // Calls the block state's use handler directly with a top-face hit, skipping the player's
        // interaction path, and returns the handler's result.
        return level.m_8055_(pos).use(level, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.ZERO, Direction.UP, pos, false));
    }

    /**
     * Collects the coffin parts in the 3x3 at y 64 around the origin; e.g. i = 5 gives x = 5 % 3 -
     * 1 = 1 and z = 5 / 3 - 1 = 0, so (1, 64, 0). Only coffins placed at `ON` fit wholly in this
     * area.
     */
    private static Map<BlockPos, BlockState> coffin(Level level) {
        Map<BlockPos, BlockState> parts = new HashMap<>();
        for (int i = 0; i < 9; i++) {
            BlockPos pos = new BlockPos(i % 3 - 1, 64, i / 3 - 1);
            if (level.m_8055_(pos).m_60713_(ModBlocks.ANCIENT_COFFIN.get())) {
                parts.put(pos, level.m_8055_(pos));
            }
        }
        return parts;
    }

    // Placed from its item: four parts; looted once; a fruit raises a dark knight.
    @Test
    void coffinLootAndInvocation() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = new ServerPlayer(level);
        place(level, player, ModBlocks.ANCIENT_COFFIN, GROUND, Direction.UP, 0.0F);
        // A single placement fills four positions.
        assertEquals(4, coffin(level).size());

        // Empty-handed, the first click succeeds and puts the scripts straight into the hand.
        assertEquals(InteractionResult.SUCCESS, click(level, player, ON, ItemStack.f_41583_));
        assertSame(ModItems.UNKNOWN_SCRIPTS.get(), player.m_21205_().m_41720_());
        // Looting clears HAS_LOOT on every part, not only on the clicked one; this is why the
        // second click passes and the hand stays empty.
        assertTrue(coffin(level).values().stream().noneMatch(s -> s.m_61143_(AncientCoffinBlock.HAS_LOOT)));
        assertEquals(InteractionResult.PASS, click(level, player, ON, ItemStack.f_41583_));
        assertTrue(player.m_21205_().m_41619_());

        ItemStack fruit = new ItemStack(ModItems.HERCULES_FRUIT.get());
        // The fruit is used up from the very stack handed to `click`, so `fruit` itself becomes
        // empty.
        click(level, player, ON, fruit);
        assertTrue(fruit.m_41619_());
        assertTrue(coffin(level).values().stream().allMatch(s -> s.m_61143_(AncientCoffinBlock.USED)));
        // 79 ticks later the coffin is still whole; the 80th tick removes all four parts and
        // raises the knight.
        TestHost.tick(level, 79);
        assertEquals(4, coffin(level).size());
        TestHost.tick(level, 1);
        assertTrue(coffin(level).isEmpty());
        // Once the parts are gone, `ON` holds this vanilla block instead of air.
        assertSame(Blocks.f_50627_, level.m_8055_(ON).m_60734_());
        DarkKnight knight = (DarkKnight) level.entities.stream().filter(DarkKnight.class::isInstance).findFirst().orElseThrow();
        // The knight starts with an invocation timer of 180, which KnightsTest shows to be the
        // time it is immune and clears the blocks above.
        assertEquals(180, knight.getInvocationTimer());
        // Its body rotation matches the NORTH facing that the coffin gets at yaw 0.
        assertEquals(Direction.NORTH.m_122435_(), knight.f_20883_);
    }

    // Each facing builds parts 1..4; breaking any part breaks all.
    @Test
    void coffinPartsBreakTogether() {
        // Each facing gets its own fresh level, so the four coffins never overlap.
        for (int i = 0; i < 4; i++) {
            ServerLevel level = TestHost.serverLevel();
            place(level, new ServerPlayer(level), ModBlocks.ANCIENT_COFFIN, GROUND, Direction.UP, 90.0F * i);
            Direction facing = FACINGS[i];
            Map<BlockPos, BlockState> parts = coffin(level);
            // Whatever the facing, the four parts carry TYPE 1, 2, 3 and 4, one each.
            assertEquals(Set.of(1, 2, 3, 4), parts.values().stream().map(s -> s.m_61143_(AncientCoffinBlock.TYPE)).collect(Collectors.toSet()));
            assertTrue(parts.values().stream().allMatch(s -> s.m_61143_(AncientCoffinBlock.f_54117_) == facing));
            // Copied to an effectively final local so that the lambda below can use it; across the
            // four runs a different part type is broken each time, 1 for NORTH up to 4 for WEST.
            int broken = i + 1;
            parts.forEach((pos, s) -> {
                if (s.m_61143_(AncientCoffinBlock.TYPE) == broken) {
                    level.m_46961_(pos, true);
                }
            });
            // The facing is the failure message, so a failing run names the orientation.
            assertTrue(coffin(level).isEmpty(), facing.toString());
        }
    }

    // A coffin needs room for its four parts; side by side, loot and fruit keep to the clicked coffin.
    @Test
    void coffinNeedsRoomAndKeepsToItsOwnParts() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = new ServerPlayer(level);
        place(level, player, ModBlocks.ANCIENT_COFFIN, GROUND, Direction.UP, 0.0F);
        BlockPos beside = new BlockPos(1, 64, 0);
        // The second coffin is placed two steps from GROUND along `m_122029_`; one of its parts
        // lands on `beside`, as the loot and fruit checks further down show.
        place(level, player, ModBlocks.ANCIENT_COFFIN, GROUND.m_122029_().m_122029_(), Direction.UP, 0.0F);
        BlockState besideState = level.m_8055_(beside);
        assertEquals(2, besideState.m_61143_(AncientCoffinBlock.TYPE));
        // This placement would put its base at (1, 64, -1). Its four parts have no room there, so
        // nothing is placed: `beside` keeps its state and the base position stays air.
        place(level, player, ModBlocks.ANCIENT_COFFIN, new BlockPos(1, 63, -1), Direction.UP, 0.0F);
        assertSame(besideState, level.m_8055_(beside));
        assertTrue(level.m_8055_(new BlockPos(1, 64, -1)).m_60795_());

        click(level, player, ON, ItemStack.f_41583_);
        // The click on the first coffin leaves the loot flag of the second coffin's part
        // untouched.
        assertTrue(level.m_8055_(beside).m_61143_(AncientCoffinBlock.HAS_LOOT));
        click(level, player, ON, new ItemStack(ModItems.HERCULES_FRUIT.get()));
        // The fruit marks only the clicked coffin as used.
        assertTrue(!level.m_8055_(beside).m_61143_(AncientCoffinBlock.USED));
        TestHost.tick(level, 80);
        // After the full 80 ticks exactly one knight exists and the second coffin still stands.
        assertEquals(1, level.entities.stream().filter(DarkKnight.class::isInstance).count());
        assertSame(besideState, level.m_8055_(beside));
    }

    // With something in hand the scripts drop on the ground.
    @Test
    void coffinLootDropsWhenHandIsFull() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = new ServerPlayer(level);
        place(level, player, ModBlocks.ANCIENT_COFFIN, GROUND, Direction.UP, 0.0F);
        // Clicked with a non-empty hand, the coffin drops the scripts as an item entity and leaves
        // the held stack in place.
        click(level, player, ON, new ItemStack(Items.f_42616_));
        assertEquals(1, level.entities.stream().filter(e -> e instanceof ItemEntity item
                && item.getItem().m_150930_(ModItems.UNKNOWN_SCRIPTS.get())).count());
        assertSame(Items.f_42616_, player.m_21205_().m_41720_());
    }

    // Only a used coffin gives dust particles on the client.
    @Test
    void usedCoffinParticles() {
        TestHost.load();
        ClientLevel level = new ClientLevel();
        BlockState coffin = ModBlocks.ANCIENT_COFFIN.get().m_49966_();
        // Both placements use the same flags value; the coffin is set directly at `ON` on the
        // client level, with no item use.
        level.m_7731_(ON, coffin, 18);
        level.tick();
        // A default coffin, not used, gives no particles on a client tick.
        assertTrue(level.particles.isEmpty());
        level.m_7731_(ON, coffin.m_61124_(AncientCoffinBlock.USED, true), 18);
        level.tick();
        // Once USED is set, one tick yields 6 particles, all of the shared dust option.
        assertEquals(6, level.particles.size());
        assertTrue(level.particles.stream().allMatch(p -> p.options() == DustParticleOptions.f_123656_));
    }

    // Faces the player; a click opens 4 rows on its 36 slots, barrel sounds at its front; items saved and loaded.
    @Test
    void ancientChestOpensAndKeepsItems() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = new ServerPlayer(level);
        // Yaw 90 gives EAST, the same mapping the coffin uses, so the chest faces the way it was
        // placed from.
        BlockState state = place(level, player, ModBlocks.ANCIENT_CHEST, GROUND, Direction.UP, 90.0F);
        assertEquals(Direction.EAST, state.m_61143_(AncientChest.FACING));
        click(level, player, ON, ItemStack.f_41583_);
        ChestMenu menu = (ChestMenu) player.f_36096_;
        // The menu opened by the click is the player's current container menu: 4 rows of 9, 36
        // slots.
        assertEquals(List.of(4, 36), List.of(menu.getRowCount(), menu.slots.size()));
        player.closeContainer();
        // Opening records one sound and closing records another, in that order.
        assertEquals(2, level.sounds.size());
        assertSame(SoundEvents.f_11725_, level.sounds.get(0).sound());
        assertSame(SoundEvents.f_11724_, level.sounds.get(1).sound());
        Level.PlayedSound open = level.sounds.get(0);
        // The sound comes from the middle of the east face: the block centre (0.5, 64.5, 0.5)
        // moved 0.5 along EAST gives x = 1.0.
        assertEquals(List.of(1.0D, 64.5D, 0.5D), List.of(open.x(), open.y(), open.z()));

        AncientChestBlockEntity chest = (AncientChestBlockEntity) level.m_7702_(ON);
        // Slot 35 is the last of the 36; it is saved with `saveWithoutMetadata` and loaded into a
        // new block entity built for the same position and state.
        chest.setItem(35, new ItemStack(Items.f_42616_, 5));
        AncientChestBlockEntity loaded = new AncientChestBlockEntity(ON, state);
        loaded.m_142466_(chest.saveWithoutMetadata());
        assertEquals(5, loaded.getItem(35).m_41613_());
        // The player is added to the level only now, so that the later tick loop has a player to
        // recheck.
        level.m_7967_(player);
        click(level, player, ON, ItemStack.f_41583_);
        player.m_6034_(30, 64, 0); // gone without closing: the recheck 5 ticks later closes it
        TestHost.tick(level, 10);
        // Index 2 is the second opening sound; index 3 is the close made by the recheck, with no
        // `closeContainer` call.
        assertSame(SoundEvents.f_11724_, level.sounds.get(3).sound());
    }

    // Redstone by one tile collapses its connected patch only; reached tiles give signal 1.
    @Test
    void falseTilesCollapseTogether() {
        ServerLevel level = TestHost.serverLevel();
        BlockState tile = ModBlocks.FALSE_TILES.get().m_49966_();
        // Four tiles joined side by side: `ON`, two steps along `m_122029_`, and one tile off the
        // middle.
        Set<BlockPos> patch = Set.of(ON, ON.m_122029_(), ON.m_122029_().m_122029_(), ON.m_122029_().m_122019_());
        patch.forEach(pos -> level.m_46597_(pos, tile));
        // Four steps from `ON`, so one empty position separates it from the patch's farthest tile
        // and it is not connected.
        BlockPos apart = ON.m_122029_().m_122029_().m_122029_().m_122029_();
        level.m_46597_(apart, tile);

        // The redstone block goes next to `ON`, the first tile of the patch; placing it alone sets
        // off the collapse.
        level.m_46597_(ON.m_122024_(), Blocks.REDSTONE_BLOCK.m_49966_());
        // The positions destroyed are exactly the patch, compared as sets because the order of
        // destruction isn't checked.
        assertEquals(patch, level.destroyedBlocks.stream().map(Level.DestroyedBlock::pos).collect(Collectors.toSet()));
        assertSame(tile, level.m_8055_(apart));
        // The first recorded destruction is skipped; each tile destroyed after it is recorded with
        // POWER 1 and gives 1 from `m_60746_` on its top face.
        level.destroyedBlocks.stream().skip(1).forEach(d -> {
            assertEquals(1, d.state().m_61143_(FalseTilesBlock.POWER));
            assertEquals(1, d.state().m_60746_(level, d.pos(), Direction.UP));
        });
    }

    // Prints, chiseled block, rotate/mirror, the plain blocks, the magic copper's light.
    @Test
    void directionalAndPlainBlocksPlace() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = new ServerPlayer(level);
        // Clicked on the east face at yaw 0, the print's FACING follows the clicked face and its
        // HORIZONTAL_FACING follows the player's yaw, giving NORTH as for the coffin.
        BlockState print = place(level, player, ModBlocks.ANCIENT_LIBRARY_DEEPSLATE_PRINT, GROUND, Direction.EAST, 0.0F);
        assertEquals(Direction.EAST, print.m_61143_(FACING));
        assertEquals(Direction.NORTH, print.m_61143_(AncientDeepslatePrint.HORIZONTAL_FACING));
        // A quarter turn clockwise moves both facings: EAST to SOUTH and NORTH to EAST.
        BlockState turned = print.m_60717_(Rotation.CLOCKWISE_90);
        assertEquals(Direction.SOUTH, turned.m_61143_(FACING));
        assertEquals(Direction.EAST, turned.m_61143_(AncientDeepslatePrint.HORIZONTAL_FACING));
        assertEquals(Direction.WEST, print.mirror(Mirror.FRONT_BACK).m_61143_(FACING));

        // Pitch stays on the player between placements; looking straight down makes the chiseled
        // block face UP whatever face is clicked, so pitch is reset before the next placement.
        player.setXRot(90.0F);
        BlockState chiseled = place(level, player, ModBlocks.ANCIENT_CHISELED_DEEPSLATE, GROUND, Direction.WEST, 0.0F);
        assertEquals(Direction.UP, chiseled.m_61143_(FACING));
        player.setXRot(0.0F);
        // With level pitch and yaw 90 the chiseled block faces EAST, like the chest.
        chiseled = place(level, player, ModBlocks.ANCIENT_CHISELED_DEEPSLATE, GROUND, Direction.NORTH, 90.0F);
        assertEquals(Direction.EAST, chiseled.m_61143_(FACING));
        assertEquals(Direction.SOUTH, chiseled.m_60717_(Rotation.CLOCKWISE_90).m_61143_(FACING));
        assertEquals(Direction.WEST, chiseled.mirror(Mirror.FRONT_BACK).m_61143_(FACING));

        // Each of these is placed on a face of `ON`, so each lands on a different neighbour of
        // `ON`; the pillar's axis comes from the clicked east face.
        assertEquals(Direction.Axis.X, place(level, player, ModBlocks.ANCIENT_DEEPSLATE_PILLAR, ON, Direction.EAST, 0.0F).m_61143_(RotatedPillarBlock.AXIS));
        // A slab placed against the underside of a block takes its top half.
        assertEquals(SlabType.TOP, place(level, player, ModBlocks.CELESTRIAL_COBBLED_SLAB, ON, Direction.DOWN, 0.0F).m_61143_(SlabBlock.TYPE));
        // At yaw 0 the stairs face SOUTH, whereas the coffin and print face NORTH at that yaw.
        assertEquals(Direction.SOUTH, place(level, player, ModBlocks.CELESTRIAL_POLISHED_STAIRS, ON, Direction.UP, 0.0F).m_61143_(StairBlock.FACING));
        assertTrue(place(level, player, ModBlocks.CELESTRIAL_COBBLED_WALL, ON, Direction.WEST, 0.0F).m_61143_(WallBlock.UP));
        // The magic copper gives light level 6 in its placed state.
        assertEquals(6, place(level, player, ModBlocks.MAGIC_OXIDIZED_COPPER, ON, Direction.SOUTH, 0.0F).getLightEmission());
    }
}
