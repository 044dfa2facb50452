/*
 * Defines a mob marked as Enemy whose variant, personality and structure origin are kept in synced
 * entity data and saved by name in its tag. Variant and personality are rolled at spawn time. A
 * mob spawned for a structure does not pick players as targets, but it still strikes back when
 * hurt and hunts zombie types. When the superclass handler does not consume an interaction and
 * m_5776_ is true on the level, the player gets a translated line chosen by personality and a
 * random index. Two nested enums map each value between a numeric id and a stored name.
 */
package net.renverio.bad_npcs.entities;

import java.util.function.IntFunction;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.ByIdMap;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Bandit extends PathfinderMob implements Enemy {

    /**
     * Synced as an int id, but m_7380_ saves the name instead, so ids may change without breaking
     * saves.
     */
    private static final EntityDataAccessor<Integer> DATA_TYPE_ID = SynchedEntityData.m_135353_(Bandit.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> PERSONALITY_ID = SynchedEntityData.m_135353_(Bandit.class, EntityDataSerializers.f_135028_);

    /**
     * Set true only by m_6518_ for STRUCTURE spawns or by m_7378_ from the tag. The player target
     * goal reads it on each check.
     */
    private static final EntityDataAccessor<Boolean> FROM_STRUCTURE = SynchedEntityData.m_135353_(Bandit.class, EntityDataSerializers.f_135035_);

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.25);
    }


    protected Bandit(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        m_21553_(true);
    }

    protected void m_8099_() {
        // Within each selector, a lower number means a higher priority.
        this.f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(2,  new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this)).m_26044_(ZombifiedPiglin.class));
            // The extra isFromStructure test runs on every m_8036_ call, so a later change to the
            // flag takes effect at once without rebuilding the goals.
            this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<Player>(this, Player.class, true) {
                @Override
                public boolean m_8036_() {
                    return super.m_8036_() && !((Bandit)this.f_26135_).isFromStructure();
                }
            });
        this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, ZombieBandit.class, true));
        this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
    }

    protected void m_8097_() {
        super.m_8097_();
        // These defaults decode to FULL_MASK, SAD and not from a structure until m_6518_ or
        // m_7378_ overwrites them.
        this.f_19804_.m_135372_(DATA_TYPE_ID, 0);
        this.f_19804_.m_135372_(PERSONALITY_ID, 0);
        this.f_19804_.m_135372_(FROM_STRUCTURE, false);
    }


    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // A rolled id with no matching constant falls back to the id-0 entry through the ZERO
        // strategy, so the result is always a valid value. The structure flag is only raised here,
        // never cleared, so for other spawn reasons it keeps its default or loaded value.
        this.setVariant(Bandit.Type.byId(pLevel.m_213780_().m_216339_(0, 4)));
        this.setPersonality(Personality.byId(pLevel.m_213780_().m_216339_(0, 5)));
        if (pReason == MobSpawnType.STRUCTURE) {
            this.setFromStructure(true);
        }
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        InteractionResult result = super.m_6071_(pPlayer, pHand);
        // Example: an ANGRY bandit with a roll of 2 sends the key
        // entity.bad_npcs.bandit_message.angry.message2, with the bandit's m_5446_ name as its
        // argument. Each personality therefore needs a translation for every index the roll can
        // produce.
        if (!result.m_19077_() && this.m_9236_().m_5776_()) {
            int message = pPlayer.m_217043_().m_216339_(0, 5);
            pPlayer.m_213846_(Component.m_237110_("entity.bad_npcs.bandit_message." + this.getPersonality().name + ".message" + message, this.m_5446_()));
            return InteractionResult.SUCCESS;
        }
        // When no message is sent, the superclass handler is called again and its result is
        // returned.
        return super.m_6071_(pPlayer, pHand);

    }


    public void setFromStructure(boolean fromStructure) {
        this.f_19804_.m_135381_(FROM_STRUCTURE, fromStructure);
    }

    public boolean isFromStructure() {
        return this.f_19804_.m_135370_(FROM_STRUCTURE);
    }

    public Personality getPersonality() {
        return Personality.byId(this.f_19804_.m_135370_(PERSONALITY_ID));
    }
    public void setPersonality(Personality personality) {
        this.f_19804_.m_135381_(PERSONALITY_ID, personality.getId());
    }

    public Bandit.Type getVariant() {
        return Type.byId(this.f_19804_.m_135370_(DATA_TYPE_ID));
    }

    public void setVariant(Type variant) {
        this.f_19804_.m_135381_(DATA_TYPE_ID, variant.getId());
    }

    /**
     * Saves the name strings, so renaming a constant's string makes existing saves load the
     * fallback value instead.
     */
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128359_("Type", this.getVariant().m_7912_());
        pCompound.m_128359_("Personality", this.getPersonality().m_7912_());
        pCompound.m_128379_("IsFromStructure", this.isFromStructure());
    }

    /**
     * Unknown or absent names become FULL_MASK and CALM. A loaded bandit without a valid
     * personality is therefore CALM, while a fresh entity starts as SAD.
     */
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setVariant(Type.byName(pCompound.m_128461_("Type")));
        this.setPersonality(Personality.byName(pCompound.m_128461_("Personality")));
        this.setFromStructure(pCompound.m_128471_("IsFromStructure"));
    }

    /**
     * Each id is the synced number and each name is the saved string, so both must stay unique
     * across the constants.
     */
    public static enum Type implements StringRepresentable {
        FULL_MASK(0, "full_mask"),
        MID_FACE(1, "mid_face"),
        DARK_HAIR(2, "dark_hair"),
        DARK_SKIN(3, "dark_skin");

        public static final StringRepresentable.EnumCodec<Type> CODEC = StringRepresentable.m_216439_(Type::values);
        /**
         * Ids without a constant map to the first entry, FULL_MASK, instead of failing.
         */
        private static final IntFunction<Type> BY_ID = ByIdMap.m_262839_(Type::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        private final int id;
        private final String name;

        Type(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String m_7912_() {
            return this.name;
        }

        public int getId() {
            return id;
        }

        public static Type byName(String name) {
            return CODEC.m_262792_(name, FULL_MASK);
        }

        public static Type byId(int id) {
            return BY_ID.apply(id);
        }
    }

    /**
     * Besides being saved, each name is inserted into the interaction translation key, so changing
     * one also needs matching translation entries.
     */
    public enum Personality implements StringRepresentable {
        SAD(0, "sad"),
        ANGRY(1, "angry"),
        EXTREMELY_CALM(2, "extremely_calm"),
        CALM(3, "calm"),
        JOY(4, "joy");

        public static final StringRepresentable.EnumCodec<Personality> CODEC = StringRepresentable.m_216439_(Personality::values);
        private static final IntFunction<Personality> BY_ID = ByIdMap.m_262839_(Personality::getId, values(), ByIdMap.OutOfBoundsStrategy.ZERO);
        private final int id;
        private final String name;

        Personality(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public String m_7912_() {
            return this.name;
        }

        public int getId() {
            return id;
        }

        public static Personality byName(String name) {
            // Unknown names give CALM here, while byId turns an unknown id into SAD through the
            // ZERO strategy.
            return CODEC.m_262792_(name, CALM);
        }

        public static Personality byId(int id) {
            return BY_ID.apply(id);
        }
    }

}
