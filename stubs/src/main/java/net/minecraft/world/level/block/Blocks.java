// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level.block;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    private static final Map<ResourceLocation, Block> BY_ID = new LinkedHashMap<>();
    private static final Map<Block, ResourceLocation> IDS = new IdentityHashMap<>();

    /**
     * Air, cave air, grass, the copper blocks and anvil are plain Block here. They lack the
     * behaviour of vanilla's AirBlock, TallGrassBlock, WeatheringCopperFullBlock and AnvilBlock,
     * so nothing weathers, falls or opens a menu.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air().replaceable().m_60955_().m_222994_()));
    public static final Block f_50627_ = register("cave_air", new Block(Properties.m_284310_().air().replaceable().m_60955_().m_222994_()));
    public static final Block GRASS = register("grass", new Block(Properties.m_284310_().replaceable().m_60955_()));
    public static final Block COPPER_BLOCK = register("copper_block", new Block(Properties.m_284310_().m_60913_(3.0F, 6.0F).m_60999_().sound(SoundType.COPPER)));
    public static final Block EXPOSED_COPPER = register("exposed_copper", new Block(Properties.m_60926_(COPPER_BLOCK)));
    public static final Block WEATHERED_COPPER = register("weathered_copper", new Block(Properties.m_60926_(COPPER_BLOCK)));
    public static final Block f_152501_ = register("oxidized_copper", new Block(Properties.m_60926_(COPPER_BLOCK)));
    public static final Block f_152559_ = register("deepslate_tiles", new Block(Properties.m_284310_().m_60913_(3.5F, 6.0F).m_60999_().sound(SoundType.DEEPSLATE_TILES)));
    public static final Block f_152593_ = register("chiseled_deepslate", new Block(Properties.m_60926_(f_152559_)));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new PoweredBlock(Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60999_()));
    public static final Block f_50322_ = register("anvil", new Block(Properties.m_284310_().m_60913_(5.0F, 1200.0F).m_60999_().sound(SoundType.ANVIL)));

    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation(name);
        BY_ID.put(id, block);
        IDS.put(block, id);
        return block;
    }

    // A block's id: its vanilla name, or the key it was registered under in ForgeRegistries.BLOCKS (mod blocks).
    @Nullable
    public static ResourceLocation getKey(Block block) {
        ResourceLocation id = IDS.get(block);
        return id != null ? id : ForgeRegistries.BLOCKS.getKey(block);
    }

    @Nullable
    public static Block byKey(ResourceLocation id) {
        Block block = BY_ID.get(id);
        return block != null ? block : ForgeRegistries.BLOCKS.getValue(id);
    }
}
