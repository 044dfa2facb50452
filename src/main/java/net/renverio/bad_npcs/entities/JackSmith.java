/*
 * Defines a pathfinding mob that takes a weapon from a player into its off hand, asks for a
 * payment stack, counts down a forging timer and then hands back an upgraded item. Three synced
 * data values hold the shared state: the forging timer, the owner's UUID and the requested stack.
 * m_6071_ moves the job through request, payment, speed-up and collection, m_8119_ counts the
 * timer down, and m_6469_ cancels the job and drops the item. m_7380_ and m_7378_ save and restore
 * the same three values. The GeckoLib controller reads the timer to pick the forge, walk or idle
 * loop, and m_7327_ fires a one-shot attack animation through that controller.
 */
package net.renverio.bad_npcs.entities;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.renverio.bad_npcs.item.ModItems;
import net.renverio.bad_npcs.utils.MathModHelper;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class JackSmith extends PathfinderMob implements GeoEntity {
    /**
     * GeckoLib animation state for this instance, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.jacksmith.walk");
    private static final RawAnimation FORGE_ANIM = RawAnimation.begin().thenLoop("animation.jacksmith.forge");
    private static final RawAnimation ANGRY_WALK = RawAnimation.begin().thenLoop("animation.jacksmith.angry_walk");
    /**
     * This is the only non-looping animation; it plays on demand through the "attack" trigger in
     * registerControllers, never through justMove.
     */
    private static final RawAnimation ATTACK = RawAnimation.begin().then("animation.jacksmith.attack", Animation.LoopType.PLAY_ONCE);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.jacksmith.idle");
    /**
     * Remaining forging time, lowered by one per m_8119_ call; any value above zero means a job is
     * running, which drives isForging, the forge animation, m_6107_ and m_5829_.
     */
    private static final EntityDataAccessor<Integer> FORGING = SynchedEntityData.m_135353_(JackSmith.class, EntityDataSerializers.f_135028_);
    /**
     * UUID of the player whose item sits in the off hand; it is empty until a request is accepted,
     * and nothing in this class clears it afterwards.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(JackSmith.class, EntityDataSerializers.f_135041_);
    /**
     * Payment the owner still owes; the empty stack means nothing is owed, which is how m_6071_
     * tells a pending request apart from a running or finished job.
     */
    private static final EntityDataAccessor<ItemStack> INTERESTED = SynchedEntityData.m_135353_(JackSmith.class, EntityDataSerializers.f_135033_);

    /**
     * Starts from Mob.m_21552_() and sets six base attribute values; ModEntitiesRegisters finishes
     * the builder with m_22265_ for the JACKSMITH type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22276_, 40D)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22278_, 0.6D)
                .m_22268_(Attributes.f_22282_, 0.4D);
    }

    protected JackSmith(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public boolean m_6107_() {
        // A running forging job makes this check hold even when the inherited check does not.
        return super.m_6107_() || this.getForgingTimer() > 0;
    }

    @Override
    protected void m_8099_() {
        // Action goals at priorities 0 to 3 go into f_21345_ and target goals into f_21346_; the
        // target goals pick DarkKnight and Zombie instances, and the HurtByTargetGoal gets
        // ZombifiedPiglin.class through m_26044_.
        this.f_21345_.m_25352_(0, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1D));
        this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this)).m_26044_(ZombifiedPiglin.class));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, DarkKnight.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A new entity starts with no forging time, no owner and nothing requested; m_7378_
        // overwrites these when saved data exists.
        this.f_19804_.m_135372_(FORGING, 0);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(INTERESTED, ItemStack.f_41583_);
    }

    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.m_21120_(pHand);
        ItemStack occupiedStack = this.m_21120_(InteractionHand.OFF_HAND);
        // The remaining time is split up front so the info branch can report it; branches that
        // change the timer recompute these three values afterwards.
        int hours = MathModHelper.getTime(this.getForgingTimer())[0];
        int minutes = MathModHelper.getTime(this.getForgingTimer())[1];
        int seconds = MathModHelper.getTime(this.getForgingTimer())[2];

        // Request step: when the off hand is empty and the player offers the copper sword, the
        // sword moves into the off hand, the player becomes owner and 64 of Items.f_42616_ are
        // requested.
        if (occupiedStack.m_41619_() && stack.m_150930_(ModItems.OXIDIZED_COPPER_SWORD.get())) {
            this.m_21008_(InteractionHand.OFF_HAND, stack.m_278832_());
            this.setItemOwnerUUID(pPlayer.m_20148_());

            this.setInterestedStack(new ItemStack(Items.f_42616_, 64));
            // Chat messages go out only when m_9236_().m_5776_() holds; the state changes above
            // happen either way.
            if (this.m_9236_().m_5776_()) {
                pPlayer.m_213846_(Component.m_237110_("entity.bad_npcs.jacksmith.item_accepted", this.m_5446_(), this.getInterestedStack().m_41613_(), this.getInterestedStack().m_41611_()));
            }
            return InteractionResult.CONSUME;
        } else if (occupiedStack.m_41619_() && stack.m_150930_(Items.f_42383_)) {
            this.m_21008_(InteractionHand.OFF_HAND, stack.m_278832_());
            this.setItemOwnerUUID(pPlayer.m_20148_());

            this.setInterestedStack(new ItemStack(ModItems.KYRIOS_SCRIPTS.get(), 1));
            if (this.m_9236_().m_5776_()) {
                pPlayer.m_213846_(Component.m_237110_("entity.bad_npcs.jacksmith.item_accepted", this.m_5446_(), this.getInterestedStack().m_41613_(), this.getInterestedStack().m_41611_()));
            }
            return InteractionResult.CONSUME;
        } else if (!occupiedStack.m_41619_()) {
            // Payment step: the held stack must be the requested item with at least the requested
            // count, so 70 against a request of 64 leaves 6 in the hand. The timer then starts at
            // 36000 (30*60*20) for the copper sword or at 28600 for Items.f_42383_.
            if (this.getItemOwner() == pPlayer && !this.getInterestedStack().m_41619_() && stack.m_41720_() == this.getInterestedStack().m_41720_() && stack.m_41613_() >= this.getInterestedStack().m_41613_() && !this.isForging()) {
                stack.m_41774_(this.getInterestedStack().m_41613_());

                if (occupiedStack.m_150930_(ModItems.OXIDIZED_COPPER_SWORD.get())) {
                    this.setForgingTimer(30*60*20);
                }
                else if (occupiedStack.m_150930_(Items.f_42383_)) {
                    this.setForgingTimer(28600);
                }

                // Clearing the request is what sends later clicks to the speed-up, info and
                // collect branches instead of this one.
                this.setInterestedStack(ItemStack.f_41583_);
                hours = MathModHelper.getTime(this.getForgingTimer())[0];
                minutes = MathModHelper.getTime(this.getForgingTimer())[1];
                seconds = MathModHelper.getTime(this.getForgingTimer())[2];
                if (this.m_9236_().m_5776_()) {
                    pPlayer.m_213846_(Component.m_237110_("entity.bad_npcs.jacksmith.work_accepted", this.m_5446_(), hours, minutes, seconds));
                }
                return InteractionResult.CONSUME_PARTIAL;
            } else if (this.getItemOwner() == pPlayer && this.getInterestedStack().m_41619_() && this.isForging() && stack.m_150930_(Items.f_42616_)) {
                stack.m_41774_(1);
                this.setForgingTimer(this.getForgingTimer() - 10 * 20 * 3);
                if (this.getForgingTimer() < 0) {
                    this.setForgingTimer(0);
                }
                hours = MathModHelper.getTime(this.getForgingTimer())[0];
                minutes = MathModHelper.getTime(this.getForgingTimer())[1];
                seconds = MathModHelper.getTime(this.getForgingTimer())[2];
                if (this.m_9236_().m_5776_()) {
                    pPlayer.m_213846_(Component.m_237110_("entity.bad_npcs.jacksmith.thanks", this.m_5446_(), hours, minutes, seconds));
                }
                return InteractionResult.SUCCESS;
            } else if (this.getItemOwner() == pPlayer && this.getInterestedStack().m_41619_() && !this.isForging()) {
                if (occupiedStack.m_150930_(ModItems.OXIDIZED_COPPER_SWORD.get())) {
                    occupiedStack.m_41774_(1);
                    pPlayer.m_36356_(new ItemStack(ModItems.RESTORED_COPPER_SWORD.get()));
                    return InteractionResult.SUCCESS;
                } else if (occupiedStack.m_150930_(Items.f_42383_)) {
                    occupiedStack.m_41774_(1);
                    pPlayer.m_36356_(new ItemStack(ModItems.LONG_SWORD.get()));
                    return InteractionResult.SUCCESS;
                }
            } else if (this.getItemOwner() == pPlayer && this.getInterestedStack().m_41619_() && this.isForging() && !stack.m_150930_(Items.f_42616_)) {
                if (this.m_9236_().m_5776_()) {
                    pPlayer.m_213846_(Component.m_237110_("entity.bad_npcs.jacksmith.info", this.m_5446_(), hours, minutes, seconds));
                }
                return InteractionResult.SUCCESS;
            } else if (this.getItemOwner() != pPlayer) {
                if (this.m_9236_().m_5776_()) {
                    pPlayer.m_213846_(Component.m_237110_("entity.bad_npcs.jacksmith.not_owner", this.m_5446_(), occupiedStack.m_41611_()));
                }
                return InteractionResult.SUCCESS;
            }
        }
        // Reached when no branch returns. Example: the owner holds 63 of a requested 64, so the
        // payment check fails, and every later branch needs either an empty request or a different
        // player.
        return super.m_6071_(pPlayer, pHand);
    }

    @Override
    public boolean m_5829_() {
        // Holds exactly while a forging job runs, the same condition isForging uses.
        return this.getForgingTimer() > 0;
    }

    public ItemStack getInterestedStack() {
        return this.f_19804_.m_135370_(INTERESTED);
    }
    public void setInterestedStack(ItemStack interested) {
        this.f_19804_.m_135381_(INTERESTED,interested);
    }

    @Nullable
    public UUID getItemOwnerUUID() {
        // Unwraps the Optional kept in synced data and gives null when no owner is stored.
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }
    public void setItemOwnerUUID(@Nullable UUID ownerUUID) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerUUID));
    }

    public int getForgingTimer() {
        return this.f_19804_.m_135370_(FORGING);
    }
    public void setForgingTimer(int value) {
        this.f_19804_.m_135381_(FORGING, value);
    }
    public boolean isForging() {
        return this.getForgingTimer() > 0;
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // These keys must match the ones read back in m_7378_; the owner is written only when set,
        // while the requested stack is always written, empty or not.
        pCompound.m_128405_("forgingTimer", this.getForgingTimer());
        if (this.getItemOwnerUUID() != null) {
            pCompound.m_128362_("ItemOwner", this.getItemOwnerUUID());
        }
        pCompound.m_128365_("interestedStack", this.getInterestedStack().m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setForgingTimer(pCompound.m_128451_("forgingTimer"));
        this.setInterestedStack(ItemStack.m_41712_(pCompound.m_128469_("interestedStack")));
        UUID uuid;
        // A tag that passes m_128403_ gives the UUID directly; otherwise the value is read as a
        // string and converted through OldUsersConverter using m_20194_().
        if (pCompound.m_128403_("ItemOwner")) {
            uuid = pCompound.m_128342_("ItemOwner");
        } else {
            String s = pCompound.m_128461_("ItemOwner");
            uuid = OldUsersConverter.m_11083_(this.m_20194_(), s);
        }
        // The owner is replaced only when a UUID came back, and any Throwable from the setter is
        // swallowed so loading carries on.
        if (uuid != null) {
            try {
                this.setItemOwnerUUID(uuid);
            } catch (Throwable ignored) {
            }
        }
    }

    @Nullable
    public LivingEntity getItemOwner() {
        UUID uuid = this.getItemOwnerUUID();
        // Resolves the stored UUID through m_46003_ on every call; m_6071_ compares the result
        // with the clicking player, so an unresolved owner counts as a different player.
        return uuid == null ? null : this.m_9236_().m_46003_(uuid);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counting down only while above zero keeps the timer from going negative here; a start of
        // 36000 reaches zero after 36000 calls.
        if (this.isForging()) {
            this.setForgingTimer(this.getForgingTimer() - 1);
        }
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Damage taken mid-job cancels it before the inherited handling runs: the timer resets,
        // the off-hand item drops as an ItemEntity 0.5 above the mob, and the off hand is emptied
        // so a new request can be accepted. The owner UUID stays stored.
        if (this.isForging()) {
            this.setForgingTimer(0);
            this.m_9236_().m_7967_(new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), this.m_21120_(InteractionHand.OFF_HAND)));
            this.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        }
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // The "justMove" and "attack" names must match the ones registered in registerControllers.
        this.triggerAnim("justMove","attack");
        return super.m_7327_(pEntity);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller carries both the looping state animation chosen by justMove and the
        // "attack" one-shot, with transitionLength(5) between them.
        controllerRegistrar.add(new AnimationController<>(this, "justMove", this::justMove).transitionLength(5).triggerableAnim("attack", ATTACK));
    }
    protected PlayState justMove(final AnimationState<JackSmith> event) {
        // Forging takes precedence over movement. Otherwise the m_165925_ value of m_20184_()
        // picks WALK above 1.0e-126, except at exactly 0.0009, where both strict comparisons fail.
        // IDLE covers that case and every value at or below 1.0e-126.
        if (!this.isForging()) {
            if (m_20184_().m_165925_() > (1.0e-126) && m_20184_().m_165925_() < 0.0009) {
                event.setAnimation(WALK);
                return PlayState.CONTINUE;
            } else if (m_20184_().m_165925_() > 0.0009) {
                event.setAnimation(WALK);
                return PlayState.CONTINUE;
            } else {
                event.setAnimation(IDLE);
            }
            return PlayState.CONTINUE;
        } else {
            event.setAnimation(FORGE_ANIM);
            return PlayState.CONTINUE;
        }
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
