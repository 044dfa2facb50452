/*
 * Runs a pathfinding mob with Geckolib animations that carries a layer of armor blocks, described
 * by four synced values: the block count, a pooled block health, the armor block state and a
 * countdown timer. While blocks remain, m_6469_ takes damage from the pooled health, and the count
 * is recomputed as that health divided by the per-block health from the block tags, rounded up.
 * chooseBlocksForArmor refills the armor and starts a 100-tick timer. While the timer runs,
 * m_6469_ returns false, the melee goal cannot run and the animation controller plays
 * CHOOSE_BLOCKS. Each tick counts the timer down, re-rolls blockSizes at 78 and grows
 * blockGrowing, and these values are written to and read back from NBT. The nested melee goal runs
 * a repeating attack countdown, triggers a random attack animation and calls m_7327_ during a
 * short window of that countdown.
 */
package net.renverio.bad_npcs.entities;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.renverio.bad_npcs.BadNPCs;
import net.renverio.bad_npcs.block.ModBlockTags;
import net.renverio.bad_npcs.entities.attributes.ModAttributes;
import net.renverio.bad_npcs.entities.goals.CopperGuardChooseBlocks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CopperGuard extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.copper_guard.walk");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.copper_guard.idle");
    /**
     * The three attack animations play once and are fired only by name ("attack1" to "attack3")
     * through triggerableAnim on the controller, not chosen by justMove.
     */
    private static final RawAnimation ATTACK_1 = RawAnimation.begin().then("animation.copper_guard.attack1", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation ATTACK_2 = RawAnimation.begin().then("animation.copper_guard.attack2", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation ATTACK_3 = RawAnimation.begin().then("animation.copper_guard.attack3", Animation.LoopType.PLAY_ONCE);
    /**
     * CHOOSE_BLOCKS and DEATH hold their last frame, so the pose stays until justMove picks a
     * different animation.
     */
    private static final RawAnimation CHOOSE_BLOCKS = RawAnimation.begin().then("animation.copper_guard.invoke_blocks", Animation.LoopType.HOLD_ON_LAST_FRAME);
    private static final RawAnimation DEATH = RawAnimation.begin().then("animation.copper_guard.death", Animation.LoopType.HOLD_ON_LAST_FRAME);


    /**
     * With the MAX_EXTRA_HEALTH base of 12 and eight blocks, getFullMaxBlockHealth comes to 12 * 8
     * = 96, which is the cap setBlockHealth enforces.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22281_, 10.0D)
            .m_22268_(Attributes.f_22284_, 2.0D)
            .m_22268_(Attributes.f_22276_, 75.0D)
            .m_22268_(Attributes.f_22279_, 0.175D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22282_, 2.5D)
                .m_22268_(ModAttributes.MAX_EXTRA_HEALTH.get(), 12.0D)
                .m_22268_(ForgeMod.STEP_HEIGHT_ADDITION.get(), 1.0D);
    }

    protected CopperGuard(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * These four keys hold the armor state. BLOCKS ranges over 0..8, BLOCK_HEALTH is the shared
     * pool for all blocks, and CHOOSING_BLOCKS counts down in ticks.
     */
    private static final EntityDataAccessor<Integer> BLOCKS =
            SynchedEntityData.m_135353_(CopperGuard.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<BlockState> BLOCKSTATE =
            SynchedEntityData.m_135353_(CopperGuard.class, EntityDataSerializers.f_135034_);
    private static final EntityDataAccessor<Float> BLOCK_HEALTH =
            SynchedEntityData.m_135353_(CopperGuard.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> CHOOSING_BLOCKS =
            SynchedEntityData.m_135353_(CopperGuard.class, EntityDataSerializers.f_135028_);

    /**
     * Every accessor gets a default here before any getter reads it. A new guard starts with no
     * blocks, zero block health and the timer at 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(BLOCKS, 0);
        this.f_19804_.m_135372_(BLOCK_HEALTH, 0F);
        this.f_19804_.m_135372_(BLOCKSTATE, Blocks.f_152501_.m_49966_());
        this.f_19804_.m_135372_(CHOOSING_BLOCKS, 0);
    }


    /**
     * The tags are checked in order, so a state in both tags gets 12. Any untagged state gets 6,
     * which gives a full armor of 6 * 8 = 48.
     */
    public float getUnitBlockHealth(BlockState blockState) {
        if (blockState.m_204336_(ModBlockTags.Blocks.PTS_BLOCK_HEALTH_12)) {return 12F;}
        if (blockState.m_204336_(ModBlockTags.Blocks.PTS_BLOCK_HEALTH_8)) {return 8F;}
        return 6F;
    }

    /**
     * The blockSizes lists hold maxBlockCount() + 1 entries, which is nine.
     */
    public int maxBlockCount() {
        return 8;
    }

    /**
     * Reads the attribute's current value rather than a constant, so modifiers on MAX_EXTRA_HEALTH
     * change the health cap.
     */
    public double getMaxBlockHealth() {
        return this.m_21051_(ModAttributes.MAX_EXTRA_HEALTH.get()).m_22135_();
    }

    public double getFullMaxBlockHealth() {
        return this.getMaxBlockHealth() * this.maxBlockCount();
    }

    // While armored, non-projectile hits wear down the armor blocks instead of the guard's health
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Armor absorbs damage only when blocks remain and no choosing cycle is running. The
        // normal cut is 80%, so a 6-point hit costs 4.8 block health. A PickaxeItem in the
        // attacker's m_21205_ slot instead scales the damage by its tier value over 1.5, so a tier
        // value of 6 turns that same hit into 24.
        if (this.getBlockCount() > 0 && this.getChoosingBlocksTimer() == 0) {
            float blockDamage = amount * 0.8F;
            if (source.m_7640_() instanceof LivingEntity livingEntity && livingEntity.m_21205_().m_41720_() instanceof PickaxeItem pickaxeItem) {
                blockDamage = amount * (pickaxeItem.m_43314_().m_6604_() / 1.5F);
            }
            // Projectiles, and the m_20147_ case, leave the block health untouched but still fall
            // through to return true, so super is never reached while blocks remain.
            if (!this.m_20147_() && !(source.m_7640_() instanceof Projectile)) {
                this.setBlockHealth(this.getBlockHealth() - blockDamage);
                this.f_20916_ = 5;
                // Worked example with a unit health of 6: at 43.2 health, 43.2 / 6 = 7.2 rounds up
                // to 8, so the count is unchanged. At 38.4, 38.4 / 6 = 6.4 rounds up to 7, and
                // setBlockCount(7) plays the break sound and particles.
                if ((int) Math.ceil(this.getBlockHealth() / this.getUnitBlockHealth(this.armorState())) != this.getBlockCount()) {
                    this.setBlockCount((int) Math.ceil(this.getBlockHealth() / this.getUnitBlockHealth(this.armorState())));
                }
            }

            return true;
        } else {
            // While the timer runs, this returns false without calling super, so the guard takes
            // no health damage during a choosing cycle.
            return this.getChoosingBlocksTimer() == 0 && super.m_6469_(source, amount);
        }
    }

    @Override
    public boolean m_6107_() {
        // Adds the choosing cycle to super's result, so the timer forces true on top of whatever
        // super decides.
        return super.m_6107_() || this.getChoosingBlocksTimer() > 0;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The block-health log line is written only when m_5776_ is true for the player's level.
        // The interaction itself is always passed on to super.
        if (player.m_9236_().m_5776_()) {
            BadNPCs.LOGGER.info("{} BlockHealth", this.getBlockHealth());
        }
        return super.m_6071_(player, hand);
    }

    /**
     * Counts f_20919_ up once per call. Past 30 it broadcasts event byte 60 on every call, and
     * past 100 it removes the entity with KILLED, but only when m_5776_ is false and m_213877_ is
     * not already set.
     */
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ > 30) {
            this.m_9236_().m_7605_(this, (byte)60);
        }

        if (this.f_20919_ > 100 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_142687_(Entity.RemovalReason.KILLED);
        }

    }

    /**
     * blockGrowing0 keeps last tick's value. Starting from 0 after chooseBlocksForArmor, the timer
     * values 99 down to 51 give 49 steps of 0.0125, reaching 0.6125. At 50 the else branch snaps
     * it to 0.75.
     */
    public void updateBlockSizes() {
        this.blockGrowing0 = this.blockGrowing;
        if (this.getChoosingBlocksTimer() > 50 && this.getChoosingBlocksTimer() < 100) {
            this.blockGrowing = Math.min(.75F, this.blockGrowing + .0125F);
        }
        else { this.blockGrowing = .75F; }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The timer is decremented before updateBlockSizes runs, so growth is judged on the new
        // value. The sizes are re-rolled exactly once per cycle, on the tick the timer reaches 78.
        if (this.getChoosingBlocksTimer() > 0) {
            this.setChoosingBlocksTimer(this.getChoosingBlocksTimer() - 1);
            if (this.getChoosingBlocksTimer() == 78) {this.randomizeSizesOnBlocks();}
        }
        this.updateBlockSizes();
    }

    public int getChoosingBlocksTimer() {
        return this.f_19804_.m_135370_(CHOOSING_BLOCKS);
    }

    public void setChoosingBlocksTimer(int timer) {
        this.f_19804_.m_135381_(CHOOSING_BLOCKS, timer);
    }

    /**
     * These fields are plain fields, neither synced nor saved, so each side keeps its own values.
     * blockGrowing jumps to 0.75 on the first tick outside a choosing cycle.
     */
    public float blockGrowing = 0F;
    public float blockGrowing0 = 0F;
    /**
     * Attack countdown shared with CopperGuardMeleeGoal. It is 0 when idle and reset to 0 when the
     * goal stops.
     */
    public int ticksToAttack = 0;
    /**
     * Empty until randomizeSizesOnBlocks or a load fills it with nine entries.
     * writeAdditional-style saving in m_7380_ skips it while it has fewer than nine.
     */
    public NonNullList<Integer> blockSizes = NonNullList.m_122779_();

    /**
     * Returns the field itself, so callers see later changes and replacements only through a new
     * call.
     */
    public List<Integer> getBlockSizes(){
        return this.blockSizes;
    }
    /**
     * Replaces the list with a fresh nine-entry list of random values drawn from f_19796_ with the
     * bounds 1 and 35.
     */
    public void randomizeSizesOnBlocks() {
        blockSizes = NonNullList.m_122780_((this.maxBlockCount() + 1), 0);
        for (int i = 0; i < this.maxBlockCount() + 1; i++) {
            blockSizes.set(i, this.f_19796_.m_216339_(1, 35));
        }
    }

    /**
     * Refills the armor in full and starts the 100-tick cycle. setBlockCount(8) is not below 8, so
     * no break effects play. The health becomes unit * 8, which is 48, 64 or 96 depending on the
     * armor state's tag.
     */
    public void chooseBlocksForArmor() {
        this.blockGrowing = 0F;
        this.setChoosingBlocksTimer(100);
        this.setBlockCount(this.maxBlockCount());
        this.setBlockHealth(this.getUnitBlockHealth(this.armorState()) * this.maxBlockCount());

    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pSpawnType, @Nullable SpawnGroupData pSpawnGroupData, @Nullable CompoundTag pDataTag) {
        return super.m_6518_(pLevel, pDifficulty, pSpawnType, pSpawnGroupData, pDataTag);
    }


    /**
     * Break effects (sound and particles) play for any count from 0 to 7, and the particles are
     * spawned only on a ServerLevel. Counts above 8 are clamped to 8 and negative counts to 0,
     * each with a warning.
     */
    public void setBlockCount(int count) {
        if (count >= 0 && count < this.maxBlockCount()){
            this.m_5496_(this.armorState().m_60827_().m_56775_(), 6.0F, 1.0F);
            if (this.m_9236_() instanceof ServerLevel) {
                ((ServerLevel)this.m_9236_()).m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.armorState()), this.m_20185_() - 0.5, this.m_20186_() - 0.5, this.m_20189_() - 0.5, 20, this.m_20205_() / 4.0F, this.m_20206_() / 4.0F, this.m_20205_() / 4.0F, 0.06);

            }
        }
        if (count >= 0 && count < this.maxBlockCount() + 1){
            this.f_19804_.m_135381_(BLOCKS, count);
        } else if (count > this.maxBlockCount()) {
            BadNPCs.LOGGER.warn("{}: {} for block count is more than 8 (limit). Corrected to 8", this.m_5446_(), count);
            this.f_19804_.m_135381_(BLOCKS, this.maxBlockCount());
        } else {
            BadNPCs.LOGGER.warn("{}: {} for block count is negative. Corrected to 0", this.m_5446_(), count);
            this.f_19804_.m_135381_(BLOCKS, 0);
        }
    }
    /**
     * Clamps the health into the range 0 to getFullMaxBlockHealth(). Negative values become 0
     * without a warning, and so does NaN, because both comparisons are false for it.
     */
    public void setBlockHealth(float health) {
        if (health > this.getFullMaxBlockHealth()){
            BadNPCs.LOGGER.warn("{}: {} for block health is more than it's max health (limit). Corrected to {}", this.m_5446_(), health, this.getFullMaxBlockHealth());
            this.f_19804_.m_135381_(BLOCK_HEALTH, (float) this.getFullMaxBlockHealth());
        } else if (health >= 0F && health <= this.getFullMaxBlockHealth()) {
            this.f_19804_.m_135381_(BLOCK_HEALTH, health);
        }
        else {
            this.f_19804_.m_135381_(BLOCK_HEALTH, 0F);
        }
    }
    public BlockState armorState() {
        return this.f_19804_.m_135370_(BLOCKSTATE);
    }
    public void setArmorState(BlockState state) {
        this.f_19804_.m_135381_(BLOCKSTATE, state);
    }

    public int getBlockCount() {
        return this.f_19804_.m_135370_(BLOCKS);
    }

    public float getBlockHealth() {
        return this.f_19804_.m_135370_(BLOCK_HEALTH);
    }

    /**
     * Saves each blockSizes entry under its own key, "intArrayForBlocks0" through
     * "intArrayForBlocks8". The timer is saved too, so a choosing cycle resumes after loading.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("blockCount",this.getBlockCount());
        tag.m_128350_("blockHealth", this.getBlockHealth());
        tag.m_128365_("armorBlockState", NbtUtils.m_129202_(this.armorState()));
        if (blockSizes.size() >= this.maxBlockCount() + 1) {
            for(int id = 0; id < this.maxBlockCount() + 1; id++) {
                tag.m_128405_("intArrayForBlocks" + id, this.blockSizes.get(id));
            }
        }
        tag.m_128405_("choosingBlocksTimer", this.getChoosingBlocksTimer());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The count goes straight into the synced data instead of through setBlockCount, so
        // loading plays no break sound or particles and skips clamping.
        this.f_19804_.m_135381_(BLOCKS, tag.m_128451_("blockCount"));
        this.setBlockHealth(tag.m_128457_("blockHealth"));
        this.setArmorState(NbtUtils.m_247651_(this.m_9236_().m_246945_(Registries.f_256747_), tag.m_128469_("armorBlockState")));
        // Entries whose key is missing stay 0, so a guard saved before its first re-roll loads
        // with nine zeros.
        this.blockSizes = NonNullList.m_122780_((this.maxBlockCount() + 1), 0);
        for (int id = 0; id < this.maxBlockCount() + 1; id++) {
            if (tag.m_128441_("intArrayForBlocks" + id)) {
                this.blockSizes.set(id, tag.m_128451_("intArrayForBlocks" + id));
            }
        }
        this.setChoosingBlocksTimer(tag.m_128451_("choosingBlocksTimer"));
    }

    @Override
    protected void m_8099_() {
        // The armor-choosing goal has priority 1, above melee. The melee goal also refuses to
        // start while the timer is running.
        this.f_21345_.m_25352_(1, new CopperGuardChooseBlocks(this, 5, 4));
        this.f_21345_.m_25352_(2, new CopperGuardMeleeGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.85D));

        // Retaliation runs first, with m_26044_ given ZombifiedPiglin.class. After that comes the
        // nearest Player.
        this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this)).m_26044_(ZombifiedPiglin.class));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Priority order: the m_21224_ check selects DEATH, a running timer selects CHOOSE_BLOCKS, and
     * otherwise the squared horizontal speed picks the animation. Both movement bands above
     * 1.0E-126 select WALK, and smaller values select IDLE.
     */
    protected PlayState justMove(AnimationState<CopperGuard> state) {
        if (!this.m_21224_()) {
            if (this.getChoosingBlocksTimer() == 0) {
                if (this.m_20184_().m_165925_() > 1.0E-126 && this.m_20184_().m_165925_() < 9.0E-4) {
                    state.setAnimation(WALK);
                    return PlayState.CONTINUE;
                } else if (this.m_20184_().m_165925_() > 9.0E-4) {
                    state.setAnimation(WALK);
                    return PlayState.CONTINUE;
                } else {
                    state.setAnimation(IDLE);
                    return PlayState.CONTINUE;
                }
            }
            else {
                state.setAnimation(CHOOSE_BLOCKS);
                return PlayState.CONTINUE;
            }

        } else {

            state.setAnimation(DEATH);
            return PlayState.CONTINUE;
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The controller name "justMove" must match the name the melee goal passes to triggerAnim.
        // Switching between animations blends over 8 ticks.
        controllerRegistrar.add(new AnimationController<>(this, "justMove", this::justMove).transitionLength(8).triggerableAnim("attack1", ATTACK_1).triggerableAnim("attack2", ATTACK_2).triggerableAnim("attack3", ATTACK_3));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected boolean m_7341_(Entity pEntityToAttack) {
        return false;
    }

    static class CopperGuardMeleeGoal extends Goal {
        private final CopperGuard golem;
        @Nullable
        private LivingEntity target;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final double speedModifier;

        /**
         * Claiming MOVE, LOOK and TARGET keeps lower-priority goals that use these flags from
         * running alongside the attack.
         */
        CopperGuardMeleeGoal(CopperGuard golem, double speed) {
            this.golem = golem;
            this.navigation = golem.m_21573_();
            this.speedModifier = speed;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.TARGET));
        }

        /**
         * Starting requires a target that passes the m_21224_ and m_5833_ checks, that is not a
         * Player passing m_7500_, and a timer of 0. The target is cached even when only the timer
         * blocks the start.
         */
        public boolean m_8036_() {
            LivingEntity livingentity = this.golem.m_5448_();
            if (livingentity != null && !livingentity.m_21224_()) {
                if (!livingentity.m_5833_() && (!(livingentity instanceof Player) || !((Player) livingentity).m_7500_())) {
                    this.target = this.golem.m_5448_();
                    return this.golem.getChoosingBlocksTimer() == 0;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * The m_5833_ and m_7500_ checks apply only to players here. A target of any kind is
         * dropped once its squared distance exceeds 400, which is 20 blocks, or once a choosing
         * cycle begins.
         */
        public boolean m_8045_() {
            LivingEntity livingentity = this.golem.m_5448_();
            if (livingentity == null) {
                return false;
            } else if (!livingentity.m_6084_()) {
                return false;
            } else {
                this.target = livingentity;
                return (!(livingentity instanceof Player) || !livingentity.m_5833_() && !((Player) livingentity).m_7500_()) && this.golem.m_20280_(this.target) <= 400.0 && this.golem.getChoosingBlocksTimer() == 0;
            }
        }

        public boolean m_183429_() {
            return true;
        }

        /**
         * Zeroing timeToRecalcPath makes the first tick compute a path at once.
         */
        public void m_8056_() {
            this.golem.m_21561_(true);
            this.timeToRecalcPath = 0;
        }

        /**
         * The target is cleared only if EntitySelector.f_20406_ rejects it. Resetting
         * ticksToAttack means the next start begins a fresh attack cycle. The Geckolib snapshot
         * cache for this entity id is also cleared.
         */
        public void m_8041_() {
            LivingEntity livingentity = this.golem.m_5448_();
            if (!EntitySelector.f_20406_.test(livingentity)) {
                this.golem.m_6710_(null);
            }

            this.target = null;
            this.golem.m_21561_(false);
            this.golem.ticksToAttack = 0;
            this.golem.m_21573_().m_26573_();
            this.golem.getAnimatableInstanceCache().getManagerForId(this.golem.m_19879_()).clearSnapshotCache();
        }

        protected double getSpeedModifier() {
            return this.speedModifier;
        }

        /**
         * When in reach and idle, the countdown restarts from m_186073_(60). If that returns 60,
         * the same tick decrements it to 59 and triggers "attack1", "attack2" or "attack3" from
         * m_216332_(1,3). Then, while the countdown is between 8 and 5, each of those four ticks
         * calls m_7327_ if the target is still in reach. The distance is measured once, at the
         * start of the tick.
         */
        public void m_8037_() {
            this.golem.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
            double distance = this.golem.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());
            if (distance <= this.getAttackReachSqr(this.target) && this.golem.ticksToAttack == 0) {
                this.golem.ticksToAttack = this.m_186073_(60);
            }
            if (this.golem.ticksToAttack > 0) {this.golem.ticksToAttack--;}
            if (this.golem.ticksToAttack == 59) {
                int id = this.golem.f_19796_.m_216332_(1,3);
                this.golem.triggerAnim("justMove","attack" + id);
            }
            if (--this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = this.m_183277_(10);
                // The guard re-paths only within 20 blocks, and only when farther than 40% of the
                // reach. With a reach of 5.01 it stops closing in below a squared distance of
                // about 2.0.
                if (this.golem.m_20280_(this.target) <= 400.0) {
                    if (distance >= this.getAttackReachSqr(this.target) * 0.4)
                        this.navigation.m_5624_(this.target, this.getSpeedModifier());
                }
            }
            if (this.golem.ticksToAttack >= 5 && this.golem.ticksToAttack <= 8 && distance <= this.getAttackReachSqr(this.target)) {
                this.golem.m_6674_(InteractionHand.MAIN_HAND);
                this.golem.m_7327_(this.target);
            }

        }


        /**
         * Returns a squared reach, (width * 2.1)^2 plus the target's width. A width of 1.0 and a
         * target width of 0.6 give 4.41 + 0.6 = 5.01.
         */
        protected double getAttackReachSqr(LivingEntity attackTarget) {
            return this.golem.m_20205_() * 2.1F * this.golem.m_20205_() * 2.1F + attackTarget.m_20205_();
        }
    }
}
