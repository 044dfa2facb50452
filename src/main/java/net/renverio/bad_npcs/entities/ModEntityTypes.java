/*
 * Declares the mod's nine entity types in a deferred register under the "bad_npcs" namespace, each
 * built lazily by a supplier when the registry is filled. register must be called with the mod
 * event bus for the RegistryObject fields to resolve. ModEntitiesRegisters then reads them through
 * get() to attach renderers and attributes. All types enable velocity updates and pass 10 to
 * m_20717_; they differ in constructor, MobCategory, tracking range and the two floats given to
 * m_20699_.
 */
package net.renverio.bad_npcs.entities;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    /**
     * This namespace must match the one used in the ResourceLocation strings below.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "bad_npcs");

    /**
     * Each id given to register is repeated in the ResourceLocation passed to m_20712_, so
     * "bandit" becomes "bad_npcs:bandit"; renaming one without the other lets the two drift apart.
     */
    public static final RegistryObject<EntityType<Bandit>> BANDIT = ENTITY_TYPES.register("bandit",
            () -> EntityType.Builder.m_20704_(Bandit::new, MobCategory.MISC)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(18)
                    .m_20717_(10)
                    .m_20699_(1.0f, 1.8f)
                    .m_20712_(new ResourceLocation("bad_npcs", "bandit").toString()));
    /**
     * ZOMBIE_BANDIT and WANDERING_KNIGHT use MobCategory.MONSTER, JACKSMITH and PEASANT use
     * CREATURE, and the remaining five use MISC.
     */
    public static final RegistryObject<EntityType<ZombieBandit>> ZOMBIE_BANDIT = ENTITY_TYPES.register("zombie_bandit",
            ()-> EntityType.Builder.m_20704_(ZombieBandit::new, MobCategory.MONSTER)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(18)
                    .m_20717_(10)
                    .m_20699_(1.0f, 1.8f)
                    .m_20712_(new ResourceLocation("bad_npcs", "zombie_bandit").toString()));
    public static final RegistryObject<EntityType<BigKnight>> BIG_KNIGHT = ENTITY_TYPES.register("big_knight",
            () -> EntityType.Builder.m_20704_(BigKnight::new, MobCategory.MISC)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(18)
                    .m_20717_(10)
                    .m_20699_(1.75f, 2.25F)
                    .m_20712_(new ResourceLocation("bad_npcs", "big_knight").toString()));
    public static final RegistryObject<EntityType<DarkKnight>> DARK_KNIGHT = ENTITY_TYPES.register("dark_knight",
            () -> EntityType.Builder.m_20704_(DarkKnight::new, MobCategory.MISC)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(18)
                    .m_20717_(10)
                    .m_20699_(1.75f, 2.25F)
                    .m_20712_(new ResourceLocation("bad_npcs", "dark_knight").toString()));
    /**
     * COPPER_GUARD passes the largest values to m_20699_, 3.0 and 5.0.
     */
    public static final RegistryObject<EntityType<CopperGuard>> COPPER_GUARD = ENTITY_TYPES.register("copper_guard",
            () -> EntityType.Builder.m_20704_(CopperGuard::new, MobCategory.MISC)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(18)
                    .m_20717_(10)
                    .m_20699_(3.0F, 5.0F)
                    .m_20712_(new ResourceLocation("bad_npcs", "copper_guard").toString()));
    public static final RegistryObject<EntityType<WanderingKnight>> WANDERING_KNIGHT = ENTITY_TYPES.register("wandering_knight",
            () -> EntityType.Builder.m_20704_(WanderingKnight::new, MobCategory.MONSTER)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(18)
                    .m_20717_(10)
                    .m_20699_(2.0F, 4.0F)
                    .m_20712_(new ResourceLocation("bad_npcs", "wandering_knight").toString()));
    /**
     * JackSmith::new compiles here despite the protected constructor because this class sits in
     * the same package; moving either class elsewhere would break it.
     */
    public static final RegistryObject<EntityType<JackSmith>> JACKSMITH = ENTITY_TYPES.register("jacksmith",
            ()-> EntityType.Builder.m_20704_(JackSmith::new, MobCategory.CREATURE)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(18)
                    .m_20717_(10)
                    .m_20699_(0.9f, 2.0f)
                    .m_20712_(new ResourceLocation("bad_npcs", "jacksmith").toString()));
    public static final RegistryObject<EntityType<Peasant>> PEASANT = ENTITY_TYPES.register("peasant",
            ()-> EntityType.Builder.m_20704_(Peasant::new, MobCategory.CREATURE)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(18)
                    .m_20717_(10)
                    .m_20699_(1.0f, 1.8f)
                    .m_20712_(new ResourceLocation("bad_npcs", "peasant").toString()));
    /**
     * NIBBLES is the only type with a tracking range of 10 instead of 18, and the only one giving
     * m_20704_ an explicit Nibbles type argument.
     */
    public static final RegistryObject<EntityType<Nibbles>> NIBBLES = ENTITY_TYPES.register("nibbles",
            ()-> EntityType.Builder.<Nibbles>m_20704_(Nibbles::new, MobCategory.MISC)
                    .setShouldReceiveVelocityUpdates(true)
                    .setTrackingRange(10)
                    .m_20717_(10)
                    .m_20699_(1.0f, 1.8f)
                    .m_20712_(new ResourceLocation("bad_npcs", "nibbles").toString()));

    /**
     * Must be called once with the mod event bus before the registry events fire, or the get()
     * calls on the fields above fail.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
