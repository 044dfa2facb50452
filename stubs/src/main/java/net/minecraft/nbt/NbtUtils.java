// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.nbt;

import java.util.Optional;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", Blocks.getKey(state.m_60734_()).toString());
        if (!state.getValues().isEmpty()) {
            CompoundTag properties = new CompoundTag();
            state.getValues().forEach((property, value) -> properties.m_128359_(property.getName(), name(property, value)));
            tag.m_128365_("Properties", properties);
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        // Checks only that Name exists, where Minecraft also requires a string tag.
        if (!tag.m_128441_("Name")) {
            return Blocks.f_50016_.m_49966_();
        }
        ResourceLocation id = new ResourceLocation(tag.m_128461_("Name"));
        Optional<Block> block = blocks.get(ResourceKey.create(Registries.f_256747_, id));
        if (block.isEmpty()) {
            return Blocks.f_50016_.m_49966_();
        }
        BlockState state = block.get().m_49966_();
        // Checks only that Properties exists, where Minecraft also requires a compound tag.
        if (tag.m_128441_("Properties")) {
            CompoundTag properties = tag.m_128469_("Properties");
            for (String key : properties.getAllKeys()) {
                Property<?> property = block.get().getStateDefinition().getProperty(key);
                if (property != null) {
                    state = setValue(state, property, properties.m_128461_(key));
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState setValue(BlockState state, Property<T> property, String value) {
        Optional<T> parsed = property.getValue(value);
        // An unparseable value keeps the state silently; Minecraft also logs a warning.
        return parsed.isPresent() ? state.m_61124_(property, parsed.get()) : state;
    }
}
