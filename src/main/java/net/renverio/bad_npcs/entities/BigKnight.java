/*
 * Defines a large melee mob drawn with GeckoLib animations that carries one of two saved variants.
 * Its AI centres on a custom melee goal that shares countdown fields with the entity. The goal
 * arms ticksToAttack when the target comes into reach, triggers the swing animation early in the
 * countdown and calls the entity's attack late in it. attackAnimationTick is reset on each swing
 * and lowered every AI step. The variant is an integer in synced entity data, picked at random on
 * spawn and saved to and loaded from NBT by name.
 */
package net.renverio.bad_npcs.entities;

import java.util.EnumSet;
import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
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
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Extends PathfinderMob for path-based movement and GeoEntity so GeckoLib can reach its
 * controllers and cache. Instance checks against DarkKnight in the attack and goal code turn off
 * the area hit and choose different swing animations for that subtype.
 */
public class BigKnight extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.big_knight.walk");
    private static final RawAnimation ANGRY_WALK = RawAnimation.begin().thenLoop("animation.big_knight.angry_walk");
    private static final RawAnimation ATTACK_1 = RawAnimation.begin().then("animation.big_knight.attack1", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.big_knight.idle");
    /**
     * Set to 90 at each swing start and each attack, then lowered by one per AI step until it
     * reaches 0.
     */
    public int attackAnimationTick;
    /**
     * Synced integer holding the variant id, so clients see the same variant as the server; it is
     * mapped back to a Type through byId.
     */
    private static final EntityDataAccessor<Integer> DATA_TYPE_ID = SynchedEntityData.m_135353_(BigKnight.class, EntityDataSerializers.f_135028_);


    /**
     * Starts from the plain mob attribute set and adds attack damage 8, armor 2, max health 60,
     * movement speed 0.28, knockback resistance 0.6 and attack knockback 0.4. The 8 damage also
     * scales the area hit: 8 * 0.35 = 2.8.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22276_, 60D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22278_, 0.6D)
                .m_22268_(Attributes.f_22282_, 0.4D);
    }
    protected BigKnight(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Registers the shared goals first, then adds wandering at 0.45 speed and targeting of
     * DarkKnight and Zombie. Lower numbers win when goals compete, so melee at 0 outranks
     * strolling at 5, and retaliation at 1 outranks the DarkKnight target at 3.
     */
    @Override
    protected void m_8099_() {
        commonGoals();
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.45D));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, DarkKnight.class, true));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
    }

    /**
     * Shared goals: melee at top priority, looking at players within 8 blocks, idle looking
     * around, retaliating against whoever hurt it (zombified piglins are passed to m_26044_), and
     * hunting the nearest player.
     */
    protected void commonGoals() {
        this.f_21345_.m_25352_(0, new KnightMeleeGoal(this, 1D));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8F));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(ZombifiedPiglin.class));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Id 0 is GREY_KNIGHT until spawning or loading assigns another.
        this.f_19804_.m_135372_(DATA_TYPE_ID, 0);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag spawnTag) {
        // The upper bound is exclusive, so the draw is 0 or 1, giving either variant with equal
        // odds before the superclass finishes spawn setup.
        this.setVariant(BigKnight.Type.byId(levelAccessor.m_213780_().m_216339_(0, 2)));
        return super.m_6518_(levelAccessor, difficultyInstance, spawnType, spawnData, spawnTag);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Stops at 0 and never goes negative; the melee goal and the attack restart it at 90.
        if (this.attackAnimationTick > 0)
            --this.attackAnimationTick;
    }

    /**
     * The switch happens 1 time in 25 (nextInt(25) == 0), needs a living attacker, and runs before
     * normal damage handling.
     */
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // Occasionally switch to the attacker unless already fighting a player
        if (!(this.m_5448_() instanceof Player) && damageSource.m_7639_() != null && damageSource.m_7639_() instanceof LivingEntity && this.m_217043_().m_188503_(25) == 0) {
            this.m_6710_((LivingEntity) damageSource.m_7639_());
        }
        return super.m_6469_(damageSource, amount);
    }

    @Override
    public boolean m_7327_(Entity entity) {
        this.attackAnimationTick = 90;
        // Event byte 4 goes to clients tracking this entity; handleEntityEvent here only passes it
        // on to the superclass.
        this.m_9236_().m_7605_(this, (byte) 4);
        if (!(this instanceof DarkKnight)) {
            // Area attack: also hits the living entities around the target
            AABB area = entity.m_20191_().m_82377_(3D, 0.75D, 2D);
            // When the inflated box is wider than 5 along x, it is swapped for a fixed 5 x 2 x 3
            // box centred on the target's x and z, running from its feet up 2 blocks.
            if (area.m_82362_() > 5.0D) {
                area = new AABB(
                        entity.m_20185_() - 2.5D,
                        entity.m_20186_(),
                        entity.m_20189_() - 1.5D,
                        entity.m_20185_() + 2.5D,
                        entity.m_20186_() + 2D,
                        entity.m_20189_() + 1.5D
                );
            }
            for (LivingEntity surrounding : this.m_9236_().m_45976_(LivingEntity.class, area)) {
                if (surrounding != this && surrounding.m_6084_() && !surrounding.m_20147_() && !surrounding.m_7307_(this)) {
                    // Each living, non-invulnerable, non-allied entity in the box other than the
                    // knight takes a mob-attack hit of 35% of the current attack damage (2.8 with
                    // the base 8) plus enchantment after-effects; super then deals the normal hit
                    // to the target.
                    surrounding.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21051_(Attributes.f_22281_).m_22135_() * 0.35F);
                    this.m_19970_(this, surrounding);
                }
            }
        }
        return super.m_7327_(entity);
    }

    @Override
    public void m_7822_(byte b) {
        super.m_7822_(b);
    }

    @Override
    public void m_6710_(@Nullable LivingEntity livingEntity) {
        super.m_6710_(livingEntity);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "justMove", this::justMove).transitionLength(5)
                .triggerableAnim("interact", ATTACK_1));
    }

    protected PlayState justMove(AnimationState<BigKnight> state) {
        // Chooses by horizontal speed squared: above 1e-126 and below 0.0009 (under 0.03 blocks
        // per tick) plays WALK, above 0.0009 plays ANGRY_WALK, and anything else, including
        // exactly 0.0009, plays IDLE.
        if (this.m_20184_().m_165925_() > 1e-126 && this.m_20184_().m_165925_() < 0.0009) {
            state.setAnimation(WALK);
            return PlayState.CONTINUE;
        } else if (this.m_20184_().m_165925_() > 0.0009) {
            state.setAnimation(ANGRY_WALK);
            return PlayState.CONTINUE;
        }
        state.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * The id passes through byId, so an id with no matching entry yields GREY_KNIGHT.
     */
    public BigKnight.Type getVariant() {
        return BigKnight.Type.byId(this.f_19804_.m_135370_(DATA_TYPE_ID));
    }

    public void setVariant(BigKnight.Type pVariant) {
        this.f_19804_.m_135381_(DATA_TYPE_ID, pVariant.getId());
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        // Stored by serialized name, for example gold_knight, under the key Type.
        compoundTag.m_128359_("Type", this.getVariant().m_7912_());
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // A name that matches no variant loads as GREY_KNIGHT.
        this.setVariant(BigKnight.Type.byName(compoundTag.m_128461_("Type")));
    }

    /**
     * Returning false means this knight can never ride another entity.
     */
    @Override
    protected boolean m_7341_(Entity entity) {
        return false;
    }

    /**
     * Attack countdown written by the melee goal: 0 means idle, 40 starts a swing, and the goal's
     * stop clears it.
     */
    public int ticksToAttack = 0;

    /**
     * Chase-and-strike goal holding the move, look and target flags, so lower-priority goals that
     * need any of them wait while it runs.
     */
    static class KnightMeleeGoal extends Goal {
        private final BigKnight knight;
        private LivingEntity target;
        private final PathNavigation navigation;
        private int timeToRecalcPath;
        private final double speedModifier;

        KnightMeleeGoal(BigKnight bigKnight, double speed) {
            this.knight = bigKnight;
            this.navigation = bigKnight.m_21573_();
            this.speedModifier = speed;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET));
        }

        /**
         * Starts only for a living target that is not a spectator or a creative player, and caches
         * that target for tick.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity livingentity = this.knight.m_5448_();
            if (livingentity == null || livingentity.m_21224_()) return false;
            if (livingentity.m_5833_() || (livingentity instanceof Player && ((Player) livingentity).m_7500_())) return false;
            else {
                target = this.knight.m_5448_();
                return true;
            }
        }

        /**
         * Continues while the target is alive, is not a spectator or creative player, and stays
         * within 20 blocks (400 is the squared distance). The cached target is refreshed on each
         * check, so a retarget takes over.
         */
        @Override
        public boolean m_8045_() {
            LivingEntity livingentity = this.knight.m_5448_();
            if (livingentity == null) return false;
            if (!livingentity.m_6084_()) return false;
            if (livingentity instanceof Player && (livingentity.m_5833_() || ((Player) livingentity).m_7500_())) return false;
            target = livingentity;
            return this.knight.m_20280_(target) <= 400.0D;
        }

        /**
         * Asking for every-tick updates keeps the countdown in real ticks, and it makes the
         * adjusted delay of 40 stay 40.
         */
        @Override
        public boolean m_183429_() {
            return true;
        }

        /**
         * Marks the mob aggressive and zeroes the timer so a path is requested on the first tick.
         */
        @Override
        public void m_8056_() {
            this.knight.m_21561_(true);
            this.timeToRecalcPath = 0;
        }

        /**
         * Drops the target only when it is a creative or spectator player. It then clears the
         * cached target, aggression, the countdown and the path, so a later start begins fresh.
         */
        @Override
        public void m_8041_() {
            LivingEntity livingentity = this.knight.m_5448_();
            if (!EntitySelector.f_20406_.test(livingentity)) {
                this.knight.m_6710_(null);
            }

            this.target = null;
            this.knight.m_21561_(false);
            this.knight.ticksToAttack = 0;
            this.knight.m_21573_().m_26573_();
        }

        /**
         * Multiplies the chase speed by 1.25 when the DarkKnight subtype reports isInScarletMode,
         * so 1.0 becomes 1.25.
         */
        protected double getSpeedModifier() {
            if (knight instanceof DarkKnight && ((DarkKnight) knight).isInScarletMode())
                return speedModifier * 1.25D;
            return this.speedModifier;
        }

        /**
         * Each tick faces the target and compares the squared distance to its feet against the
         * squared reach. Arming sets 40, and the same tick lowers it to 39, so the swing triggers
         * on 39 down to 36. The strike check runs on 8 down to 5.
         */
        @Override
        public void m_8037_() {
            knight.m_21563_().m_24960_(target, 30f, 30f);
            double distance = this.knight.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
            if (distance <= getAttackReachSqr(target) && knight.ticksToAttack == 0) {
                knight.ticksToAttack = this.m_186073_(40);
            }
            if (knight.ticksToAttack > 0)
                knight.ticksToAttack--;
            // Start of the attack countdown: play the swing animation
            if (knight.ticksToAttack >= 36) {
                if (knight instanceof DarkKnight) {
                    if (((DarkKnight) knight).isOnHisLastAttempt()) {
                        knight.triggerAnim("justMove", "last");
                    } else if (((DarkKnight) knight).isInScarletMode()) {
                        knight.triggerAnim("justMove", "scarlet");
                    } else
                        knight.triggerAnim("justMove", "interact");
                } else
                    knight.triggerAnim("justMove", "interact");
                knight.attackAnimationTick = 90;
            }
            --this.timeToRecalcPath;
            // Path requests come at most once per reduced 10-tick delay, only within 20 blocks,
            // and only while the squared distance is at least 65% of the squared reach; with reach
            // 5.2225 that is 3.39.
            if (this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = m_183277_(10);
                if (this.knight.m_20280_(target) <= 400D) {
                    if (distance >= getAttackReachSqr(target) * 0.65) {
                        this.navigation.m_5624_(target, this.getSpeedModifier());
                    }
                }
            }
            // The hit lands near the end of the countdown, on a target still in reach
            if (knight.ticksToAttack >= 5 && knight.ticksToAttack <= 8 && distance <= getAttackReachSqr(target)) {
                // Swings the main hand for the arm motion, then calls this class's attack, which
                // adds the area hit for knights that are not DarkKnight.
                knight.m_6674_(InteractionHand.MAIN_HAND);
                knight.m_7327_(target);
            }
        }

        /**
         * Squares 2.15 times the knight's width and adds the target's width unsquared. For a
         * knight 1.0 wide and a target 0.6 wide: 4.6225 + 0.6 = 5.2225, about 2.29 blocks.
         */
        protected double getAttackReachSqr(LivingEntity livingEntity) {
            return this.knight.m_20205_() * 2.15F * this.knight.m_20205_() * 2.15F + livingEntity.m_20205_();
        }
    }

    /**
     * Ids live in synced data and names in NBT, so both must stay stable for saved entities.
     */
    public enum Type implements StringRepresentable {
        GREY_KNIGHT(0, "grey_knight"),
        GOLD_KNIGHT(1, "gold_knight");

        public static final StringRepresentable.EnumCodec<BigKnight.Type> CODEC = StringRepresentable.m_216439_(BigKnight.Type::values);
        /**
         * Ids outside the table fall back to the entry at index zero, GREY_KNIGHT.
         */
        private static final IntFunction<BigKnight.Type> BY_ID = ByIdMap.m_262839_(BigKnight.Type::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        private final int id;
        private final String name;

        Type(int pId, String pName) {
            this.id = pId;
            this.name = pName;
        }

        public String m_7912_() {
            return this.name;
        }

        public int getId() {
            return this.id;

        }

        /**
         * A name the codec cannot match returns the default, GREY_KNIGHT.
         */
        public static BigKnight.Type byName(String pName) {
            return CODEC.m_262792_(pName, GREY_KNIGHT);
        }

        public static BigKnight.Type byId(int pId) {
            return BY_ID.apply(pId);
        }
    }
}
