/*
 * Defines a wandering GeckoLib mob whose look is set by two values synced to clients: a variant
 * number and a boolean flag. A new spawn rolls both in m_6518_ before the parent setup runs; a
 * loaded entity gets them back from its tag in m_7378_, and m_7380_ writes them out. Its goals
 * make it watch players and animals, wander, strike back when hurt, and target DarkKnight and
 * Zombie types. Its single animation controller loops the idle animation only while it stands
 * still.
 */
package net.renverio.bad_npcs.entities;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Peasant extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced keys registered against Peasant.class; they get defaults in m_8097_ and are read
     * through the getters, so client and server see the same look.
     */
    private static final EntityDataAccessor<Integer> DATA_TYPE_ID = SynchedEntityData.m_135353_(Peasant.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_GIRL = SynchedEntityData.m_135353_(Peasant.class, EntityDataSerializers.f_135035_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.peasant.idle");

    /**
     * Upper bound for the random variant pick in setRandomVariant, with 0 as the lower bound.
     */
    public final int maxVariants = 2;

    /**
     * Starts from the Mob base builder and sets four attributes to 2, 2, 15 and 0.25; the builder
     * is returned unbuilt for the caller to finish.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22281_, 2.0D).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 15.0D).m_22268_(Attributes.f_22279_, 0.25D);
    }

    /**
     * Rolls the look before delegating, so only newly spawned peasants get a random variant;
     * entities loaded from a tag keep their stored one.
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag spawnTag) {
        setRandomVariant();
        return super.m_6518_(levelAccessor, difficultyInstance, spawnType, spawnData, spawnTag);
    }

    protected Peasant(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * f_21345_ holds behaviour goals and f_21346_ targeting goals; lower numbers take precedence
     * within each. Both look goals share priority 1 and a range of 8.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Animal.class, 8.0F));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));

        // Striking back when hurt comes first, with ZombifiedPiglin passed to m_26044_. The Zombie
        // goal also matches subclasses such as ZombieBandit.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_(ZombifiedPiglin.class));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, DarkKnight.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
    }

    /**
     * super must run first so the inherited keys exist; the two entries then hold 0 and false
     * until setRandomVariant or m_7378_ changes them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TYPE_ID, 0);
        this.f_19804_.m_135372_(IS_GIRL, false);
    }

    public boolean isGirl() {
        return f_19804_.m_135370_(IS_GIRL);
    }

    public void setIsGirl(boolean isGirl) {
        f_19804_.m_135381_(IS_GIRL, isGirl);
    }
    public int getVariantID() {
        return f_19804_.m_135370_(DATA_TYPE_ID);
    }

    public void setVariantID(int id) {
        f_19804_.m_135381_(DATA_TYPE_ID, id);
    }

    /**
     * Draws the variant with bounds 0 and maxVariants and the flag from m_188499_; both writes go
     * through synced data, so clients receive them.
     */
    public void setRandomVariant()
    {
        setVariantID(f_19796_.m_216332_(0, maxVariants));
        setIsGirl(f_19796_.m_188499_());
    }

    /**
     * Writes 'VariantID' and 'isGirl'; m_7378_ reads the same keys, so the names must stay
     * matched.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("VariantID", getVariantID());
        tag.m_128379_("isGirl", isGirl());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setVariantID(tag.m_128451_("VariantID"));
        setIsGirl(tag.m_128471_("isGirl"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // One controller with a 5-tick blend and no triggerable animations, so justMove alone
        // decides what plays.
        controllerRegistrar.add(new AnimationController<>(this, "justMove", this::justMove).transitionLength(5));
    }

    /**
     * Returns STOP when the value m_165925_ gives for the m_20184_ vector exceeds 1e-126, so any
     * measurable movement, such as 0.01, halts the idle loop; only when still does IDLE loop.
     */
    protected PlayState justMove(final AnimationState<Peasant> state) {
        if(this.m_20184_().m_165925_() > 1e-126)
        {
            return PlayState.STOP;
        }
        state.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
