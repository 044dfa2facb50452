/*
 * Runs a boss knight that fights through three phases, dark, scarlet and last, instead of dying
 * the first time its health reaches zero. The phase and every countdown live in synced entity
 * data, so the client-side animation choice sees the same values as the server. When health runs
 * out, the death tick starts a conversion countdown, the update step lowers every timer each tick,
 * and the tick method acts on their ranges: it shows the fruit in hand, then refills health and
 * switches phase near the end. Taking damage starts hurt animations and, in scarlet phase, can
 * start an expansive wave that breaks replaceable blocks and throws nearby creatures back. A boss
 * bar follows the phase colour and the health fraction, and save and load carry the phase and
 * every timer.
 */
package net.renverio.bad_npcs.entities;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.renverio.bad_npcs.entities.goals.DarkKnightWaterAvoidingRandomStrollGoal;
import net.renverio.bad_npcs.item.ModItems;
import net.renverio.bad_npcs.particle.ModParticleTypes;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Overrides BigKnight's death, damage, attack and animation hooks; ticksToAttack,
 * attackAnimationTick and commonGoals come from that parent.
 */
public class DarkKnight extends BigKnight {
    // Animations start
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.big_knight.walk");
    private static final RawAnimation ANGRY_WALK = RawAnimation.begin().thenLoop("animation.big_knight.angry_walk");
    private static final RawAnimation ATTACK_1 = RawAnimation.begin().then("animation.big_knight.attack1", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.big_knight.idle");
    private static final RawAnimation SCARLET_WALK = RawAnimation.begin().thenLoop("animation.big_knight.scarlet_walk");
    /**
     * Registered under the scarlet run animation; the last phase also reuses it for fast movement.
     */
    private static final RawAnimation SCARLET_ANGRY_WALK = RawAnimation.begin().thenLoop("animation.big_knight.scarlet_run");
    private static final RawAnimation SCARLET_ATTACK_1 = RawAnimation.begin().then("animation.big_knight.scarlet_attack1", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation SCARLET_IDLE = RawAnimation.begin().thenLoop("animation.big_knight.scarlet_idle");
    /**
     * Not triggered; justMove selects it for as long as the scarlet conversion timer runs.
     */
    private static final RawAnimation CONVERSION_TO_SCARLET = RawAnimation.begin().then("animation.big_knight.convert_to_scarlet", Animation.LoopType.PLAY_ONCE);
    /**
     * Selected by justMove while the last-conversion timer counts down in scarlet phase.
     */
    private static final RawAnimation CONVERSION_TO_LAST = RawAnimation.begin().then("animation.big_knight.scarlet_last_attempt", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation LAST_WALK = RawAnimation.begin().thenLoop("animation.big_knight.last_walk");
    private static final RawAnimation LAST_IDLE = RawAnimation.begin().thenLoop("animation.big_knight.last_idle");
    private static final RawAnimation LAST_ATTACK_1 = RawAnimation.begin().thenLoop("animation.big_knight.last_attack1");
    /**
     * Held on its final frame so the body stays down until the tick removes the knight.
     */
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold("animation.big_knight.dark_knight_death");
    private static final RawAnimation INVOCATION = RawAnimation.begin().thenPlayAndHold("animation.big_knight.invocation");
    private static final RawAnimation BIG_KNIGHT_HURT_1 = RawAnimation.begin().then("animation.big_knight.big_knight_hurt1", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation BIG_KNIGHT_HURT_2 = RawAnimation.begin().then("animation.big_knight.big_knight_hurt2", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation SCARLET_HURT_1 = RawAnimation.begin().then("animation.big_knight.scarlet_hurt1", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation SCARLET_HURT_2 = RawAnimation.begin().then("animation.big_knight.scarlet_hurt2", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation SCARLET_HURT_3 = RawAnimation.begin().then("animation.big_knight.scarlet_hurt3", Animation.LoopType.PLAY_ONCE);

    private static final RawAnimation SPECIAL_ATTACK_1 = RawAnimation.begin().then("animation.big_knight.scarlet_special1", Animation.LoopType.PLAY_ONCE);

    // Animations end
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(DarkKnight.class, EntityDataSerializers.f_135028_);
    /**
     * Ticks left in the change to scarlet phase, where 0 means no change is pending; the death
     * tick starts it at 205.
     */
    private static final EntityDataAccessor<Integer> TIME_CONVERSION = SynchedEntityData.m_135353_(DarkKnight.class, EntityDataSerializers.f_135028_);
    /**
     * Ticks left in the change to the last phase, started at 165.
     */
    private static final EntityDataAccessor<Integer> TIME_LAST_CONVERSION = SynchedEntityData.m_135353_(DarkKnight.class, EntityDataSerializers.f_135028_);
    /**
     * Ticks left in the final death animation, set to 80 when the knight dies in its last phase.
     */
    private static final EntityDataAccessor<Integer> DEATH_NEW_TICK = SynchedEntityData.m_135353_(DarkKnight.class, EntityDataSerializers.f_135028_);

    /**
     * While this is above zero the knight takes no damage, can't be pushed or moved, and clears
     * blocks around and above it.
     */
    private static final EntityDataAccessor<Integer> INVOCATE_TIMER = SynchedEntityData.m_135353_(DarkKnight.class, EntityDataSerializers.f_135028_);
    /**
     * Set to 62 when a wave starts; the wave hits while this count is between 20 and 10.
     */
    private static final EntityDataAccessor<Integer> EXPANSIVE_WAVE_TIMER = SynchedEntityData.m_135353_(DarkKnight.class, EntityDataSerializers.f_135028_);
    /**
     * Starts white and turns pink in scarlet phase and red in the last phase; players join and
     * leave it as they start and stop tracking the knight.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(this.m_5446_(), BossEvent.BossBarColor.WHITE, BossEvent.BossBarOverlay.PROGRESS);
    /**
     * Number of block layers already cleared upward during invocation, counted from the knight's
     * feet and capped at 27.
     */
    public int height;

    /**
     * Base values for the dark phase: attack damage 14, armor 2, max health 100, speed 0.32,
     * knockback resistance 1 and attack knockback 0.8. The phase setters later overwrite max
     * health and attack knockback.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22281_, 14.0D)
                .m_22268_(Attributes.f_22284_, 2D)
                .m_22268_(Attributes.f_22276_, 100D)
                .m_22268_(Attributes.f_22279_, 0.32D)
                .m_22268_(Attributes.f_22278_, 1D)
                .m_22268_(Attributes.f_22282_, 0.8D);
    }

    protected DarkKnight(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 75;
        this.height = 0;
        // Step height of 1.5 blocks, raised to 2.5 in scarlet phase.
        this.m_274367_(1.5f);
    }

    /**
     * Runs the real death only in the last phase. In the other phases the call does nothing,
     * health stays at zero, and the death tick turns that into a phase change.
     */
    @Override
    public void m_6667_(DamageSource dmg) {
        if (this.isOnHisLastAttempt()) {
            this.triggerAnim("justMove", "death");
            // The tick removes the knight once this falls below 5, about 76 ticks later, which
            // leaves time for the death animation.
            this.setNewDeathTimer(80);
            super.m_6667_(dmg);
        }
    }


    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // All damage is refused while the invocation timer runs, before any of the effects below.
        if (this.getInvocationTimer() > 0) {
            return false;
        }
        // A Nibbles entity spawns on every call that gets past the invocation check, before the
        // parent decides whether the damage lands.
        this.m_9236_().m_7967_(new Nibbles(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0f, 300, this, this));
        // A wave can only start in a settled scarlet phase, with no conversion in progress.
        if (this.isInScarletMode() && this.getConversionTimer() == 0 && this.getLastConversionTimer() == 0) {
            // One chance in 12 per hit; the timer checks keep a running wave or death animation
            // from being interrupted.
            if (this.f_19796_.m_188503_(12) == 0 && this.getExpansiveWaveTimer() == 0 && this.getDeathTimer() == 0) {
                this.setExpansiveWaveTimer(62);
                this.triggerAnim("justMove", "expansive_wave");
            }
        }

        // No hurt animation starts while the knight is winding up or playing an attack, dying, or
        // while f_20916_ is nonzero.
        if (this.getInvocationTimer() == 0 && !this.m_21224_() && this.ticksToAttack == 0 && this.f_20916_ == 0 && this.attackAnimationTick == 0) {
            if (getPhase() == Phase.DARK_KNIGHT) {
                if (this.f_19796_.m_188499_()) {
                    this.triggerAnim("hurt", "hurt1");
                } else { this.triggerAnim("hurt", "hurt2"); }
            } else if (getPhase() == Phase.SCARLET_KNIGHT) {
                // A roll of 0 plays scarlet_hurt1, 2 plays scarlet_hurt2 and 1 plays
                // scarlet_hurt3, each one time in three. The last phase gets no hurt animation.
                int index = this.f_19796_.m_188503_(3);
                if (index == 0) {
                    this.triggerAnim("hurt", "scarlet_hurt1");
                } else if (index == 2) {
                    this.triggerAnim("hurt", "scarlet_hurt2");
                } else {
                    this.triggerAnim("hurt", "scarlet_hurt3");
                }
            }
        }
        return super.m_6469_(source, amount);
    }

    /**
     * In dark phase this also sweeps a box around the target and hits each living creature in it
     * for half the attack damage, 7 with the base 14. The parent's normal attack on the target
     * runs afterwards in every phase.
     */
    @Override
    public boolean m_7327_(Entity entity) {
        if (this.getPhase() == Phase.DARK_KNIGHT) {
            // Grows the target's box by 3.25 blocks on each side in x, 0.75 in y and 2 in z.
            AABB area = entity.m_20191_().m_82377_(3.25, 0.75, 2.00);
            // A box wider than 6 blocks is replaced by a fixed one 6 wide, 2 tall and 3 deep, set
            // on the target's feet.
            if (area.m_82362_() > 6) {
                area = new AABB(entity.m_20185_() - 3, entity.m_20186_(), entity.m_20189_() - 1.50, entity.m_20185_() + 3.00, entity.m_20186_() + 2.00, entity.m_20189_() + 1.50);
            }
            for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, area)) {
                // Skips the knight itself, dead creatures, invulnerable ones and its allies. The
                // target isn't skipped, so it takes this extra hit too.
                if (livingEntity == this || !livingEntity.m_6084_() || livingEntity.m_20147_() || livingEntity.m_7307_(this)) continue;
                livingEntity.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21051_(Attributes.f_22281_).m_22135_() * 0.5f);
                this.m_19970_(this, livingEntity);
            }
        }
        return super.m_7327_(entity);
    }

    /**
     * Other entities collide with the knight only while it is invoking.
     */
    @Override
    public boolean m_5829_() {
        return this.getInvocationTimer() > 0;
    }

    /**
     * Pushes are ignored while invoking, so the knight stays over the area it is clearing.
     */
    @Override
    public void m_7334_(Entity entity) {
        if (this.getInvocationTimer() == 0) {
            super.m_7334_(entity);
        }
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

    /**
     * Keeps the knight in place during an invocation or an expansive wave, as well as whenever the
     * parent does.
     */
    @Override
    public boolean m_6107_() {
        return super.m_6107_() || this.getInvocationTimer() > 0 || this.getExpansiveWaveTimer() > 0;
    }

    /**
     * Replaces the parent's death tick, so the knight isn't removed at zero health in the first
     * two phases. It counts f_20919_ up, and after 20 ticks on the server it starts the matching
     * conversion countdown.
     */
    @Override
    protected void m_6153_() {
        ++this.f_20919_;
        if (!this.isInScarletMode()){
            // The timer check stops a running countdown from being reset to 205 on every tick.
            if (this.f_20919_ >= 20 && !this.m_9236_().m_5776_() && !this.m_213877_() && !this.isOnHisLastAttempt() && this.getConversionTimer() == 0) {
                this.setTimerToScarletMode(205);
            }
        } else if (this.isInScarletMode() && this.getConversionTimer() == 0 && this.m_21223_() <= 0.0F) {
            if (this.isOnHisLastAttempt()) return;
            if (this.f_20919_ >= 20 && !this.m_9236_().m_5776_() && !this.m_213877_() && this.getLastConversionTimer() == 0) {
                this.setTimerToLastMode(165);
            }
        } else {
            if (this.isOnHisLastAttempt()) {
                if (this.f_20919_ >= 20) {
                    this.m_9236_().m_7605_(this, (byte)60);
                    this.m_142687_(Entity.RemovalReason.KILLED);
                }
            }
        }
    }

    /**
     * Draws the scarlet sparkles and lowers every running timer by one per call. The tick method
     * then reads the lowered values.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.isInScarletMode() && this.f_19797_ % 5 == 0) {
            // A random point in a 3 by 3 block square around the knight, 0.6 below the top of its
            // box, drifting upward at 0.5.
            double spawnX = this.m_20185_() + this.f_19796_.m_188500_() * 3.0 - 1.5;
            double spawnY = this.m_20186_() + this.m_20206_() - 0.6;
            double spawnZ = this.m_20189_() + this.f_19796_.m_188500_() * 3.0 - 1.5;
            this.m_9236_().m_7106_(ModParticleTypes.SCARLET_SPARKLES.get(), spawnX, spawnY, spawnZ, 0.0, 0.5, 0.0);
        }

        if (this.getInvocationTimer() > 0) {
            this.setInvocationTimer(this.getInvocationTimer() - 1);
            // Sparkles come every other tick while invoking, denser than the every-fifth-tick
            // sparkles of scarlet phase.
            if (this.f_19797_ % 2 == 0) {
                double spawnX = this.m_20185_() + this.f_19796_.m_188500_() * 3.0 - 1.5;
                double spawnY = this.m_20186_() + this.m_20206_() - 0.6;
                double spawnZ = this.m_20189_() + this.f_19796_.m_188500_() * 3.0 - 1.5;
                this.m_9236_().m_7106_(ModParticleTypes.SCARLET_SPARKLES.get(), spawnX, spawnY, spawnZ, 0.0, 0.5, 0.0);
            }
        }
        if (this.getConversionTimer() > 0) {
            this.setTimerToScarletMode(this.getConversionTimer() - 1);
            // During the first 65 ticks of the conversion, counts 204 down to 141, each tick has a
            // one in six chance of broadcasting entity event 60.
            if (this.getConversionTimer() > 140 && this.m_217043_().m_188503_(6) == 0) {
                m_9236_().m_7605_(this, (byte)60);
            }
        }
        if (this.getLastConversionTimer() > 0) {
            this.setTimerToLastMode(this.getLastConversionTimer() - 1);
        }
        if (this.getDeathTimer() > 0) {
            this.setNewDeathTimer(this.getDeathTimer() - 1);
        }
        if (this.getExpansiveWaveTimer() > 0) {
            this.setExpansiveWaveTimer(this.getExpansiveWaveTimer() - 1);
        }
    }

    /**
     * Spawns six item particles of the main-hand item every fifth tick, just in front of the face.
     * The height argument moves them: -0.6 during the scarlet conversion and 1.1 during the last
     * one.
     */
    private void addEatingParticles(double height) {
        if (this.f_19797_ % 5 == 0) {
            for(int i = 0; i < 6; ++i) {
                // A small sideways spread and an upward speed of 0.1 to 0.2, then turned by the
                // head's pitch and yaw so the particles follow the knight's gaze.
                Vec3 motion = new Vec3((this.f_19796_.m_188501_() - 0.5) * 0.1, Math.random() * 0.1 + 0.1, (this.f_19796_.m_188501_() - 0.5) * 0.1);
                motion = motion.m_82496_(-this.m_146909_() * ((float)Math.PI / 180F));
                motion = motion.m_82524_(-this.m_146908_() * ((float)Math.PI / 180F));
                double offsetY = -this.f_19796_.m_188501_() * 0.6 - 0.3;
                Vec3 pos = new Vec3((this.f_19796_.m_188501_() - 0.5) * 0.8, offsetY, 1.0 + (this.f_19796_.m_188501_() - 0.5) * 0.4);
                // The offset, about one block ahead, turns with the body yaw and is then placed at
                // eye height plus one.
                pos = pos.m_82524_(-this.f_20883_ * ((float)Math.PI / 180F));
                pos = pos.m_82520_(this.m_20185_(),this.m_20188_() + 1.0, this.m_20189_());
                this.m_9236_().m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, this.m_6844_(EquipmentSlot.MAINHAND)),pos.f_82479_,pos.f_82480_ + height,pos.f_82481_,motion.f_82479_,motion.f_82480_ + 0.05,motion.f_82481_);
            }
        }
    }

    /**
     * Breaks every replaceable block in the knight's box grown by 6 blocks sideways and 2 up and
     * down. It then hits and throws back the living creatures within 4 blocks. It is called on
     * each tick while the wave timer is between 10 and 20.
     */
    public void doSpecialExpansiveWaveAttack() {
        AABB area = this.m_20191_().m_82377_(6, 2, 6);
        // Both corners are floored to block positions, and the walk includes both of them.
        for(BlockPos blockPos : BlockPos.m_121976_(Mth.m_14107_(area.f_82288_), Mth.m_14107_(area.f_82289_), Mth.m_14107_(area.f_82290_), Mth.m_14107_(area.f_82291_), Mth.m_14107_(area.f_82292_), Mth.m_14107_(area.f_82293_))) {
            BlockState blockState = this.m_9236_().m_8055_(blockPos);
            if (blockState.m_247087_()) {
                // Blocks are broken with drops, and the knight is given as the breaker.
                this.m_9236_().m_46953_(blockPos, true, this);
            }
        }

        // Other dark knights take no damage from the 8-point hit, but every collected creature
        // still gets the knockback.
        for(LivingEntity livingEntity : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(4.0D), LivingEntity::m_5789_)) {
            if (!(livingEntity instanceof DarkKnight)) {
                livingEntity.m_6469_(this.m_269291_().m_269333_(this), 8.0F);
            }
            this.strongKnockback(livingEntity);
        }
        this.m_146850_(GameEvent.f_290971_);
    }

    /**
     * Pushes away from the knight on the horizontal plane, plus 0.2 upward. The push is the offset
     * divided by the squared distance, so nearer targets fly further: 2 blocks away along x gives
     * 2 / 4 * 4 = 2, while 1 block away gives 4.
     */
    private void strongKnockback(Entity target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // The 0.001 floor avoids a division by zero for a target exactly at the knight's position.
        double distanceSqr = Math.max(dx * dx + dz * dz, 0.001);
        target.m_5997_(dx / distanceSqr * 4.0D, 0.2, dz / distanceSqr * 4.0D);
    }

    /**
     * After the parent's tick, acts on the timers the update step has just lowered, in this order:
     * block clearing for invocation, wave hits, final removal, phase switches and the held fruit.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // clear the blocks around and above while invocating
        if (this.getInvocationTimer() < 140 && this.getInvocationTimer() > 50 && this.f_19797_ % 5 == 0 && this.height < 27) {
            // Clears one 9 by 9 layer centred on the knight at the current height every fifth
            // tick, while the invocation timer is between 51 and 139.
            for (int i = -4; i < 5; i++) {
                for (int j = -4; j < 5; j++) {
                    BlockPos blockPos = new BlockPos(Mth.m_14107_(this.m_20185_() + i), Mth.m_14107_(this.m_20186_() + this.height), Mth.m_14107_(this.m_20189_() + j));
                    if (!this.m_9236_().m_8055_(blockPos).m_60795_()) {
                        // Non-air blocks are broken without drops.
                        this.m_9236_().m_46961_(blockPos, false);
                    }
                }
            }
            this.height++;
        }
        // Gives about 11 consecutive hits, at counts 20 down to 10, out of the 62-tick wave.
        if (this.getExpansiveWaveTimer() >= 10 && this.getExpansiveWaveTimer() <= 20) {
            this.doSpecialExpansiveWaveAttack();
        }
        // remove the knight once the death animation is over
        if (this.getDeathTimer() > 0 && this.getDeathTimer() < 5) {
            // Removes the knight once the death timer set by the death handler is between 1 and 4.
            this.m_9236_().m_7605_(this, (byte)60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
        //change to scarlet mode
        if (this.getConversionTimer() > 0 && this.getConversionTimer() <= 5) {
            // With max health still 100, setting 250 clamps to 100 until setScarletMode raises max
            // health to 250 and heals to full.
            this.m_21153_(250.0F);
            this.setScarletMode(true);
            // Resetting f_20919_ makes the next zero-health spell wait 20 ticks again, and zeroing
            // the timer keeps this block from running twice.
            this.f_20919_ = 0;
            this.setTimerToScarletMode(0);
        }
        if (this.getLastConversionTimer() > 0 && this.getLastConversionTimer() <= 5) {
            // Health 30 is followed by setLastMode, which sets max health to 60 and heals 60, so
            // the last phase starts at 60.
            this.m_21153_(30.0F);
            this.setLastMode(true);
            this.setTimerToLastMode(0);
            this.f_20919_ = 0;
        }

        // item animations
        if (this.getConversionTimer() <= 155 && this.getConversionTimer() >= 90) {
            // From count 155 down to 90 of the scarlet conversion the knight holds the fruit and
            // shows eating particles. At any other time the main hand is emptied on every tick.
            this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HERCULES_FRUIT.get()));
            this.addEatingParticles(-0.6);
        } else if (this.getLastConversionTimer() <= 105 && this.getLastConversionTimer() >= 65) {
            // Does the same for counts 105 to 65 of the last conversion, with the particles 1.1
            // higher.
            this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HERCULES_FRUIT.get()));
            this.addEatingParticles(1.1);
        } else {this.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);}
    }

    /**
     * The justMove controller picks the body animation and plays the triggered attacks, death,
     * invocation and wave. The hurt controller plays the flinches triggered by the damage handler.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "justMove", this::justMove).transitionLength(8)
                .triggerableAnim("expansive_wave", SPECIAL_ATTACK_1)
                .triggerableAnim("interact", ATTACK_1)
                .triggerableAnim("last", LAST_ATTACK_1)
                .triggerableAnim("scarlet", SCARLET_ATTACK_1)
                .triggerableAnim("death", DEATH)
                .triggerableAnim("invocate", INVOCATION)
                .triggerableAnim("hurt", BIG_KNIGHT_HURT_1)
        );

        controllerRegistrar.add(new AnimationController<>(this, "hurt", this::hurtState).transitionLength(5)
                .triggerableAnim("hurt1", BIG_KNIGHT_HURT_1)
                .triggerableAnim("hurt2", BIG_KNIGHT_HURT_2)
                .triggerableAnim("scarlet_hurt1", SCARLET_HURT_1)
                .triggerableAnim("scarlet_hurt2", SCARLET_HURT_2)
                .triggerableAnim("scarlet_hurt3", SCARLET_HURT_3)
                .receiveTriggeredAnimations());
    }

    /**
     * Stops the hurt controller while the attack animation is current or a triggered animation is
     * playing on it; otherwise it keeps running.
     */
    protected PlayState hurtState(AnimationState<BigKnight> event) {
        if (event.isCurrentAnimation(ATTACK_1) || event.getController().isPlayingTriggeredAnimation()) {
            return PlayState.STOP;
        }
        return PlayState.CONTINUE;
    }


    /**
     * The death timer takes precedence. Otherwise any invocation or wave time falls through to
     * INVOCATION, and with no timer running the phase and speed decide.
     */
    @Override
    protected PlayState justMove(AnimationState<BigKnight> event) {
        if (this.getDeathTimer() == 0 && this.getInvocationTimer() == 0 && this.getExpansiveWaveTimer() == 0) {
            if (this.isInScarletMode() && !this.isOnHisLastAttempt()) {
                if (this.getLastConversionTimer() == 0) {
                    // Speed here is the squared horizontal movement. Above 0.02 the knight runs,
                    // above 1.0E-126 it walks, and anything else, 0.02 exactly included, shows
                    // idle.
                    if (this.m_20184_().m_165925_() > 1.0E-126 && this.m_20184_().m_165925_() < 0.02) {
                        event.setAnimation(SCARLET_WALK);
                    } else if (this.m_20184_().m_165925_() > 0.02) {
                        event.setAnimation(SCARLET_ANGRY_WALK);
                    } else {event.setAnimation(SCARLET_IDLE);}
                } else {event.setAnimation(CONVERSION_TO_LAST);}
            } else if (!this.isInScarletMode() && this.isOnHisLastAttempt()) {
                // Uses the same rule with a 0.014 threshold, and fast movement reuses the scarlet
                // run.
                if (this.m_20184_().m_165925_() > 1.0E-126 && this.m_20184_().m_165925_() < 0.014) {
                    event.setAnimation(LAST_WALK);
                } else if (this.m_20184_().m_165925_() > 0.014) {
                    event.setAnimation(SCARLET_ANGRY_WALK);
                }else {event.setAnimation(LAST_IDLE);}
            } else {
                if (this.getConversionTimer() == 0) {
                    // The dark phase uses a 0.0001 threshold, so almost any movement shows the
                    // angry walk.
                    if (this.m_20184_().m_165925_() > 1.0E-126 && this.m_20184_().m_165925_() < 0.0001) {
                        event.setAnimation(WALK);
                    } else if (this.m_20184_().m_165925_() > 0.0001) {
                        event.setAnimation(ANGRY_WALK);
                    }else {event.setAnimation(IDLE);}
                } else {event.setAnimation(CONVERSION_TO_SCARLET);}
            }
        } else if (this.getDeathTimer() > 0)
            { event.setAnimation(DEATH);}
        else { event.setAnimation(INVOCATION);}
        return PlayState.CONTINUE;
    }

    @Override
    protected void m_8099_() {
        // Keeps the parent's common goals, adds the stroll goal at priority 5 with speed 0.8, and
        // targets the nearest BigKnight that isn't a DarkKnight at priority 3.
        commonGoals();
        this.f_21345_.m_25352_(5, new DarkKnightWaterAvoidingRandomStrollGoal(this, 0.8, 0.0025f));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, BigKnight.class, true, (living) -> !(living instanceof DarkKnight)));
    }

    @Override
    protected void m_8097_() {
        // All six values start at 0, which means the dark phase and no running timer.
        super.m_8097_();
        this.f_19804_.m_135372_(PHASE, 0);
        this.f_19804_.m_135372_(TIME_CONVERSION, 0);
        this.f_19804_.m_135372_(TIME_LAST_CONVERSION, 0);
        this.f_19804_.m_135372_(DEATH_NEW_TICK, 0);
        this.f_19804_.m_135372_(INVOCATE_TIMER, 0);
        this.f_19804_.m_135372_(EXPANSIVE_WAVE_TIMER, 0);
    }

    public void setExpansiveWaveTimer(int timerExpansiveWave) {
        this.f_19804_.m_135381_(EXPANSIVE_WAVE_TIMER, timerExpansiveWave);
    }

    public int getExpansiveWaveTimer() {
        return this.f_19804_.m_135370_(EXPANSIVE_WAVE_TIMER);
    }

    public void setInvocationTimer(int timerInvocate) {
        this.f_19804_.m_135381_(INVOCATE_TIMER, timerInvocate);
    }

    public int getInvocationTimer() {
        return this.f_19804_.m_135370_(INVOCATE_TIMER);
    }

    /**
     * Only true has any effect; false leaves the phase and attributes alone, which is what load
     * relies on for a knight that wasn't scarlet.
     */
    public void setScarletMode(boolean set) {
        if (set) {
            this.setPhase(Phase.SCARLET_KNIGHT);
            // Max health becomes 250 and attack knockback 1.75, then the knight is healed to the
            // new max, the bar turns pink and step height rises to 2.5.
            this.m_21051_(Attributes.f_22276_).m_22100_(250D);
            this.m_21051_(Attributes.f_22282_).m_22100_(1.75D);
            this.m_5634_(this.m_21233_());
            bossEvent.m_6451_(BossEvent.BossBarColor.PINK);
            this.m_274367_(2.5f);
        }
    }

    public void setLastMode(boolean set) {
        // Only true acts. Max health becomes 60 and attack knockback returns to 0.8, the 60 points
        // of healing fill the new max, f_20919_ is reset and the bar turns red.
        if (set) {
            this.setPhase(Phase.LAST_KNIGHT);
            this.m_21051_(Attributes.f_22276_).m_22100_(60.0D);
            this.m_21051_(Attributes.f_22282_).m_22100_(0.8D);
            this.m_5634_(60.0F);
            this.f_20919_ = 0;
            bossEvent.m_6451_(BossEvent.BossBarColor.RED);
        }
    }

    public void setPhase(Phase phase) {
        this.f_19804_.m_135381_(PHASE, phase.getId());
    }

    public void setTimerToScarletMode(int timer) {
        this.f_19804_.m_135381_(TIME_CONVERSION, timer);
    }

    public void setTimerToLastMode(int timer) {
        this.f_19804_.m_135381_(TIME_LAST_CONVERSION, timer);
    }

    /**
     * Ids outside 0 to 2 read as DARK_KNIGHT.
     */
    public Phase getPhase() {
        return Phase.byId(this.f_19804_.m_135370_(PHASE));
    }

    public int getConversionTimer() {
        return this.f_19804_.m_135370_(TIME_CONVERSION);
    }

    public int getLastConversionTimer() {
        return this.f_19804_.m_135370_(TIME_LAST_CONVERSION);
    }

    public boolean isInScarletMode() {
        return this.getPhase() == Phase.SCARLET_KNIGHT;
    }
    public boolean isOnHisLastAttempt() {
        return this.getPhase() == Phase.LAST_KNIGHT;
    }

    public int getDeathTimer() {
        return this.f_19804_.m_135370_(DEATH_NEW_TICK);
    }

    public void setNewDeathTimer(int timer) {
        this.f_19804_.m_135381_(DEATH_NEW_TICK, timer);
    }

    /**
     * Writes the phase twice, as two flags and as a name, plus every timer; on load the name
     * decides the final phase.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("isInScarletMode", this.getPhase() == Phase.SCARLET_KNIGHT);
        tag.m_128379_("isOnHisLastAttempt", this.getPhase() == Phase.LAST_KNIGHT);
        tag.m_128405_("conversionTimerScarlet", this.getConversionTimer());
        tag.m_128405_("lastConversionTimer", this.getLastConversionTimer());
        tag.m_128359_("phase", this.getPhase().m_7912_());
        tag.m_128405_("newDeathTick", this.getDeathTimer());
        tag.m_128405_("invocate", this.getInvocationTimer());
        tag.m_128405_("expansiveWaveTimer", this.getExpansiveWaveTimer());
    }

    /**
     * Order matters here. The mode setters change max health and heal to full, so the saved Health
     * is reapplied after them. A scarlet knight saved at 120 health is raised to 250 by
     * setScarletMode and then put back to 120.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setScarletMode(tag.m_128471_("isInScarletMode"));
        this.setLastMode(tag.m_128471_("isOnHisLastAttempt"));
        // Without a saved Health tag the current health is kept.
        this.m_21153_(tag.m_128441_("Health") ? tag.m_128457_("Health") : this.m_21223_());
        this.setTimerToScarletMode(tag.m_128451_("conversionTimerScarlet"));
        this.setTimerToLastMode(tag.m_128451_("lastConversionTimer"));
        this.setPhase(Phase.byName(tag.m_128461_("phase")));
        // A custom name is copied onto the boss bar only when one is present.
        if (this.m_8077_()) {
            this.bossEvent.m_6456_(this.m_5446_());
        }
        this.setNewDeathTimer(tag.m_128451_("newDeathTick"));
        this.setInvocationTimer(tag.m_128451_("invocate"));
        this.setExpansiveWaveTimer(tag.m_128451_("expansiveWaveTimer"));
    }

    @Override
    public void m_6593_(@Nullable Component displayName) {
        super.m_6593_(displayName);
        bossEvent.m_6456_(this.m_5446_());
    }

    /**
     * Shows the boss bar to each player who starts tracking the knight, and the next override
     * hides it again.
     */
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // Progress is health over max health, so 50 of 100 gives 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    /**
     * Each phase has a fixed id for synced data and a name for saves.
     */
    public static enum Phase implements StringRepresentable {
        DARK_KNIGHT(0, "dark_knight"),
        SCARLET_KNIGHT(1, "scarlet_knight"),
        LAST_KNIGHT(2, "last_knight");
        private final int id;
        private final String name;
        public static final StringRepresentable.EnumCodec<DarkKnight.Phase> CODEC = StringRepresentable.m_216439_(DarkKnight.Phase::values);
        /**
         * Out-of-range ids map to the first constant, DARK_KNIGHT.
         */
        private static final IntFunction<DarkKnight.Phase> BY_ID = ByIdMap.m_262839_(DarkKnight.Phase::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);

        private Phase(int id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String m_7912_() {return this.name;}

        public int getId() {
            return this.id;
        }

        /**
         * Unrecognized names fall back to DARK_KNIGHT.
         */
        public static DarkKnight.Phase byName(String name) {
            return CODEC.m_262792_(name, DARK_KNIGHT);
        }

        public static DarkKnight.Phase byId(int id) {
            return BY_ID.apply(id);
        }
    }
}
