/*
 * Queues the mod's blocks in a DeferredRegister for the Forge block registry under bad_npcs.
 * registerBlock pairs each block with a BlockItem of the same name in ModItems.ITEMS. The
 * suppliers run only when the registry is filled. That is why the celestrial variants can call
 * CELESTRIAL_COBBLED_BLOCK.get() or CELESTRIAL_POLISHED_BLOCK.get() inside their lambdas: those
 * base entries are declared earlier and added to BLOCKS first. Nothing here exists until register
 * attaches BLOCKS to an event bus, and the items need ModItems.ITEMS to be registered separately.
 */
package net.renverio.bad_npcs.block;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.bad_npcs.item.ModItems;

public class ModBlocks {
    /**
     * Entries are kept in declaration order, and no block is constructed until registration fires.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "bad_npcs");

    /**
     * This block and the three deepslate prints all copy their properties from Blocks.f_152593_.
     */
    public static final RegistryObject<Block> ANCIENT_CHISELED_DEEPSLATE = registerBlock("ancient_chiseled_deepslate",
            () -> new AncientChiseledBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152593_)));

    public static final RegistryObject<Block> ANCIENT_DEEPSLATE_PILLAR = registerBlock("ancient_deepslate_pillar",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152593_)));

    /**
     * Three registrations share the AncientDeepslatePrint class and differ only in their registry
     * name.
     */
    public static final RegistryObject<Block> ANCIENT_LIBRARY_DEEPSLATE_PRINT = registerBlock("ancient_library_deepslate_print",
            () -> new AncientDeepslatePrint(BlockBehaviour.Properties.m_60926_(Blocks.f_152593_)));

    public static final RegistryObject<Block> ANCIENT_EXCLAMATION_DEEPSLATE_PRINT = registerBlock("ancient_exclamation_deepslate_print",
            () -> new AncientDeepslatePrint(BlockBehaviour.Properties.m_60926_(Blocks.f_152593_)));

    public static final RegistryObject<Block> ANCIENT_CHEST_DEEPSLATE_PRINT = registerBlock("ancient_chest_deepslate_print",
            () -> new AncientDeepslatePrint(BlockBehaviour.Properties.m_60926_(Blocks.f_152593_)));

    /**
     * On top of the copied properties, this adds m_60913_(3, 3600000) and an m_60953_ function
     * that maps any input to 6.
     */
    public static final RegistryObject<Block> MAGIC_OXIDIZED_COPPER = registerBlock("magic_oxidized_copper",
            () -> new MagicCopperBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152501_).m_60913_(3, 3600000)
                    .m_60953_((i) -> 6)));

    /**
     * The coffin and the chest use identical property chains, including -1.0F as the first value
     * passed to m_60913_.
     */
    public static final RegistryObject<Block> ANCIENT_COFFIN = registerBlock("ancient_coffin",
            () -> new AncientCoffinBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152593_)
                    .m_280606_().m_222994_().m_60913_(-1.0F, 3600000.0F).m_60955_()));

    public static final RegistryObject<Block> ANCIENT_CHEST = registerBlock("ancient_chest",
            () -> new AncientChest(BlockBehaviour.Properties.m_60926_(Blocks.f_152593_)
                    .m_280606_().m_222994_().m_60913_(-1.0F, 3600000.0F).m_60955_()));

    /**
     * The registry name is deepslate_tiles rather than a name matching FALSE_TILES, and the block
     * item gets the same name.
     */
    public static final RegistryObject<Block> FALSE_TILES = registerBlock("deepslate_tiles",
            () -> new FalseTilesBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152559_)));

    /**
     * This is the root of the celestrial set: each slab, stair, wall, polished and brick variant
     * copies properties from this block, or from the polished block, which itself copies from this
     * one.
     */
    public static final RegistryObject<Block> CELESTRIAL_COBBLED_BLOCK = registerBlock("celestrial_cobbled_block",
                () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(6.0F, 8.0F).m_60999_()));

    /**
     * The get() call works only because this supplier runs during registry filling, after the
     * earlier-declared base block has been registered.
     */
    public static final RegistryObject<Block> CELESTRIAL_COBBLED_SLAB = registerBlock("celestrial_cobbled_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(CELESTRIAL_COBBLED_BLOCK.get())));

    /**
     * StairBlock takes the base block's m_49966_ state as its first argument, alongside the copied
     * properties.
     */
    public static final RegistryObject<Block> CELESTRIAL_COBBLED_STAIRS = registerBlock("celestrial_cobbled_stairs",
                () -> new StairBlock(CELESTRIAL_COBBLED_BLOCK.get().m_49966_(), BlockBehaviour.Properties.m_60926_(CELESTRIAL_COBBLED_BLOCK.get())));

    /**
     * Walls add m_280606_ to the copied properties, which the slabs and stairs do not.
     */
    public static final RegistryObject<Block> CELESTRIAL_COBBLED_WALL = registerBlock("celestrial_cobbled_wall",
                () -> new WallBlock(BlockBehaviour.Properties.m_60926_(CELESTRIAL_COBBLED_BLOCK.get()).m_280606_()));

    public static final RegistryObject<Block> CELESTRIAL_POLISHED_BLOCK = registerBlock("celestrial_polished_block",
                () -> new Block(BlockBehaviour.Properties.m_60926_(CELESTRIAL_COBBLED_BLOCK.get())));

    public static final RegistryObject<Block> CELESTRIAL_POLISHED_SLAB = registerBlock("celestrial_polished_slab",
                () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(CELESTRIAL_POLISHED_BLOCK.get())));

    public static final RegistryObject<Block> CELESTRIAL_POLISHED_STAIRS = registerBlock("celestrial_polished_stairs",
                () -> new StairBlock(CELESTRIAL_POLISHED_BLOCK.get().m_49966_(), BlockBehaviour.Properties.m_60926_(CELESTRIAL_POLISHED_BLOCK.get())));

    public static final RegistryObject<Block> CELESTRIAL_POLISHED_WALL = registerBlock("celestrial_polished_wall",
                () -> new WallBlock(BlockBehaviour.Properties.m_60926_(CELESTRIAL_POLISHED_BLOCK.get()).m_280606_()));

    public static final RegistryObject<Block> CELESTRIAL_BRICKS = registerBlock("celestrial_bricks",
                () -> new Block(BlockBehaviour.Properties.m_60926_(CELESTRIAL_COBBLED_BLOCK.get())));

    /**
     * Registers the block first and then its item under the same name; the returned RegistryObject
     * is what each static field holds.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerItemBlock(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerItemBlock(String name, Supplier<T> block) {
        // Passing the RegistryObject as the Supplier defers block.get() until the item supplier
        // runs, so the item is built only after its block has been registered.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static void register(IEventBus eventBus) {
        // Must be called with the event bus during setup, otherwise none of the RegistryObject
        // fields above ever receive a value.
        BLOCKS.register(eventBus);
    }
}
