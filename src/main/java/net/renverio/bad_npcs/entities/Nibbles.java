/*
 * Defines a timed, owner-linked living entity animated through GeckoLib that plays a one-shot
 * invoke animation when it is created and otherwise loops a closed pose. The public constructor
 * records an owner, copies a size value from a target, sets heading and position, and starts a
 * countdown that each m_8119_ call lowers. Ownership is kept both as a live reference and as a
 * UUID, so after a save and load getOwner can find the owner again on the server. The equipment
 * methods are stubs, so the entity carries no items.
 */
package net.renverio.bad_npcs.entities;

import java.util.Collections;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Nibbles extends LivingEntity  implements GeoEntity, TraceableEntity {

    /**
     * IDLE loops without end; INVOKE plays once and runs only when triggered under the 'invoke'
     * key registered in registerControllers.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.nibbles.closed");
    private static final RawAnimation INVOKE = RawAnimation.begin().then("animation.nibbles.invoke", Animation.LoopType.PLAY_ONCE);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * lifeTime drops by one per m_8119_ call; maxLifeTime keeps the starting value, and both
     * constructors set the two fields to the same number.
     */
    public int lifeTime = 500;
    public int maxLifeTime = 500;
    @Nullable
    private LivingEntity owner;
    @Nullable
    private UUID ownerUUID;
    /**
     * Copied from the target at creation and written to save data, so it survives a reload even
     * though no target reference is kept.
     */
    public double targetSize = 1.0f;

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22281_, 4).m_22268_(Attributes.f_22276_, 40.0D).m_22268_(Attributes.f_22279_, 1.0D).m_22268_(Attributes.f_22278_, 1.0D);
    }

    /**
     * Defaults the lifespan to 500 and asks the 'every' controller to play INVOKE; the public
     * constructor chains here first.
     */
    protected Nibbles(EntityType<? extends Nibbles> type, Level level) {
        super(type, level);
        this.triggerAnim("every", "invoke");
        this.lifeTime = 500;
        this.maxLifeTime = 500;
    }

    /**
     * Because it chains to the protected constructor, the 500 defaults are at once replaced by the
     * lifeTime argument. target is read directly and must not be null; owner may be null.
     */
    public Nibbles(Level level, double x, double y, double z, float rot, int lifeTime, LivingEntity owner, LivingEntity target) {
        this(ModEntityTypes.NIBBLES.get(), level);
        this.lifeTime = lifeTime;
        this.maxLifeTime = lifeTime;
        this.setOwner(owner);
        targetSize = target.m_20191_().m_82376_();
        // radians to degrees
        this.m_146922_(rot * 57.295776F);
        this.m_6034_(x, y, z);
        this.triggerAnim("every", "invoke");
    }

    protected void m_8097_() {
        super.m_8097_();
    }

    /**
     * Keeps the UUID in step with the reference so m_7380_ can write it and getOwner can resolve
     * it later; null clears both.
     */
    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /**
     * lifeTime goes on falling below zero after expiry, so the m_21224_() check is what limits the
     * branch to calls where it returns false.
     */
    public void m_8119_() {
        super.m_8119_();
        lifeTime -= 1;
        if(lifeTime <= 0 && !m_21224_()) {
            m_21153_(0.0f);
            this.f_20919_ = 50;
        }
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    /**
     * Resolves lazily: when only the UUID is known, as after loading, it searches the server level
     * and caches a match only if it is a LivingEntity. On the client, or with no match, it returns
     * null.
     */
    @Nullable
    public LivingEntity getOwner() {
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel)this.m_9236_()).m_8791_(this.ownerUUID);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity)entity;
            }
        }

        return this.owner;
    }

    /**
     * The owner reference stays null here; only the UUID is restored, and only when the Owner key
     * is present.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.lifeTime = tag.m_128451_("lifeTime");
        this.targetSize = tag.m_128459_("targetSize");
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
        }

    }
    /**
     * The equipment methods return the same ItemStack.f_41583_ constant for every slot and discard
     * any stack that is set.
     */
    public Iterable<ItemStack> m_6168_() {
        return Collections.singleton(ItemStack.f_41583_);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return ItemStack.f_41583_;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("lifeTime", this.lifeTime);
        tag.m_128347_("targetSize", this.targetSize);
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The handler keeps IDLE as the base while the triggerable INVOKE plays over it, with an
        // 8-tick blend; 'every' and 'invoke' must match the triggerAnim calls in the constructors.
        controllerRegistrar.add(new AnimationController<>(this, "every", this::every).transitionLength(8).triggerableAnim("invoke", INVOKE));
    }

    protected PlayState every(final AnimationState<Nibbles> state) {
        state.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    /**
     * Delegates to getOwner so this accessor also gets the UUID lookup after a reload.
     */
    @Nullable
    public Entity m_19749_() {
        return this.getOwner();
    }

}
