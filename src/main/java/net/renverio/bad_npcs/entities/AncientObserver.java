/*
 * Defines a flying hostile mob with GeckoLib animations that charges at its target and strikes
 * with one of three randomly chosen attack animations. The AI goals set wanted positions on the
 * flying move control and start the attack cooldown. aiStep counts down that cooldown and the
 * summon lifetime, and clears the synced charging flag when there is no target. A summoned
 * variant, switched on by setIsSummoned, gets weaker but faster stats, takes magic damage once its
 * lifetime runs out, drops no helmet, and will not attack observers that share its owner. The
 * charging and summoned flags, the lifetime and the owner UUID are kept in save data.
 */
package net.renverio.bad_npcs.entities;

import java.util.EnumSet;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.renverio.bad_npcs.item.ModItems;
import net.renverio.bad_npcs.sounds.ModSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AncientObserver extends PathfinderMob implements GeoEntity {
    /**
     * Per-instance GeckoLib animation state, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * justMove picks among these looping flight animations. The three attack clips below play once
     * and are fired by name through triggerAnim.
     */
    private static final RawAnimation FLY = RawAnimation.begin().thenLoop("animation.ancient_observer.fly");
    private static final RawAnimation FLY_CHARGE = RawAnimation.begin().thenLoop("animation.ancient_observer.charge_fly");
    private static final RawAnimation FLY_IDLE = RawAnimation.begin().thenLoop("animation.ancient_observer.fly_idle");
    private static final RawAnimation ATTACK_1 = RawAnimation.begin().then("animation.ancient_observer.attack_1", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation ATTACK_2 = RawAnimation.begin().then("animation.ancient_observer.attack_2", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation ATTACK_3 = RawAnimation.begin().then("animation.ancient_observer.attack_3", Animation.LoopType.PLAY_ONCE);
    /**
     * A cached owner reference that getOwner resolves lazily from ownerUUID; only the UUID is
     * saved.
     */
    @Nullable
    private LivingEntity owner;
    @Nullable
    private UUID ownerUUID;
    /**
     * The center used by the random move goal; when this is null, the observer wanders around its
     * current block.
     */
    @Nullable
    private BlockPos boundOrigin;

    /**
     * The attack cooldown in ticks. It is set to 30 when an attack starts and lowered by one in
     * each aiStep, and the charge goal deals damage when it reads 1 or 2.
     */
    public int attackTick = 0;

    // Synced state and summon lifetime
    private static final EntityDataAccessor<Boolean> IS_CHARGING = SynchedEntityData.defineId(AncientObserver.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> SUMMONED = SynchedEntityData.defineId(AncientObserver.class, EntityDataSerializers.BOOLEAN);
    /**
     * The remaining summon lifetime in ticks. Once it reaches zero, a summoned observer takes
     * periodic magic damage in aiStep.
     */
    public int despawnTicks = 0;

    /**
     * Base stats for a wild observer; setIsSummoned overwrites health, damage and both speeds for
     * summoned ones.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.ARMOR, 2.0)
                .add(Attributes.MAX_HEALTH, 70.0)
                .add(Attributes.MOVEMENT_SPEED, 8.0)
                .add(Attributes.FLYING_SPEED, 8.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2)
                .add(Attributes.ATTACK_KNOCKBACK, 0.3);
    }

    protected AncientObserver(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        // Replaces the default with the flying move control, which both AI goals drive through
        // setWantedPosition.
        this.moveControl = new AncientObserverMoveControl(this);
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return ModSounds.ANCIENT_OBSERVER_HURT.get();
    }

    @Override
    public boolean removeWhenFarAway(double v) {
        // The observer is never despawned for being far from players.
        return false;
    }

    // ----- DATA ------
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Both flags start false and are synced to clients, where justMove reads the charging flag
        // to pick an animation.
        builder.define(IS_CHARGING, false);
        builder.define(SUMMONED, false);
    }

    @Override
    public void tickDeath() {
        super.tickDeath();
        // deathTime passes 10 only once during the death animation, so at most one helmet drops.
        // It drops only when some living entity hurt the observer last and the observer is not
        // summoned.
        if(this.deathTime == 10 && this.getLastHurtByMob() != null && !this.isSummoned()) {
            this.level().addFreshEntity(new ItemEntity(level(), this.getX(), this.getY(), this.getZ(), new ItemStack(ModItems.ANCIENT_OBSERVER_HELMET.get())));
        }
    }
    @Nullable
    public LivingEntity getOwner() {
        // The owner is looked up from the stored UUID only on a server level. On the client, or
        // when the entity is not loaded or is not living, the cached value is returned, and it may
        // be null.
        if (owner == null && ownerUUID != null && level() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.getEntity(ownerUUID);
            if (entity instanceof LivingEntity livingEntity) {
                owner = livingEntity;
            }
        }

        return owner;
    }

    /**
     * The empty body skips the superclass fall handling, so this flyer builds up no fall damage.
     */
    @Override
    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = owner;
        // Keeps the UUID in step with the reference so the owner survives a save and reload.
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    @Override
    public boolean doHurtTarget(Entity entity) {
        // Landing a hit extends an active summon lifetime by 240 ticks, but only while fewer than
        // 600 remain. For example, 500 becomes 740, and further hits add nothing until it drops
        // below 600 again. A timer at zero is never revived.
        if(this.despawnTicks != 0 && this.despawnTicks < 20 * 30) {
            this.despawnTicks += 20 * 12; // 12 Seconds
        }
        return super.doHurtTarget(entity);
    }

    @Override
    public boolean hurt(DamageSource damageSource, float f) {
        // Applies the same extension as doHurtTarget when the observer takes damage. The magic
        // damage in aiStep happens only at zero, so it never extends the timer.
        if(this.despawnTicks != 0 && this.despawnTicks < 20 * 30) {
            this.despawnTicks += 20 * 12; // 12 Seconds
        }
        return super.hurt(damageSource, f);
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Counts the summon lifetime down and stops at zero.
        if(this.despawnTicks > 0) {
            this.despawnTicks--;
        }

        // An expired summon takes 8 magic damage once every 20 ticks; starting from a full 40
        // health, that is five hits.
        if(this.despawnTicks == 0 && this.isSummoned() && this.tickCount % 20 == 0) {
            this.hurt(this.damageSources().magic(), 8.0f);
        }

        // Lowers the attack cooldown; starting from 30, it takes 28 ticks to reach the value of 2
        // at which the charge goal first strikes.
        if(this.attackTick > 0) {
            attackTick--;
        }

        // Runs only on the server, since the flag is synced: without a target, the observer stops
        // showing the charge animation.
        if(!this.level().isClientSide() && this.getTarget() == null) {
            this.setIsCharging(false);
        }
    }

    public boolean isSummoned() {
        return this.entityData.get(SUMMONED);
    }

    /**
     * Passing true applies the summoned stats and refills health to the new maximum of 40. Passing
     * false only clears the flag and leaves the current stats unchanged.
     */
    public void setIsSummoned(boolean s) {
        this.entityData.set(SUMMONED, s);

        if(s) {
            this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
            this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(6.0);
            this.setHealth(this.getMaxHealth());
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(12.0);
            this.getAttribute(Attributes.FLYING_SPEED).setBaseValue(12.0);
        }
    }

    public boolean isCharging() {
        return this.entityData.get(IS_CHARGING);
    }

    public void setIsCharging(boolean s) {
        this.entityData.set(IS_CHARGING, s);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putBoolean("isCharging", this.isCharging());
        compoundTag.putBoolean("isSummoned", this.isSummoned());
        compoundTag.putInt("despawnTicks", this.despawnTicks);

        if (this.ownerUUID != null) {
            compoundTag.putUUID("Owner", this.ownerUUID);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        this.setIsCharging(compoundTag.getBoolean("isCharging"));
        this.setIsSummoned(compoundTag.getBoolean("isSummoned"));
        // setIsSummoned refills health to 40 for summoned observers, so the saved Health is
        // applied again afterwards to keep the loaded value.
        this.setHealth(compoundTag.contains("Health") ? compoundTag.getFloat("Health") : this.getHealth());
        this.despawnTicks = compoundTag.getInt("despawnTicks");

        // Only the UUID is restored here; getOwner looks up the entity later on the server.
        if (compoundTag.hasUUID("Owner")) {
            this.ownerUUID = compoundTag.getUUID("Owner");
        }
    }

    @Nullable
    public BlockPos getBoundOrigin() {
        return this.boundOrigin;
    }

    public void setBoundOrigin(@Nullable BlockPos pos) {
        this.boundOrigin = pos;
    }

    // ------ AI ------

    @Override
    protected void registerGoals() {
        // The priority 1 charge goal outranks the priority 8 wander goal, and both claim the MOVE
        // flag, so wandering stops while the observer charges. Targets come from whatever hurt it,
        // which also alerts others, or from the nearest player.
        super.registerGoals();

        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new AncientObserverChargeAttackGoal());
        this.goalSelector.addGoal(8, new AncientObserverRandomMoveGoal());
        this.goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        this.goalSelector.addGoal(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller plays the looping flight clips from justMove as well as the
        // triggerable attacks. The names attack0 to attack2 match the strings the charge goal
        // builds from random.nextInt(3).
        controllerRegistrar.add(new AnimationController<AncientObserver>(this,"justMove", this::justMove)
                .triggerableAnim("attack0", ATTACK_1)
                .triggerableAnim("attack1", ATTACK_2)
                .triggerableAnim("attack2", ATTACK_3)
                .transitionLength(5));
    }

    protected PlayState justMove(AnimationState<AncientObserver> animationState) {
        // The tiny threshold treats any horizontal motion as flying, so purely vertical movement
        // or hovering shows the idle clip.
        if(this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-126) {
            if(this.isCharging()) {
                animationState.setAnimation(FLY_CHARGE);
            } else {
                animationState.setAnimation(FLY);
            }
        } else {
            animationState.setAnimation(FLY_IDLE);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public boolean canAttack(LivingEntity livingEntity) {
        // Wild observers use the default rules. A summoned observer refuses to attack another
        // observer whose owner is the same entity as its own; if either owner is unknown, the
        // default rule applies.
        if(!this.isSummoned()) {
            return super.canAttack(livingEntity);
        } else {
            if(livingEntity instanceof AncientObserver ancientObserver) {
                if(ancientObserver.getOwner() != null && this.getOwner() != null) {
                    return super.canAttack(livingEntity) && !ancientObserver.getOwner().is(this.getOwner());
                }
            }
            return super.canAttack(livingEntity);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }


    /**
     * Charges at the target's eyes and, once in reach, triggers a random attack whose damage lands
     * when the cooldown reaches 1 or 2.
     */
    class AncientObserverChargeAttackGoal extends Goal {
       public AncientObserverChargeAttackGoal() {
          this.setFlags(EnumSet.of(Goal.Flag.MOVE));
       }

       @Override
       public boolean canUse() {
          LivingEntity livingentity = AncientObserver.this.getTarget();
          // Starts only when the move control has no pending destination, so a charge is not
          // restarted in mid-flight.
          return livingentity != null && livingentity.isAlive() && !AncientObserver.this.getMoveControl().hasWanted();
       }

       @Override
       public boolean canContinueToUse() {
          // Continues only while a destination is pending and the charging flag is set. Clearing
          // the flag after a strike, or the target dying, ends the goal.
          return AncientObserver.this.getTarget() != null && AncientObserver.this.getTarget().isAlive() && AncientObserver.this.getMoveControl().hasWanted() && AncientObserver.this.isCharging();
       }

       @Override
       public void start() {
          LivingEntity dest = AncientObserver.this.getTarget();
          if (dest != null) {
             Vec3 vec3 = dest.getEyePosition();
             // Aims a quarter block below the target's eyes with a speed modifier of 25.
             AncientObserver.this.moveControl.setWantedPosition(vec3.x, vec3.y - 0.25, vec3.z, 25.0);
          }
          AncientObserver.this.setIsCharging(true);
       }

       @Override
       public void stop() {
       }

       @Override
       public boolean requiresUpdateEveryTick() {
          return true;
       }

       @Override
       public void tick() {
          LivingEntity livingentity = AncientObserver.this.getTarget();
          if (livingentity != null) {
             // This is a squared distance, so the 3.0 check below means about 1.73 blocks.
             double distance = AncientObserver.this.distanceToSqr(livingentity);
             // Overlapping the target's bounding box grown by 1.35 counts as melee reach. A new
             // attack starts only when the cooldown is back at zero.
             if (AncientObserver.this.getBoundingBox().intersects(livingentity.getBoundingBox().inflate(1.35d))) {
                if (AncientObserver.this.attackTick == 0) {
                   int randomAttack = AncientObserver.this.random.nextInt(3);
                   AncientObserver.this.triggerAnim("justMove", "attack" + randomAttack);
                   AncientObserver.this.attackTick = 30;
                   AncientObserver.this.setIsCharging(true);
                }
             } else if (distance < 3.0) {
                Vec3 vec3 = livingentity.getEyePosition();
                AncientObserver.this.moveControl.setWantedPosition(vec3.x, vec3.y, vec3.z, 25.0);
                AncientObserver.this.setIsCharging(true);
             }

             // Two cooldown values pass this check, so doHurtTarget runs near the end of the
             // 30-tick window. Clearing the charge flag then makes canContinueToUse fail.
             if(AncientObserver.this.attackTick >= 1 && AncientObserver.this.attackTick <= 2) {
                AncientObserver.this.doHurtTarget(livingentity);
                AncientObserver.this.setIsCharging(false);
             }
          }
       }
    }

    /**
     * A flying move control with a turn limit of 20 degrees and hovering enabled; its tick only
     * defers to the superclass.
     */
    class AncientObserverMoveControl extends FlyingMoveControl {
        public AncientObserverMoveControl(AncientObserver observer) {
            super(observer, 20, true);
        }

        @Override
        public void tick() {
            super.tick();
        }
    }
    /**
     * Idle wandering: when there is no target and no pending destination, the observer picks a
     * nearby open block and flies to it slowly.
     */
    class AncientObserverRandomMoveGoal extends Goal {
        public AncientObserverRandomMoveGoal() {
            this.setFlags(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            // The random roll gives roughly one chance in reducedTickDelay(7) per check to start.
            return !AncientObserver.this.getMoveControl().hasWanted() && AncientObserver.this.random.nextInt(reducedTickDelay(7)) == 0 && AncientObserver.this.getTarget() == null;
        }

        @Override
        public boolean canContinueToUse() {
            // Returns false, so the goal never keeps running after it has been picked.
            return false;
        }

        @Override
        public void tick() {
            BlockPos blockpos = AncientObserver.this.getBoundOrigin();
            if (blockpos == null) {
                blockpos = AncientObserver.this.blockPosition();
            }

            // Tries up to five random offsets, with x and z in -7..7 and y in -5..5. The first
            // empty block wins, and its center becomes the destination with a speed modifier of
            // 0.25. If all five blocks are occupied, no destination is set this time.
            for (int i = 0; i < 5; i++) {
                BlockPos blockpos1 = blockpos.offset(AncientObserver.this.random.nextInt(15) - 7, AncientObserver.this.random.nextInt(11) - 5, AncientObserver.this.random.nextInt(15) - 7);
                if (AncientObserver.this.level().isEmptyBlock(blockpos1)) {
                    AncientObserver.this.moveControl.setWantedPosition(blockpos1.getX() + 0.5, blockpos1.getY() + 0.5, blockpos1.getZ() + 0.5, 0.25);
                    if (AncientObserver.this.getTarget() == null) {
                        AncientObserver.this.getLookControl().setLookAt(blockpos1.getX() + 0.5, blockpos1.getY() + 0.5, blockpos1.getZ() + 0.5, 180.0F, 20.0F);
                    }
                    break;
                }
            }
        }
    }
}
