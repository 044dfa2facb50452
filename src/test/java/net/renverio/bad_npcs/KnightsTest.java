/*
 * JUnit checks of the mod's knights, guards and summoned Nibbles, on a server level created for
 * each test instance. Helpers add players at (x, 0, 0) and spawn mobs by command. `hit` deals
 * damage from one entity to another, and `anim` reads the triggered animation. `tickWhile` ticks
 * until a condition fails or a bound is hit, and `reload` rebuilds an entity from its saved data.
 * Tests read health, targets, timers, boss bar state and animations to follow attacks, phase
 * changes, armour and save/load.
 */
package net.renverio.bad_npcs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.bad_npcs.entities.*;
import net.renverio.bad_npcs.item.ModItems;
import net.renverio.bad_npcs.particle.ScarletSparkles;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoEntity;

class KnightsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own level.
     */
    final ServerLevel level = TestHost.serverLevel();

    ServerPlayer player(double x) {
        ServerPlayer p = new ServerPlayer(level);
        p.m_6034_(x, 0, 0);
        level.m_7967_(p);
        return p;
    }

    <T extends Mob> T spawn(RegistryObject<EntityType<T>> type, double x) {
        return TestHost.spawn(type, level, x, 0, 0, MobSpawnType.COMMAND);
    }

    static boolean hit(LivingEntity mob, LivingEntity by, float amount) {
        // Returns whether the hurt call accepted the damage; the source is built from `by`, so
        // `by` counts as the attacker.
        return mob.m_6469_(mob.m_269291_().m_269333_(by), amount);
    }

    static String anim(GeoEntity mob) {
        // Reads the first stage of the animation triggered on the "justMove" controller; it fails
        // if nothing has been triggered there.
        return mob.getAnimatableInstanceCache().getManagerForId(((Entity) mob).m_19879_()).getAnimationControllers()
                .get("justMove").getTriggeredAnimation().getAnimationStages().get(0).animationName();
    }

    int tickWhile(BooleanSupplier condition, int bound) {
        int ticks = 0;
        // The condition is checked before each tick, so a condition false from the start runs no
        // ticks; the count returned is how many ticks ran.
        for (; ticks < bound && condition.getAsBoolean(); ticks++) level.tick();
        return ticks;
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> T reload(T entity) {
        // A new entity of the same type in the same level, loaded from the original's saved data;
        // it is not added to the level.
        T loaded = (T) entity.getType().m_20615_(entity.m_9236_());
        loaded.load(entity.saveWithoutId(new CompoundTag()));
        return loaded;
    }

    // It finds the player, its 40-tick countdown plays "interact", the area hit (35%) spares itself.
    @Test
    void bigKnightAttack() {
        BigKnight knight = spawn(ModEntityTypes.BIG_KNIGHT, 0);
        // Both players are within the attack area: `target` at x = 2 and `beside` at x = 2.5.
        ServerPlayer target = player(2), beside = player(2.5);
        tickWhile(() -> target.m_21223_() == 20F, 400);
        assertSame(target, knight.m_5448_());
        assertEquals("animation.big_knight.attack1", anim(knight));
        // The direct hit takes 8: 20 - 8 = 12.
        assertEquals(12F, target.m_21223_(), 1e-4);
        // The bystander takes 35% of the 8: 20 - 2.8 = 17.2.
        assertEquals(20F - 8 * 0.35F, beside.m_21223_(), 1e-4);
        assertEquals(60F, knight.m_21223_());
        // The variant survives save and load.
        assertEquals(knight.getVariant(), reload(knight).getVariant());
    }

    // The player at x is targeted; once the countdown runs it steps 8 blocks away, out of reach, and is not hit.
    ServerPlayer stepsAwayUnhurt(double x, IntSupplier countdown, int ticks) {
        ServerPlayer p = player(x);
        // Waits until the countdown has started before the player moves off; the move is 8 along
        // x.
        tickWhile(() -> countdown.getAsInt() == 0, 400);
        p.m_6034_(x + 8, 0, 0);
        TestHost.tick(level, ticks);
        assertEquals(20F, p.m_21223_());
        return p;
    }

    // A target that steps out of reach once the countdown started is not hit; a new target is the one chased.
    @Test
    void attacksOnlyInReachAndOnTheCurrentTarget() {
        BigKnight knight = spawn(ModEntityTypes.BIG_KNIGHT, 0);
        // 40 ticks covers the big knight's countdown.
        ServerPlayer first = stepsAwayUnhurt(2, () -> knight.ticksToAttack, 40);
        ServerPlayer second = player(-2);
        // The second player is made the target directly; the first, stepped away to x = 10, is
        // never hit.
        knight.m_6710_(second);
        tickWhile(() -> second.m_21223_() == 20F, 200);
        assertEquals(12F, second.m_21223_(), 1e-4);
        assertEquals(20F, first.m_21223_());

        // Both players are moved far off so that the guard, spawned at 50, picks the new player at
        // 54.
        first.m_6034_(100, 0, 0);
        second.m_6034_(100, 0, 0);
        CopperGuard guard = spawn(ModEntityTypes.COPPER_GUARD, 50);
        // 60 ticks matches the guard's countdown.
        stepsAwayUnhurt(54, () -> guard.ticksToAttack, 60);
    }

    // It targets a nearby zombie, then a dark knight (priority 3 over 4).
    @Test
    void bigKnightTargets() {
        BigKnight knight = spawn(ModEntityTypes.BIG_KNIGHT, 0);
        ZombieBandit zombie = spawn(ModEntityTypes.ZOMBIE_BANDIT, 5);
        tickWhile(() -> knight.m_5448_() == null, 200);
        assertSame(zombie, knight.m_5448_());
        DarkKnight dark = spawn(ModEntityTypes.DARK_KNIGHT, -5);
        // Ticks until the target changes away from the zombie; the dark knight at -5 then takes
        // its place.
        tickWhile(() -> knight.m_5448_() == zombie, 200);
        assertSame(dark, knight.m_5448_());
    }

    // Hurt, it keeps a player target at once but turns on the attacker by its HurtByTargetGoal; not fighting a
    // player, its own hurt check switches to the attacker at once 1 time in 25.
    @Test
    void bigKnightTurnsOnAttacker() {
        BigKnight knight = spawn(ModEntityTypes.BIG_KNIGHT, 0);
        ServerPlayer player = player(6);
        Peasant peasant = spawn(ModEntityTypes.PEASANT, -3), other = spawn(ModEntityTypes.PEASANT, 3);
        tickWhile(() -> knight.m_5448_() == null, 200);
        // A hundred hits from the peasant still leave the player as target on the same tick.
        for (int i = 0; i < 100; i++) hit(knight, peasant, 1F);
        assertSame(player, knight.m_5448_());
        // Two ticks let the hurt-by-target goal switch to the peasant.
        TestHost.tick(level, 2);
        assertSame(peasant, knight.m_5448_());
        // Zero-damage hits from the other peasant are repeated until the 1-in-25 switch happens;
        // the chance that all 500 miss is 0.96^500, about 1.4e-9.
        for (int i = 0; i < 500 && knight.m_5448_() == peasant; i++) hit(knight, other, 0F);
        assertSame(other, knight.m_5448_());
    }

    // Its area attack hits a bystander by half its attack, not itself.
    @Test
    void darkKnightAreaAttackSparesItself() {
        DarkKnight boss = spawn(ModEntityTypes.DARK_KNIGHT, 0);
        ServerPlayer target = player(1), beside = player(-1);
        boss.m_7327_(target);
        // The bystander loses 7, half of an attack of 14; `m_7327_` is called directly, with no
        // countdown.
        assertEquals(13F, beside.m_21223_(), 1e-4);
        assertEquals(100F, boss.m_21223_());
    }

    // Three deaths: scarlet (eats a fruit), last attempt, death animation and removal.
    @Test
    void darkKnightPhases() {
        DarkKnight boss = spawn(ModEntityTypes.DARK_KNIGHT, 0);
        ServerPlayer far = player(100);
        // The far player is added to the boss bar, so the bar can be read from `bossBars`.
        boss.m_6457_(far);
        BossEvent bar = far.bossBars.get(0);
        hit(boss, far, 40F);
        level.tick();
        // After one tick, a hit of 40 on 100 health leaves 60 / 100 = 0.6.
        assertEquals(0.6F, bar.getProgress(), 1e-4);
        TestHost.tick(level, 20);
        // A lethal hit starts the first death; the 20 ticks after it bring the conversion timer
        // into play.
        hit(boss, far, 500F);
        TestHost.tick(level, 20);
        assertEquals(204, boss.getConversionTimer()); // 205 set on the 20th death tick, counted down once that tick
        boolean[] ate = {false};
        // `ate` latches true the first tick the boss holds the fruit; the non-short-circuit `|`
        // makes the hand check run on every tick.
        tickWhile(() -> (ate[0] |= boss.m_21205_().m_41720_() == ModItems.HERCULES_FRUIT.get()) | boss.getConversionTimer() > 0, 300);
        assertTrue(ate[0] && boss.isInScarletMode());
        // In scarlet mode the boss has 250 health and the bar turns pink.
        assertEquals(250F, boss.m_21223_());
        assertEquals(BossEvent.BossBarColor.PINK, bar.getColor());

        hit(boss, far, 500F);
        TestHost.tick(level, 20);
        // 20 ticks after the second lethal hit, the last-conversion timer reads 164.
        assertEquals(164, boss.getLastConversionTimer());
        tickWhile(() -> boss.getLastConversionTimer() > 0, 300);
        assertTrue(boss.isOnHisLastAttempt());
        // On the last attempt both max health and health are 60, and the bar turns red.
        assertEquals(60F, boss.m_21233_());
        assertEquals(60F, boss.m_21223_());
        assertEquals(BossEvent.BossBarColor.RED, bar.getColor());

        hit(boss, far, 500F);
        // The third lethal hit plays the death animation at once.
        assertEquals("animation.big_knight.dark_knight_death", anim(boss));
        int ticks = tickWhile(() -> !boss.m_213877_(), 200);
        // Removal is expected after more than 70 and at most 80 ticks.
        assertTrue(ticks > 70 && ticks <= 80, "removed after " + ticks);
    }

    // Invoked, no damage and the blocks above cleared layer by layer; then a hit spawns a Nibbles.
    @Test
    void darkKnightInvocationAndNibbles() {
        DarkKnight boss = spawn(ModEntityTypes.DARK_KNIGHT, 0);
        boss.setInvocationTimer(180);
        // Both blocks lie above the boss: one 2 up and one 20 up.
        BlockPos low = new BlockPos(1, 2, 1), high = new BlockPos(1, 20, 1);
        level.m_46597_(low, Blocks.COPPER_BLOCK.m_49966_());
        level.m_46597_(high, Blocks.COPPER_BLOCK.m_49966_());
        // While invoked, even the boss's own hit is refused.
        assertFalse(hit(boss, boss, 10F));
        TestHost.tick(level, 180);
        assertTrue(level.m_8055_(low).m_60795_());
        // After 180 ticks the low block has been cleared but the high one has not.
        assertFalse(level.m_8055_(high).m_60795_());
        // The clearing spawns no entities; the boss is still the only one.
        assertEquals(1, level.entities.size());
        assertTrue(hit(boss, boss, 10F));
        assertEquals(90F, boss.m_21223_());
        // Once the invocation is over, a hit is accepted (100 to 90) and adds a Nibbles owned by
        // the boss as the second entity.
        assertSame(boss, ((Nibbles) level.entities.get(1)).getOwner());
    }

    // The expansive wave breaks replaceable blocks, hurts others within 4 by 8 (not dark knights).
    @Test
    void expansiveWave() {
        // A second dark knight stands 2.5 away on the other side, to show that the wave spares
        // dark knights.
        DarkKnight boss = spawn(ModEntityTypes.DARK_KNIGHT, 0), other = spawn(ModEntityTypes.DARK_KNIGHT, -2.5);
        ServerPlayer near = player(2.5);
        boss.setScarletMode(true);
        BlockPos grass = new BlockPos(3, 0, 3), copper = new BlockPos(3, 0, -3);
        level.m_46597_(grass, Blocks.GRASS.m_49966_());
        level.m_46597_(copper, Blocks.COPPER_BLOCK.m_49966_());
        // Tiny hits from the other knight are repeated until the wave timer starts, as the wave is
        // started by chance.
        for (int i = 0; i < 500 && boss.getExpansiveWaveTimer() == 0; i++) hit(boss, other, 0.01F);
        assertEquals("animation.big_knight.scarlet_special1", anim(boss));
        tickWhile(() -> boss.getExpansiveWaveTimer() > 0, 100);
        assertEquals(12F, near.m_21223_(), 1e-4);
        // The player is pushed away from the boss, past its start at x = 2.5.
        assertTrue(near.m_20185_() > 2.5);
        assertEquals(100F, other.m_21223_());
        // Grass, a replaceable block, is broken; copper, the same distance away, stays.
        assertTrue(level.m_8055_(grass).m_60795_());
        assertFalse(level.m_8055_(copper).m_60795_());
    }

    // Phase and timers saved and loaded; scarlet sparkles on the client.
    @Test
    void darkKnightSaveLoadAndSparkles() {
        DarkKnight boss = spawn(ModEntityTypes.DARK_KNIGHT, 0);
        boss.setScarletMode(true);
        boss.setTimerToLastMode(100);
        boss.setInvocationTimer(30);
        boss.setExpansiveWaveTimer(40);
        boss.setNewDeathTimer(50);
        // 120 is set after scarlet mode, so the reload must keep both the 250 maximum and the 120
        // current.
        boss.m_21153_(120F);
        DarkKnight loaded = reload(boss);
        assertTrue(loaded.isInScarletMode());
        assertEquals(250F, loaded.m_21233_());
        assertEquals(120F, loaded.m_21223_());
        // The four counters are compared only by their sum, 100 + 30 + 40 + 50 = 220.
        assertEquals(100 + 30 + 40 + 50, loaded.getLastConversionTimer() + loaded.getInvocationTimer()
                + loaded.getExpansiveWaveTimer() + loaded.getDeathTimer());

        ClientLevel client = new ClientLevel();
        // The client level becomes the game's level, so that the entity's client tick emits
        // particles into the game's particle engine.
        Minecraft.m_91087_().level = client;
        DarkKnight shown = ModEntityTypes.DARK_KNIGHT.get().m_20615_(client);
        shown.setScarletMode(true);
        client.m_7967_(shown);
        // The particle list is shared across tests and is cleared, so the first particle
        // afterwards comes from this boss.
        Minecraft.m_91087_().f_91061_.particles.clear();
        TestHost.tick(client, 10);
        assertInstanceOf(ScarletSparkles.class, Minecraft.m_91087_().f_91061_.particles.get(0));
    }

    // Lifetime, then death and removal; lifeTime, targetSize and owner (by UUID) saved and loaded.
    @Test
    void nibbles() {
        DarkKnight boss = spawn(ModEntityTypes.DARK_KNIGHT, 0);
        // Set up with a lifetime of 10 and the boss as owner.
        Nibbles nibbles = new Nibbles(level, 1, 0, 1, 0F, 10, boss, boss);
        level.m_7967_(nibbles);
        Nibbles loaded = reload(nibbles);
        assertEquals(10, loaded.lifeTime);
        // After reload the owner is found again from the same level.
        assertEquals(2.25, loaded.targetSize, 1e-6);
        assertSame(boss, loaded.getOwner());
        TestHost.tick(level, 9);
        // Alive after 9 ticks; dead on the 10th; removed on the tick after that.
        assertFalse(nibbles.m_21224_());
        level.tick();
        assertTrue(nibbles.m_21224_());
        level.tick();
        assertTrue(nibbles.m_213877_());
    }

    // From its egg, with its own attributes, it hits as a knight.
    @Test
    void wanderingKnight() {
        ServerPlayer player = player(2);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WANDERING_KNIGHT_SPAWN_EGG.get()));
        ModItems.WANDERING_KNIGHT_SPAWN_EGG.get().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 0, 0.5), Direction.UP, new BlockPos(0, -1, 0), false)));
        // Index 0 is the player, so the spawned knight is index 1.
        WanderingKnight knight = (WanderingKnight) level.entities.get(1);
        assertEquals(80F, knight.m_21233_());
        assertEquals(10D, knight.m_21051_(Attributes.f_22281_).m_22135_());
        tickWhile(() -> player.m_21223_() == 20F, 400);
        // One hit of its 10 attack takes the player from 20 to 10.
        assertEquals(10F, player.m_21223_(), 1e-4);
    }

    // On copper it takes 8 blocks of 12 as armour (timer 100, standing still); saved and loaded.
    @Test
    void copperGuardTakesArmour() {
        // An 11 x 11 copper floor, 121 blocks, under the guard.
        for (int x = -5; x <= 5; x++)
            for (int z = -5; z <= 5; z++) level.m_46597_(new BlockPos(x, -1, z), Blocks.COPPER_BLOCK.m_49966_());
        CopperGuard guard = spawn(ModEntityTypes.COPPER_GUARD, 0);
        tickWhile(() -> guard.getChoosingBlocksTimer() == 0, 5000);
        // The goal found blocks: 8 of them at 12 each, 96 block health.
        assertEquals(99, guard.getChoosingBlocksTimer()); // 100 set by the goal, counted down once that tick
        assertTrue(guard.m_6107_());
        assertSame(Blocks.COPPER_BLOCK, guard.armorState().m_60734_());
        assertEquals(8, guard.getBlockCount());
        assertEquals(96F, guard.getBlockHealth());
        guard.setBlockCount(3);
        // Block count and block health are saved apart: after the count is set to 3, the reload
        // still has 96.
        CopperGuard loaded = reload(guard);
        assertEquals(3, loaded.getBlockCount());
        assertEquals(96F, loaded.getBlockHealth());
        assertEquals(99, loaded.getChoosingBlocksTimer());
        assertSame(Blocks.COPPER_BLOCK, loaded.armorState().m_60734_());
        ServerPlayer target = player(4); // the 60-tick countdown plays an attack
        tickWhile(() -> target.m_21223_() == 20F, 400);
        assertTrue(anim(guard).startsWith("animation.copper_guard.attack"));
        for (int x = -5; x <= 5; x++) // its blocks broken and no tagged block left: it takes no new armour
            for (int z = -5; z <= 5; z++) level.m_46597_(new BlockPos(x, -1, z), Blocks.f_152559_.m_49966_());
        guard.setBlockCount(0);
        guard.setChoosingBlocksTimer(0);
        tickWhile(() -> guard.getBlockCount() == 0, 3000);
        assertEquals(0, guard.getBlockCount());
    }

    // Worth by tag; hits wear blocks (80%, pickaxe by tier), count follows, projectiles do nothing; then health.
    @Test
    void copperGuardArmour() {
        CopperGuard guard = spawn(ModEntityTypes.COPPER_GUARD, 0);
        // Block health is 8 blocks times the block's worth: 96, 64, 64 and 48.
        Map.of(Blocks.COPPER_BLOCK, 12F, Blocks.EXPOSED_COPPER, 8F, Blocks.WEATHERED_COPPER, 8F, Blocks.f_152501_, 6F).forEach((block, worth) -> {
            guard.setArmorState(block.m_49966_());
            guard.chooseBlocksForArmor();
            assertEquals(8 * worth, guard.getBlockHealth());
        });
        guard.setArmorState(Blocks.COPPER_BLOCK.m_49966_());
        guard.chooseBlocksForArmor();
        // The timer is zeroed so the guard is no longer in its choosing state when hit.
        guard.setChoosingBlocksTimer(0);
        ServerPlayer player = new ServerPlayer(level);
        hit(guard, player, 10F);
        assertTrue(hit(guard, player, 10F));
        // Two hits of 10 at 80% take 16: 96 - 16 = 80.
        assertEquals(80F, guard.getBlockHealth(), 1e-4);
        // 80 left needs 7 blocks of 12, as 6 would cover only 72.
        assertEquals(7, guard.getBlockCount());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundType.COPPER.m_56775_()));
        @SuppressWarnings("unchecked")
        Projectile arrow = new Projectile((EntityType<Projectile>) (EntityType<?>) EntityType.ITEM, level) {
            protected void m_8097_() {
            }
        };
        // The hit by the projectile is accepted but takes no block health, as the next check from
        // 80 shows.
        assertTrue(guard.m_6469_(guard.m_269291_().thrown(arrow, player), 10F));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        hit(guard, player, 3F);
        assertEquals(76F, guard.getBlockHealth(), 1e-4); // 3 x iron's 2 / 1.5
        // While blocks remain, hits leave the guard's own 75 health untouched.
        assertEquals(75F, guard.m_21223_());
        hit(guard, player, 100F);
        // A hit of 100 wears all the blocks away; only after that does damage reach health.
        assertEquals(0, guard.getBlockCount());
        hit(guard, player, 10F);
        assertTrue(guard.m_21223_() < 75F);
    }

    // Right-clicked on the client side, the guard logs its block health; on the server side it logs nothing.
    @Test
    void copperGuardLogsBlockHealthOnClient() {
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Standard error is captured with autoflush and restored in `finally`.
        System.setErr(new java.io.PrintStream(out, true));
        try {
            for (net.minecraft.world.level.Level side : new net.minecraft.world.level.Level[]{level, new ClientLevel()}) {
                CopperGuard guard = ModEntityTypes.COPPER_GUARD.get().m_20615_(side);
                // Each side gets its own marker value, 42 on the client and 17 on the server, so
                // the captured output shows which side logged.
                guard.setBlockHealth(side.m_5776_() ? 42F : 17F);
                net.minecraft.world.entity.player.Player player = side.m_5776_() ? new net.minecraft.client.player.LocalPlayer((ClientLevel) side) : new ServerPlayer(level);
                player.interactOn(guard, InteractionHand.MAIN_HAND);
            }
        } finally {
            System.setErr(err);
        }
        // Only the client's value is logged, formatted as a float before "BlockHealth".
        assertTrue(out.toString().contains("42.0 BlockHealth"), out.toString());
        assertFalse(out.toString().contains("17.0"));
    }
}
