// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.CollectingNeighborUpdater;
import net.minecraft.world.phys.AABB;

// A world held in memory: blocks (air where unset), block entities, entities, and what happened in it, kept in lists.
public abstract class Level implements LevelAccessor, SignalGetter {
    public final boolean isClientSide;
    public final RandomSource f_46441_ = RandomSource.create();
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<AddedParticle> particles = new ArrayList<>();
    public final List<EntityEvent> entityEvents = new ArrayList<>();
    public final List<DestroyedBlock> destroyedBlocks = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final CollectingNeighborUpdater neighborUpdater = new CollectingNeighborUpdater(this, 1000000);
    protected long gameTime;

    public record PlayedSound(double x, double y, double z, SoundEvent sound) {
    }

    public record EntityEvent(Entity entity, byte id) {
    }

    public record AddedParticle(ParticleOptions options) {
    }

    public record DestroyedBlock(BlockPos pos, BlockState state) {
    }

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    // One game tick: the time advances, every entity not removed ticks (removed ones leave the level), then the level's own work.
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
        tickBlocks();
    }

    protected void tickBlocks() {
    }

    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    @Override
    public boolean m_5776_() {
        return isClientSide;
    }

    // Plain: difficulty plays no part in the stand-in.
    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry) {
        // Only the block registry can be looked up here. The real Level answers for any registry
        // through its registry access, while this stub throws for every other registry.
        if (!registry.equals(Registries.f_256747_)) {
            throw new UnsupportedOperationException("Only blocks are looked up in this stand-in, not " + registry);
        }
        return key -> Optional.ofNullable((T) Blocks.byKey(key.location()));
    }

    // ---- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // An unset position reads as air at any height, unlike the real Level, which gives void
        // air outside the build height.
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        if (m_8055_(pos).hasBlockEntity()) {
            blockEntity.setLevel(this);
            BlockEntity old = blockEntities.put(pos, blockEntity);
            if (old != null && old != blockEntity) {
                old.setRemoved();
            }
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) {
            old.setRemoved();
        }
    }

    // Vanilla flags: 1 neighbours get neighborChanged, 2 send to clients, 16 no neighbour shape updates, 32 no drops, 64 moved.
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        Block block = state.m_60734_();
        boolean isMoving = (flags & 64) != 0;
        if (state == Blocks.f_50016_.m_49966_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!isClientSide) {
            old.onRemove(this, pos, state, isMoving);
        } else if (!old.m_60713_(block) && old.hasBlockEntity()) {
            removeBlockEntity(pos);
        }
        if (!m_8055_(pos).m_60713_(block)) {
            return false;
        }
        if (!isClientSide) {
            state.onPlace(this, pos, old, isMoving);
        }
        if (state.hasBlockEntity()) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = ((EntityBlock) block).m_142194_(pos, state);
                if (blockEntity != null) {
                    setBlockEntity(blockEntity);
                }
            } else {
                blockEntity.setBlockState(state);
            }
        }
        // Flag 2 is ignored, and no comparator output or indirect neighbour shape updates run
        // here. The real Level does all of these after a change.
        if (m_8055_(pos) == state) {
            if ((flags & 1) != 0 && !isClientSide) {
                m_46672_(pos, old.m_60734_());
            }
            if ((flags & 16) == 0 && recursionLeft > 0) {
                state.updateNeighbourShapes(this, pos, flags & -34, recursionLeft - 1);
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    // Plain: nothing drops (no loot tables); the destroyed block is kept in destroyedBlocks.
    @Override
    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity entity, int recursionLeft) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        // No break particles, sound or game event are emitted here, unlike the real Level.
        destroyedBlocks.add(new DestroyedBlock(pos, state));
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3, recursionLeft);
    }

    public void m_46672_(BlockPos pos, Block block) {
        neighborUpdater.updateNeighborsAtExceptFromFacing(pos, block, null);
    }

    @Override
    public void neighborShapeChanged(Direction direction, BlockState neighborState, BlockPos pos, BlockPos neighborPos, int flags, int recursionLeft) {
        neighborUpdater.shapeUpdate(direction, neighborState, pos, neighborPos, flags, recursionLeft);
    }

    // ---- entities

    @Override
    public boolean m_7967_(Entity entity) {
        // This gives true even when the entity is already present. The server level instead
        // refuses an entity whose UUID it already holds and gives false.
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        return true;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.m_213877_() && clazz.isInstance(entity)) {
                T t = clazz.cast(entity);
                if (t.m_20191_().intersects(area) && filter.test(t)) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    @Override
    public List<Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.m_213877_()) {
                players.add(player);
            }
        }
        return players;
    }

    public void m_7605_(Entity entity, byte id) {
        entityEvents.add(new EntityEvent(entity, id));
    }

    // ---- sounds and particles

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only the position and sound are recorded, and nothing is played or sent. The player,
        // source, volume and pitch are dropped.
        sounds.add(new PlayedSound(x, y, z, sound));
    }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new AddedParticle(options));
        if (isClientSide) {
            Minecraft.m_91087_().f_91061_.createParticle(options, x, y, z, xSpeed, ySpeed, zSpeed);
        }
    }
}
