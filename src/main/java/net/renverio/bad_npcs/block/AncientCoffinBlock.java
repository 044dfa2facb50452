/*
 * Builds a four-block coffin from one placed block, gives out a one-time loot item, and, once a
 * fruit item is used on it, removes the coffin and spawns a DarkKnight. m_5573_ checks for room
 * and returns the state of part 1, m_6402_ writes parts 2 to 4 around it, and m_7417_ and m_7898_
 * check that each part can still see its partner parts. firstPart maps any part back to the
 * position of part 1; m_6227_ and doInvocation use it to pick out the parts of one coffin inside a
 * 4 by 4 scan. The fruit path in m_6227_ sets USED on the parts and schedules a tick, and
 * m_213897_ then runs doInvocation from part 1 only. m_214162_ shows particles from a part while
 * its USED flag is set.
 */
package net.renverio.bad_npcs.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.ticks.TickPriority;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.entities.ModEntityTypes;
import net.renverio.bad_npcs.item.ModItems;

/**
 * All four parts are the same block, told apart only by TYPE, so every rule below branches on
 * facing and TYPE together.
 */
public class AncientCoffinBlock extends HorizontalDirectionalBlock {

    // The coffin is made of four blocks; TYPE tells which part this block is (1 is the placed one).
    public static final IntegerProperty TYPE = IntegerProperty.m_61631_("coffin_type", 1, 4);

    /**
     * True until the loot is taken through m_6227_, which then clears it on every part of the same
     * coffin, so the loot is given once per coffin, not once per part.
     */
    public static final BooleanProperty HAS_LOOT = BooleanProperty.m_61465_("has_loot");
    /**
     * Set on every part by the fruit path in m_6227_. It drives the particles in m_214162_ and
     * lets the scheduled tick in m_213897_ start the invocation.
     */
    public static final BooleanProperty USED = BooleanProperty.m_61465_("used");

    /**
     * The default state is facing NORTH, part 1, with loot and not used. m_5573_ sets the same
     * values again explicitly.
     */
    protected AncientCoffinBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH)
                .m_61124_(TYPE, 1).m_61124_(HAS_LOOT, true).m_61124_(USED, false));
    }

    /**
     * Returns false for every path computation type, whatever the part or position.
     */
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        return false;
    }

    /**
     * Refuses placement by returning null when any of the three positions that parts 2 to 4 will
     * take fails the m_247087_ check on its current state. Otherwise it returns part 1 with fresh
     * loot and USED off.
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        Level level = context.m_43725_();
        // The facing checked here is the same one stored in the returned state, so the positions
        // tested match where m_6402_ later puts the other parts.
        Direction facing = context.m_8125_().m_122424_();
        BlockPos secondPos = blockpos.m_121945_(facing.m_122428_());
        BlockPos thirdPos = blockpos.m_121945_(facing.m_122424_());
        // The third check is thirdPos moved one more step in the same direction that moved
        // blockpos to thirdPos. It runs from secondPos, so it tests the fourth corner of the
        // footprint.
        if (!level.m_8055_(secondPos).m_247087_() || !level.m_8055_(thirdPos).m_247087_()
                || !level.m_8055_(secondPos.m_121945_(facing.m_122424_())).m_247087_()) {
            return null;
        }

        return this.m_49966_()
                .m_61124_(f_54117_, context.m_8125_().m_122424_())
                .m_61124_(TYPE, 1)
                .m_61124_(HAS_LOOT, true)
                .m_61124_(USED, false);
    }

    /**
     * Keeps the coffin whole when neighbours change. For each facing and TYPE, it reads the
     * positions where this part's partners should stand and requires each of them to still hold
     * this block. If they do, the state goes through super unchanged. If one is missing, the part
     * becomes the default state of Blocks.f_50016_, and that change in turn triggers the same
     * check on the next parts, so losing one part takes down the rest.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos blockPos, BlockPos neighborPos) {

        // Each facing branch has four TYPE cases. Parts 1 to 3 check two partners, while part 4
        // checks only one, so a change seen by part 4 depends on that single partner.
        if (state.m_61143_(f_54117_) == Direction.SOUTH) {
            if (state.m_61143_(TYPE) == 1) {
                BlockState state3 = level.m_8055_(blockPos.m_122012_());
                BlockState state4 = level.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            } else if (state.m_61143_(TYPE) == 2) {
                BlockState state3 = level.m_8055_(blockPos.m_122012_());
                BlockState state4 = level.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            } else if (state.m_61143_(TYPE) == 3) {
                BlockState state3 = level.m_8055_(blockPos.m_122019_());
                BlockState state4 = level.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            }else {
                BlockState state3 = level.m_8055_(blockPos.m_122019_());
                return state3.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            }
        } else if (state.m_61143_(f_54117_) == Direction.NORTH) {
            if (state.m_61143_(TYPE) == 1) {
                BlockState state3 = level.m_8055_(blockPos.m_122019_());
                BlockState state4 = level.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            } else if (state.m_61143_(TYPE) == 2) {
                BlockState state3 = level.m_8055_(blockPos.m_122019_());
                BlockState state4 = level.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            } else if (state.m_61143_(TYPE) == 3) {
                BlockState state3 = level.m_8055_(blockPos.m_122012_());
                BlockState state4 = level.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            }else {
                BlockState state3 = level.m_8055_(blockPos.m_122012_());
                return state3.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            }
        } else if (state.m_61143_(f_54117_) == Direction.WEST) {
            if (state.m_61143_(TYPE) == 1) {
                BlockState state3 = level.m_8055_(blockPos.m_122019_());
                BlockState state4 = level.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            } else if (state.m_61143_(TYPE) == 2) {
                BlockState state3 = level.m_8055_(blockPos.m_122012_());
                BlockState state4 = level.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            } else if (state.m_61143_(TYPE) == 3) {
                BlockState state3 = level.m_8055_(blockPos.m_122019_());
                BlockState state4 = level.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            }else {
                BlockState state3 = level.m_8055_(blockPos.m_122012_());
                return state3.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            }
        } else {
            if (state.m_61143_(TYPE) == 1) {
                BlockState state3 = level.m_8055_(blockPos.m_122012_());
                BlockState state4 = level.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            } else if (state.m_61143_(TYPE) == 2) {
                BlockState state3 = level.m_8055_(blockPos.m_122019_());
                BlockState state4 = level.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            } else if (state.m_61143_(TYPE) == 3) {
                BlockState state3 = level.m_8055_(blockPos.m_122012_());
                BlockState state4 = level.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            }else {
                BlockState state3 = level.m_8055_(blockPos.m_122019_());
                return state3.m_60713_(this) ? super.m_7417_(state, direction, neighborState,
                        level, blockPos, neighborPos) : Blocks.f_50016_.m_49966_();
            }
        }
    }

    /**
     * Runs after part 1 has been set. It writes parts 2, 3 and 4 with the same facing, loot and
     * USED values as part 1, changing only TYPE. The offsets for each facing must agree with
     * firstPart; otherwise the lookups in m_6227_ and doInvocation would miss parts.
     */
    @Override
    public void m_6402_(Level level, BlockPos blockPos, BlockState state, LivingEntity livingEntity, ItemStack itemStack) {
        if (state.m_61143_(f_54117_) == Direction.SOUTH) {
            // Part 4 combines the offsets of parts 2 and 3, so the four parts fill a square of two
            // by two positions.
            level.m_7731_(blockPos.m_122029_(), state.m_61124_(TYPE, 2), 18);
            level.m_7731_(blockPos.m_122012_(), state.m_61124_(TYPE, 3), 18);
            level.m_7731_(blockPos.m_122029_().m_122012_(), state.m_61124_(TYPE, 4), 18);
        } else if (state.m_61143_(f_54117_) == Direction.NORTH) {
            level.m_7731_(blockPos.m_122024_(), state.m_61124_(TYPE, 2), 18);
            level.m_7731_(blockPos.m_122019_(), state.m_61124_(TYPE, 3), 18);
            level.m_7731_(blockPos.m_122024_().m_122019_(), state.m_61124_(TYPE, 4), 18);
        } else if (state.m_61143_(f_54117_) == Direction.WEST) {
            level.m_7731_(blockPos.m_122019_(), state.m_61124_(TYPE, 2), 18);
            level.m_7731_(blockPos.m_122029_(), state.m_61124_(TYPE, 3), 18);
            level.m_7731_(blockPos.m_122029_().m_122019_(), state.m_61124_(TYPE, 4), 18);
        }else {
            level.m_7731_(blockPos.m_122012_(), state.m_61124_(TYPE, 2), 18);
            level.m_7731_(blockPos.m_122024_(), state.m_61124_(TYPE, 3), 18);
            level.m_7731_(blockPos.m_122024_().m_122012_(), state.m_61124_(TYPE, 4), 18);
        }
    }

    /**
     * Part 1 defers to super. Parts 2 to 4 can survive only while their partner positions hold
     * this block, which ties every part except part 1 to the rest of the coffin. The partner
     * positions are the same ones m_7417_ reads for each facing and TYPE, except for part 4, which
     * checks two partners here in three of the facings.
     */
    @Override
    public boolean m_7898_(BlockState state, LevelReader levelReader, BlockPos blockPos) {
        if (state.m_61143_(f_54117_) == Direction.SOUTH) {
            if (state.m_61143_(TYPE) == 1) {
                return super.m_7898_(state, levelReader, blockPos);
            } else if (state.m_61143_(TYPE) == 2) {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122012_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            } else if (state.m_61143_(TYPE) == 3) {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122019_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            }else {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122019_());
                return state3.m_60713_(this);
            }
        } else if (state.m_61143_(f_54117_) == Direction.NORTH) {
            if (state.m_61143_(TYPE) == 1) {
                return super.m_7898_(state, levelReader, blockPos);
            } else if (state.m_61143_(TYPE) == 2) {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122019_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            } else if (state.m_61143_(TYPE) == 3) {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122012_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            }else {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122012_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            }
        } else if (state.m_61143_(f_54117_) == Direction.WEST) {
            if (state.m_61143_(TYPE) == 1) {
                return super.m_7898_(state, levelReader, blockPos);
            } else if (state.m_61143_(TYPE) == 2) {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122012_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            } else if (state.m_61143_(TYPE) == 3) {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122019_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            }else {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122012_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            }
        } else {
            if (state.m_61143_(TYPE) == 1) {
                return super.m_7898_(state, levelReader, blockPos);
            } else if (state.m_61143_(TYPE) == 2) {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122019_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122024_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            } else if (state.m_61143_(TYPE) == 3) {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122012_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            }else {
                BlockState state3 = levelReader.m_8055_(blockPos.m_122019_());
                BlockState state4 = levelReader.m_8055_(blockPos.m_122029_());
                return state3.m_60713_(this) && state4.m_60713_(this);
            }
        }
    }

    /**
     * Shows particles only for parts whose USED flag is set. Parts that have not been used never
     * show any.
     */
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(USED)) {
            spawnParticles(level, pos);
        }
    }

    /**
     * Tests all six directions and puts one dust particle next to each face whose neighbouring
     * state fails the m_60804_ check, so faces covered by such blocks get no particle.
     */
    private static void spawnParticles(Level level, BlockPos pos) {
        // The distance from the block centre, a little more than half a block, so a particle sits
        // just outside a face instead of inside the block.
        double offset = 0.5625D;
        RandomSource random = level.f_46441_;

        for(Direction direction : Direction.values()) {
            BlockPos blockpos = pos.m_121945_(direction);
            if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
                Direction.Axis axis = direction.m_122434_();
                // Only the coordinate on the tested direction's axis is fixed: 0.5 plus offset
                // times the direction's step. For example, a step of 1 gives 1.0625 and a step of
                // -1 gives -0.0625. The other two coordinates come from the level's random source.
                double x = axis == Direction.Axis.X ? 0.5D + offset * direction.m_122429_() : random.m_188501_();
                double y = axis == Direction.Axis.Y ? 0.5D + offset * direction.m_122430_() : random.m_188501_();
                double z = axis == Direction.Axis.Z ? 0.5D + offset * direction.m_122431_() : random.m_188501_();
                level.m_7106_(DustParticleOptions.f_123656_, pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    /**
     * Only the facing changes, so TYPE keeps meaning the same part after a rotation.
     */
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(f_54117_, rotation.m_55954_(state.m_61143_(f_54117_)));
    }

    /**
     * Turns the facing through the mirror and applies the result with m_60717_, leaving TYPE,
     * HAS_LOOT and USED as they are.
     */
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
    }

    /**
     * Expects blockPos to be part 1. It finds the other three parts of the same coffin, replaces
     * all four with the default state of Blocks.f_50627_, and adds one DarkKnight beside the old
     * coffin.
     */
    public void doInvocation(BlockPos blockPos, Level level) {
        BlockState firstType = level.m_8055_(blockPos);
        BlockPos secondPos = null;
        BlockPos thirdPos = null;
        BlockPos lastPos = null;
        // Offsets -1 to 2 are added to the first and third coordinates while the second stays the
        // same, which gives 16 positions. For blockPos (10, 64, 10), this means x from 9 to 12 and
        // z from 9 to 12 at y 64. That is enough to reach partners one step away on either side.
        for (int i = -1; i < 3; i++) {
            for (int j = -1; j < 3; j++) {
                BlockPos newPos = new BlockPos(blockPos.m_123341_() + i, blockPos.m_123342_(), blockPos.m_123343_() + j);
                // Matching on firstPart keeps parts of a neighbouring coffin inside the same scan
                // from being removed.
                if (level.m_8055_(newPos).m_60713_(this) && firstPart(level.m_8055_(newPos), newPos).equals(blockPos)) {
                    if (level.m_8055_(newPos).m_61143_(TYPE) == 2) {
                        secondPos = newPos;
                    } else if (level.m_8055_(newPos).m_61143_(TYPE) == 3) {
                        thirdPos = newPos;
                    } else if (level.m_8055_(newPos).m_61143_(TYPE) == 4) {
                        lastPos = newPos;
                    }
                }
            }
        }
        // Part 1 is replaced first, while the other positions are only recorded. The asserts below
        // check that each part was found before it is replaced.
        level.m_46597_(blockPos, Blocks.f_50627_.m_49966_());
        assert secondPos != null;
        level.m_46597_(secondPos, Blocks.f_50627_.m_49966_());
        assert thirdPos != null;
        level.m_46597_(thirdPos, Blocks.f_50627_.m_49966_());
        assert lastPos != null;
        level.m_46597_(lastPos, Blocks.f_50627_.m_49966_());

        // The knight is placed from part 1 with facing-dependent offsets of one block on both
        // horizontal coordinates, and 0.6 above the base of the block.
        DarkKnight darkKnight = ModEntityTypes.DARK_KNIGHT.get().m_20615_(level);
        if (firstType.m_61143_(f_54117_) == Direction.SOUTH) {
            darkKnight.m_6034_(blockPos.m_123341_() + 1.0, blockPos.m_123342_() + 0.6, blockPos.m_123343_() - 1.0);
        } else if (firstType.m_61143_(f_54117_) == Direction.NORTH) {
            darkKnight.m_6034_(blockPos.m_123341_() - 1.0, blockPos.m_123342_() + 0.6, blockPos.m_123343_() + 1.0);
        } else if (firstType.m_61143_(f_54117_) == Direction.WEST) {
            darkKnight.m_6034_(blockPos.m_123341_() + 1.0, blockPos.m_123342_() + 0.6, blockPos.m_123343_() + 1.0);
        }else {
            darkKnight.m_6034_(blockPos.m_123341_() - 1.0, blockPos.m_123342_() + 0.6, blockPos.m_123343_() - 1.0);
        }
        darkKnight.triggerAnim("justMove", "invocate");
        // The anim trigger, the invocation timer of 180 and the facing-based rotation are all set
        // before m_7967_ adds the knight to the level.
        darkKnight.setInvocationTimer(180);
        darkKnight.m_5618_(firstType.m_61143_(f_54117_).m_122435_());
        level.m_7967_(darkKnight);

    }

    /**
     * This tick is the one scheduled by the fruit path in m_6227_, 80 ticks after use. Only part 1
     * calls doInvocation, so the four parts scheduled together produce one invocation.
     */
    @Override
    public void m_213897_(BlockState state, ServerLevel serverLevel, BlockPos pos, RandomSource random) {
        super.m_213897_(state, serverLevel, pos, random);
        if (state.m_61143_(USED) && state.m_61143_(TYPE) == 1) {
            doInvocation(pos, serverLevel);
        }
    }

    /**
     * Two actions, chosen by the held item. Without the fruit on a coffin that still has loot, it
     * hands out UNKNOWN_SCRIPTS. With the fruit, it arms the coffin. In every other case it falls
     * back to super.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Holding the fruit always takes the arming path, even while loot remains, so loot is
        // never handed out together with arming.
        if (state.m_61143_(HAS_LOOT) && !player.m_21120_(hand).m_150930_(ModItems.HERCULES_FRUIT.get())) {
            // If the hand stack passes the m_41619_ check, the scripts go straight into that hand.
            // Otherwise an ItemEntity is spawned at the block's position.
            if (player.m_21120_(hand).m_41619_()) {
                player.m_21008_(hand, new ItemStack(ModItems.UNKNOWN_SCRIPTS.get()));
            }else {
                level.m_7967_(new ItemEntity(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), new ItemStack(ModItems.UNKNOWN_SCRIPTS.get())));
            }
            // The clicked part is cleared at once. The loop then clears the partners found by the
            // same 4 by 4 scan as in doInvocation, this time centred on the clicked part and
            // matched on the clicked part's firstPart.
            level.m_46597_(pos, state.m_61124_(HAS_LOOT, false));
            for (int i = -1; i < 3; i++) {
                for (int j = -1; j < 3; j++) {
                    BlockPos newPos = new BlockPos(pos.m_123341_() + i, pos.m_123342_(), pos.m_123343_() + j);
                    if (level.m_8055_(newPos).m_60713_(this) && (level.m_8055_(newPos).m_61143_(HAS_LOOT))
                            && firstPart(level.m_8055_(newPos), newPos).equals(firstPart(state, pos))) {
                        level.m_46597_(newPos, level.m_8055_(newPos).m_61124_(HAS_LOOT, false));
                    }
                }
            }

            return InteractionResult.SUCCESS;
        }else {
            // Parts that already have USED set are skipped, so using the fruit again does not
            // schedule a second set of ticks for them.
            if (player.m_21120_(hand).m_150930_(ModItems.HERCULES_FRUIT.get())) {
                for (int i = -1; i < 3; i++) {
                    for (int j = -1; j < 3; j++) {
                        BlockPos newPos = new BlockPos(pos.m_123341_() + i, pos.m_123342_(), pos.m_123343_() + j);
                        if (level.m_8055_(newPos).m_60713_(this) && !(level.m_8055_(newPos).m_61143_(USED))
                                && firstPart(level.m_8055_(newPos), newPos).equals(firstPart(state, pos))) {
                            level.m_46597_(newPos, level.m_8055_(newPos).m_61124_(USED, true));
                            // Each newly used part gets a tick 80 ticks later. m_213897_ acts only
                            // on part 1's tick, and part 1 is inside the scan from any part of its
                            // coffin.
                            level.m_186464_(newPos, this, 80, TickPriority.EXTREMELY_HIGH);
                        }
                    }
                }
                // The item is used up only when the clicked part was not already used, so clicking
                // again on an armed coffin costs nothing.
                if (!state.m_61143_(USED)) {
                    player.m_21120_(hand).m_41774_(1);
                }
                return InteractionResult.CONSUME;
            }else {
                // Reached when there is no loot left and no fruit in hand.
                return super.m_6227_(state, level, pos, player, hand, hitResult);
            }
        }
    }

    // Where part 1 of the coffin that this part belongs to stands.
    private static BlockPos firstPart(BlockState state, BlockPos pos) {
        // Turns any part position back into part 1's position by undoing the offsets that m_6402_
        // used for that facing.
        Direction facing = state.m_61143_(f_54117_);
        // Even TYPE values (parts 2 and 4) move one step toward facing.m_122427_().
        BlockPos first = state.m_61143_(TYPE) % 2 == 0 ? pos.m_121945_(facing.m_122427_()) : pos;
        // TYPE values above 2 (parts 3 and 4) also move one step toward the facing. So part 4
        // moves twice, part 1 returns pos unchanged, and for a given coffin all four parts give
        // the same position.
        return state.m_61143_(TYPE) > 2 ? first.m_121945_(facing) : first;
    }

    /**
     * Registers all four properties. Every property set by the m_61124_ calls in this class must
     * be registered here for those calls to be valid.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(TYPE, f_54117_, HAS_LOOT, USED);
    }

}
