/*
 * Defines a Zombie subclass animated through GeckoLib that comes in four looks, kept in synced
 * data as a numeric id. A new spawn rolls one look in m_6518_ before the parent setup; saving
 * stores the look's name rather than its id, and loading maps that name back through Type. Its
 * controller loops walk or idle from its movement and plays a one-shot attack whenever m_7327_
 * runs. Type ties each id to a name, so the synced number, the saved string and the random roll
 * all point to the same looks.
 */
package net.renverio.bad_npcs.entities;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ZombieBandit extends Zombie implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * justMove chooses WALK or IDLE on each pass; ATTACK plays once and only when triggered under
     * the 'attack' name.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.zombie_bandit.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.zombie_bandit.walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().then("animation.zombie_bandit.attack", Animation.LoopType.PLAY_ONCE);

    public ZombieBandit(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
    }
    /**
     * Hides Zombie's static builder of the same name: it starts from Zombie's attributes and
     * replaces four with 3, 2, 20 and 0.2575, so callers must name ZombieBandit to get these
     * values.
     */
    public static AttributeSupplier.Builder m_34328_() {
        return Zombie.m_34328_().m_22268_(Attributes.f_22281_, 3.0D).m_22268_(Attributes.f_22284_, 2.0D).m_22268_(Attributes.f_22276_, 20.0D).m_22268_(Attributes.f_22279_, 0.2575D);
    }

    /**
     * Holds the Type id, not the enum; the default 0 set in m_8097_ is FULL_MASK.
     */
    private static final EntityDataAccessor<Integer> DATA_TYPE_ID = SynchedEntityData.m_135353_(ZombieBandit.class, EntityDataSerializers.f_135028_);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TYPE_ID, 0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The 'attack' key must match the name in m_7327_; the 5-tick transition blends walk, idle
        // and attack.
        controllerRegistrar.add(new AnimationController<>(this, "justMove", this::justMove).transitionLength(5).triggerableAnim("attack", ATTACK));
    }

    /**
     * The animation is triggered before the parent's logic, so it plays whatever the super call
     * returns.
     */
    @Override
    public boolean m_7327_(Entity entity) {
        this.triggerAnim("justMove", "attack");
        return super.m_7327_(entity);
    }

    /**
     * Unlike Peasant's handler this always continues: WALK when the value m_165925_ gives for the
     * m_20184_ vector exceeds 1e-126, otherwise IDLE.
     */
    protected PlayState justMove(final AnimationState<ZombieBandit> state) {
        if(this.m_20184_().m_165925_() > 1e-126)
        {
            state.setAnimation(WALK);
            return PlayState.CONTINUE;
        }
        state.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficultyInstance, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag spawnTag) {
        //override spawns to set the variant
        this.setVariant(ZombieBandit.Type.byId(levelAccessor.m_213780_().m_216332_(0,3)));
        return super.m_6518_(levelAccessor, difficultyInstance, spawnType, spawnData, spawnTag);
    }

    /**
     * Maps the synced integer back through byId, so an unknown number yields FULL_MASK rather than
     * an error.
     */
    public ZombieBandit.Type getVariant() {
        return ZombieBandit.Type.byId(f_19804_.m_135370_(DATA_TYPE_ID));
    }
    public void setVariant(ZombieBandit.Type type) {
        f_19804_.m_135381_(DATA_TYPE_ID, type.getId());
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);

        // Saves the name, such as 'dark_hair', not the id; m_7378_ parses it by name, so renaming
        // a Type string would reset saved bandits to FULL_MASK.
        tag.m_128359_("Type", this.getVariant().m_7912_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);

        this.setVariant(ZombieBandit.Type.byName(tag.m_128461_("Type")));
    }

    /**
     * Each constant pairs a synced id with its saved name. Ids must stay unique because BY_ID is
     * keyed on getId, and names must stay unique and unchanged because CODEC finds constants by
     * name for saved data.
     */
    public enum Type implements StringRepresentable {
        FULL_MASK(0, "full_mask"),
        MID_FACE(1, "mid_face"),
        DARK_HAIR(2, "dark_hair"),
        DARK_SKIN(3, "dark_skin");



        public static final StringRepresentable.EnumCodec<ZombieBandit.Type> CODEC = StringRepresentable.m_216439_(ZombieBandit.Type::values);
        /**
         * With the ZERO strategy, ids outside the map resolve to the first constant, FULL_MASK,
         * instead of null.
         */
        private static final IntFunction<ZombieBandit.Type> BY_ID = ByIdMap.m_262839_(ZombieBandit.Type::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);

        private final int id;
        private final String name;

        private Type(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String m_7912_() {
            return this.name;
        }

        public int getId() {
            return this.id;
        }

        /**
         * FULL_MASK is the fallback passed to CODEC, so a name like 'blue' that matches no
         * constant gives FULL_MASK.
         */
        public static ZombieBandit.Type byName(String name) {
            return CODEC.m_262792_(name, FULL_MASK);
        }

        /**
         * For example, byId(2) gives DARK_HAIR and byId(7) gives FULL_MASK.
         */
        public static ZombieBandit.Type byId(int id) {
            return BY_ID.apply(id);
        }
    }
}
