/*
 * JUnit checks of the mod's items and its electrocute effect, on server and client levels from
 * TestHost. Items are used the way a player would, through `finishUsingItem`, `m_6225_` and
 * inventory ticks. The effect tests spawn peasants at chosen x positions with `peasant` and tick
 * them. They then read durations, amplifiers and health with `assertEffect`. The field-of-view
 * test swaps the shared client player for the run and puts the old one back afterwards.
 */
package net.renverio.bad_npcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.renverio.bad_npcs.effects.ModEffects;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.entities.ModEntityTypes;
import net.renverio.bad_npcs.entities.Peasant;
import net.renverio.bad_npcs.gui.KyriosScriptsGui;
import net.renverio.bad_npcs.gui.UnknownScriptsGui;
import net.renverio.bad_npcs.item.ModItems;
import org.junit.jupiter.api.Test;

class ItemsTest {

    /**
     * Spawns a peasant at (x, 64, 0); with a null effect it gets none and `duration` is ignored,
     * and otherwise the effect is given at amplifier 0.
     */
    private static Peasant peasant(ServerLevel level, double x, MobEffect effect, int duration) {
        Peasant peasant = TestHost.spawn(ModEntityTypes.PEASANT, level, x, 64, 0, MobSpawnType.NATURAL);
        if (effect != null) {
            peasant.m_7292_(new MobEffectInstance(effect, duration, 0));
        }
        return peasant;
    }

    private static void assertEffect(int duration, int amplifier, MobEffectInstance instance) {
        // Duration is checked first, then the amplifier, in the order of the parameters.
        assertEquals(duration, instance.m_19557_());
        assertEquals(amplifier, instance.m_19564_());
    }

    // Eating the fruit gives resistance II, absorption V and strength III for 8000 ticks and uses it up.
    @Test
    void herculesFruitGivesItsEffects() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = new ServerPlayer(level);
        ItemStack fruit = new ItemStack(ModItems.HERCULES_FRUIT.get());
        // The fruit can be eaten when the player isn't hungry; `finishUsingItem` is called
        // directly, so no eating time passes.
        assertTrue(fruit.m_41720_().getFoodProperties().canAlwaysEat());
        fruit.m_41720_().finishUsingItem(fruit, level, player);
        assertEffect(8000, 1, player.m_21124_(MobEffects.f_19606_));
        assertEffect(8000, 4, player.m_21124_(MobEffects.f_19617_));
        assertEffect(8000, 2, player.m_21124_(MobEffects.f_19600_));
        // Absorption at amplifier 4 gives 4 points per level over 5 levels: 5 x 4 = 20.
        assertEquals(20.0F, player.getAbsorptionAmount());
        assertTrue(fruit.m_41619_());
    }

    // The long sword adds 3 reach while selected (once, however many ticks) and takes it away when deselected.
    @Test
    void longSwordReachWhileSelected() {
        ServerPlayer player = new ServerPlayer(TestHost.serverLevel());
        // Hotbar slot 4 holds the sword and is selected, so only inventory ticks decide whether
        // the sword counts as held.
        player.getInventory().items.set(4, new ItemStack(ModItems.LONG_SWORD.get()));
        player.getInventory().selected = 4;
        AttributeInstance reach = player.m_21051_(ForgeMod.ENTITY_REACH.get());
        double base = reach.m_22135_();
        for (int i = 0; i < 3; i++) {
            player.getInventory().tick();
            // Three ticks in a row still give exactly base + 3, so the modifier is added once and
            // not stacked per tick.
            assertEquals(base + 3.0D, reach.m_22135_());
        }
        player.getInventory().selected = 0;
        player.getInventory().tick();
        assertEquals(base, reach.m_22135_());
        // Deselecting removes the modifier entirely, not just its amount.
        assertTrue(reach.getModifiers().isEmpty());
        // dropped or stored while selected, it no longer ticks: its reach goes all the same
        player.getInventory().selected = 4;
        player.getInventory().tick();
        player.getInventory().items.set(4, ItemStack.f_41583_);
        // Only a player tick is run after the slot is emptied, so the reach is taken away by the
        // player's tick and not by the sword's own.
        player.m_8119_();
        assertEquals(base, reach.m_22135_());
    }

    // Each sword's damage is its tier's damage plus 3.
    @Test
    void swordDamageFromTiers() {
        TestHost.load();
        // The oxidized and long swords are cast to `SwordItem` to reach `getDamage`; the restored
        // sword's registry type exposes it as it stands. With damage tier + 3, the tiers are 1, 2
        // and 3 (6 = 3 + 3).
        assertEquals(4.0F, ((SwordItem) ModItems.OXIDIZED_COPPER_SWORD.get()).getDamage());
        assertEquals(5.0F, ModItems.RESTORED_COPPER_SWORD.get().getDamage());
        assertEquals(6.0F, ((SwordItem) ModItems.LONG_SWORD.get()).getDamage());
    }

    private static AbstractContainerMenu useOnBlock(ServerPlayer player, Item scripts) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(scripts));
        UseOnContext context = new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(2.5D, 63.0D, -3.5D), Direction.UP, new BlockPos(2, 63, -4), false));
        assertEquals(InteractionResult.SUCCESS, scripts.m_6225_(context));
        // The menu the item opened is read back from the player's current container menu.
        return player.f_36096_;
    }

    // Using either scripts item on a block opens its menu holding the player's block position.
    @Test
    void scriptsOpenTheirMenu() {
        ServerPlayer player = new ServerPlayer(TestHost.serverLevel());
        // The player stands at z = -3.7, whose block is z = -4, so the expected position (2, 64,
        // -4) is the player's block, one above the clicked block (2, 63, -4).
        player.m_6034_(2.5D, 64.0D, -3.7D);
        BlockPos expected = new BlockPos(2, 64, -4);
        UnknownScriptsGui unknown = assertInstanceOf(UnknownScriptsGui.class, useOnBlock(player, ModItems.UNKNOWN_SCRIPTS.get()));
        assertEquals(expected, unknown.pos);
        KyriosScriptsGui kyrios = assertInstanceOf(KyriosScriptsGui.class, useOnBlock(player, ModItems.KYRIOS_SCRIPTS.get()));
        assertEquals(expected, kyrios.pos);
    }

    // An electrocuted mob takes 3 + 0.5 x amplifier magic damage every 40 ticks and the shock jumps to a neighbour.
    @Test
    void electrocuteHurtsAndJumps() {
        ServerLevel level = TestHost.serverLevel();
        Peasant shocked = TestHost.spawn(ModEntityTypes.PEASANT, level, 0, 64, 0, MobSpawnType.NATURAL);
        // Amplifier 2 gives 3 + 0.5 x 2 = 4 damage per hit.
        shocked.m_7292_(new MobEffectInstance(ModEffects.ELECTROCUTE.get(), 400, 2));
        Peasant near = peasant(level, 1, null, 0);
        float health = shocked.m_21223_();
        TestHost.tick(level, 1);
        // The first hit comes on the very first tick of the effect.
        assertEquals(health - 4.0F, shocked.m_21223_());
        // The damage has no attacker, so the shocked peasant records none.
        assertNull(shocked.getLastHurtByMob());
        // The peasant at x = 1 is shocked by the jump, and the jumped shock has amplifier 0
        // whatever the source's amplifier is.
        assertEquals(0, near.m_21124_(ModEffects.ELECTROCUTE.get()).m_19564_());
        TestHost.tick(level, 39);
        assertEquals(health - 4.0F, shocked.m_21223_());
        TestHost.tick(level, 1);
        // The second hit comes on tick 41, 40 ticks after the first.
        assertEquals(health - 8.0F, shocked.m_21223_());
    }

    // The shock skips dark knights and the already shocked; it jumps for half the damage and half the time, or 80
    // ticks from 160 down, and not at all from 50 down.
    @Test
    void electrocuteJumpRules() {
        ServerLevel level = TestHost.serverLevel();
        MobEffect electrocute = ModEffects.ELECTROCUTE.get();
        // The source has 400 ticks; one of its ticks leaves 399 and jumps with half that time,
        // 200, and half of 3 damage, 1.5.
        Peasant source = peasant(level, 0, electrocute, 400);
        Peasant near = peasant(level, 1, null, 0);
        // An already shocked neighbour keeps its own 30 ticks and takes no damage.
        Peasant alreadyShocked = peasant(level, -1, electrocute, 30);
        DarkKnight knight = TestHost.spawn(ModEntityTypes.DARK_KNIGHT, level, 0, 64, 1, MobSpawnType.NATURAL);
        float health = near.m_21223_();
        source.m_8119_();
        assertEffect(399, 0, source.m_21124_(electrocute));
        assertEffect(200, 0, near.m_21124_(electrocute));
        assertEquals(health - 1.5F, near.m_21223_());
        assertSame(source, near.getLastHurtByMob());
        assertEffect(30, 0, alreadyShocked.m_21124_(electrocute));
        assertEquals(health, alreadyShocked.m_21223_());
        assertFalse(knight.m_21023_(electrocute));

        // A second level, so the neighbours from the first part don't affect these jumps.
        ServerLevel other = TestHost.serverLevel();
        Peasant shortShock = peasant(other, 0, electrocute, 160);
        Peasant second = peasant(other, 1, null, 0);
        // The two pairs are 10 apart, each source next to its own neighbour at x + 1.
        Peasant weakShock = peasant(other, 10, electrocute, 50);
        Peasant third = peasant(other, 11, null, 0);
        shortShock.m_8119_();
        weakShock.m_8119_();
        // From 160 ticks the neighbour gets 80.
        assertEffect(80, 0, second.m_21124_(electrocute));
        // From 50 ticks there is no jump.
        assertFalse(third.m_21023_(electrocute));
    }

    // The field of view is 0.8 of the usual only while the local player is electrocuted.
    @Test
    void electrocutedPlayerFov() {
        TestHost.load();
        Minecraft minecraft = Minecraft.m_91087_();
        // The client instance is shared, so its player is saved here and restored in `finally`
        // even if an assertion fails.
        LocalPlayer previous = minecraft.f_91074_;
        try {
            minecraft.f_91074_ = new LocalPlayer(new ClientLevel());
            // Another effect leaves the usual 70 degrees unchanged.
            minecraft.f_91074_.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0));
            assertEquals(70.0D, minecraft.gameRenderer.getFov(), 1.0E-4D);
            minecraft.f_91074_.m_7292_(new MobEffectInstance(ModEffects.ELECTROCUTE.get(), 100, 0));
            // Electrocuted, the local player sees 70 x 0.8 = 56.
            assertEquals(56.0D, minecraft.gameRenderer.getFov(), 1.0E-4D);
        } finally {
            minecraft.f_91074_ = previous;
        }
    }
}
