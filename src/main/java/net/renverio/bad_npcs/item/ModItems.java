/*
 * Declares the mod's items as deferred entries in the bad_npcs namespace. Each entry is a supplier
 * that Forge runs only when the item registry is built, after which its RegistryObject resolves to
 * the item. Spawn eggs point at entity types from ModEntityTypes, while the scripts and sword
 * entries construct this package's own Item subclasses.
 */
package net.renverio.bad_npcs.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.bad_npcs.entities.ModEntityTypes;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "bad_npcs");

    /**
     * Attaches ITEMS to the given bus; without this call none of the suppliers below run and every
     * RegistryObject here stays unbound.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }

    /**
     * Each egg takes the entity type's RegistryObject rather than a resolved type, because entity
     * types may not exist yet when these static fields initialize. The two ints that follow are
     * the egg's primary and secondary colors in hex.
     */
    public static final RegistryObject<ForgeSpawnEggItem> BANDIT_SPAWN_EGG = ITEMS.register("bandit_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.BANDIT, 0xFF223033,
                    0xFF6E6E6E, new Item.Properties()));
    public static final RegistryObject<ForgeSpawnEggItem> ZOMBIE_BANDIT_SPAWN_EGG =
            ITEMS.register("zombie_bandit_spawn_egg", () -> new ForgeSpawnEggItem(
                    ModEntityTypes.ZOMBIE_BANDIT, 0xFF243D24, 0xFF6E6E6E, new Item.Properties()));
    public static final RegistryObject<ForgeSpawnEggItem> BIG_KNIGHT_SPAWN_EGG = ITEMS.register(
            "big_knight_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.BIG_KNIGHT, 0xc7e9ec, 0xFF6E6E6E,
                    new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> DARK_KNIGHT_SPAWN_EGG = ITEMS.register(
            "dark_knight_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.DARK_KNIGHT, 0x212a2a, 0x9e0000,
                    new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> COPPER_GUARD_SPAWN_EGG = ITEMS.register(
            "copper_guard_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.COPPER_GUARD, 0xcb6751, 0x52a57b,
                    new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> WANDERING_KNIGHT_SPAWN_EGG = ITEMS.register(
            "wandering_knight_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.WANDERING_KNIGHT, 0x2a003d, 0xe88eff,
                    new Item.Properties()));

    public static final RegistryObject<ForgeSpawnEggItem> JACKSMITH_SPAWN_EGG = ITEMS.register(
            "jacksmith_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.JACKSMITH, 0x236289, 0xB1B39F,
                    new Item.Properties()));
    
    public static final RegistryObject<ForgeSpawnEggItem> PEASANT_SPAWN_EGG = ITEMS.register(
            "peasant_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.PEASANT, 0xA88D66, 0x472A00,
                    new Item.Properties()));

    /**
     * The builder chain adds three effects, each lasting 8000 ticks (400 seconds at 20 ticks per
     * second), at amplifiers 1, 4 and 2, which show as levels II, V and III. Each effect is paired
     * with a chance of 1.0F, so all three apply on every meal.
     */
    public static final RegistryObject<HerculesFruit> HERCULES_FRUIT = ITEMS.register("hercules_fruit",
            () -> new HerculesFruit(new Item.Properties()
                    .m_41489_(
                            new FoodProperties.Builder().m_38760_(9).m_38758_(1.2F).m_38765_()
                                    .m_38762_(new MobEffectInstance(MobEffects.f_19606_, 8000, 1), 1.0F)
                                    .m_38762_(new MobEffectInstance(MobEffects.f_19617_, 8000, 4), 1.0F)
                                    .m_38762_(new MobEffectInstance(MobEffects.f_19600_, 8000, 2), 1.0F)
                                    .m_38767_())
                    .m_41487_(1).m_41497_(Rarity.RARE)));

    /**
     * Plain Item with no subclass, so all of its behavior comes from the chained Properties calls.
     */
    public static final RegistryObject<Item> SCARLET_KEY = ITEMS.register("scarlet_key", () -> new Item(
            new Item.Properties().m_41487_(1).m_41486_().m_41497_(Rarity.RARE).m_41499_(6)));

    /**
     * The field is typed as RegistryObject<Item> although the supplier builds UnknownScripts, so
     * callers see only Item methods unless they cast.
     */
    public static final RegistryObject<Item> UNKNOWN_SCRIPTS = ITEMS.register("unknown_scripts",
            () -> new UnknownScripts(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1)));
    public static final RegistryObject<Item> KYRIOS_SCRIPTS = ITEMS.register("kyrios_scripts",
            () -> new KyriosScripts(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1)));
    public static final RegistryObject<Item> OXIDIZED_COPPER_SWORD = ITEMS.register("oxidized_copper_sword",
            () -> new OxidizedCopperSword(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> LONG_SWORD = ITEMS.register("long_sword", () -> new LongSword(new
            Item.Properties().m_41487_(1)));

    /**
     * Unlike the two swords above, this field keeps the concrete RestoredCopperSword type.
     */
    public static final RegistryObject<RestoredCopperSword> RESTORED_COPPER_SWORD = ITEMS.register("restored_copper_sword",
            () -> new RestoredCopperSword(new Item.Properties().m_41487_(1)));

}
