/*
 * Drives the mod's mobs through spawning, right clicks, ticking and save/load round trips on the
 * test host's server and client levels, then asserts on the state they end in. The helpers carry
 * the shared moves: click fills the main hand and returns the chat line the interaction appended,
 * reload rebuilds an entity from its saved tag, spread repeats a random draw into a set so that
 * variety shows as a size above one, and add and smith put entities into a level. The JackSmith
 * tests follow its trade order: offer an item, pay, let the forging time pass, then click to
 * collect.
 */
package net.renverio.bad_npcs;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.renverio.bad_npcs.entities.*;
import net.renverio.bad_npcs.item.ModItems;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.RawAnimation;

class MobsTest {

    // A right click holding count x item (or nothing); returns the chat line it brought, if any.
    private static MutableComponent click(Player player, Entity mob, Item item, int count) {
        // A null item means an empty hand (ItemStack.f_41583_); otherwise a new stack is built on
        // each call, so nothing is left over from an earlier click.
        player.m_21008_(InteractionHand.MAIN_HAND, item == null ? ItemStack.f_41583_ : new ItemStack(item, count));
        int before = player.messages.size();
        player.interactOn(mob, InteractionHand.MAIN_HAND);
        // Reading from the old size returns only the first line this click added, skipping lines
        // from earlier clicks; a click that adds nothing gives null.
        return player.messages.size() > before ? (MutableComponent) player.messages.get(before) : null;
    }

    private static void assertLine(MutableComponent line, String key, String... args) {
        assertEquals("entity.bad_npcs.jacksmith." + key, line.getKey());
        // The first argument is skipped and the rest are compared as strings, so for args [a, 64,
        // k] the expected list is ["64", k].
        assertEquals(List.of(args), List.of(line.getArgs()).subList(1, line.getArgs().length).stream().map(String::valueOf).toList());
        assertTrue(line.getString().startsWith("JackSmith: "));
    }

    private static <T extends Entity> T reload(T mob) {
        // The copy is a new entity of the same type in the same level and is not added to it; any
        // field that is not written and read back differs from the original.
        T copy = (T) mob.getType().m_20615_(mob.m_9236_());
        // Only what saveWithoutId writes reaches the copy, so the tests that call this check save
        // and load together.
        copy.load(mob.saveWithoutId(new CompoundTag()));
        return copy;
    }

    private static <T> Set<T> spread(int n, Supplier<T> sample) {
        // Duplicates collapse, so the size counts distinct results: with n = 24, a set of one
        // means all 24 draws matched.
        Set<T> seen = new HashSet<>();
        for (int i = 0; i < n; i++) {
            seen.add(sample.get());
        }
        return seen;
    }

    private static <T extends Entity> T add(Level level, T entity) {
        // Placing the entity and returning it lets construction and placement sit in one
        // expression.
        level.m_7967_(entity);
        return entity;
    }

    private static JackSmith smith(Level level) {
        return add(level, ModEntityTypes.JACKSMITH.get().m_20615_(level));
    }

    // Each of the 8 eggs used on a block makes its mob on top of it and runs its spawn setup (random "Type").
    @Test
    void spawnEggsCreateTheirMobs() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = new ServerPlayer(level);
        BlockHitResult hit = new BlockHitResult(new Vec3(3.5, 65, -1.5), Direction.UP, new BlockPos(3, 64, -2), false);
        // Spawn eggs are picked out of the mod's item registry by class; eight are expected.
        List<Item> eggs = ModItems.ITEMS.getEntries().stream().map(e -> e.get()).filter(i -> i instanceof SpawnEggItem).toList();
        assertEquals(8, eggs.size());
        int varied = 0;
        for (Item item : eggs) {
            SpawnEggItem egg = (SpawnEggItem) item;
            // 24 eggs for 24 draws, one use per draw, so the count reaching 0 shows that each use
            // took exactly one egg.
            ItemStack stack = new ItemStack(egg, 24);
            player.m_21008_(InteractionHand.MAIN_HAND, stack);
            Set<String> types = spread(24, () -> {
                // Clearing the entity list first leaves the newly spawned mob as the only entry,
                // at index 0.
                level.entities.clear();
                egg.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
                Entity mob = level.entities.get(0);
                assertSame(egg.getType(), mob.getType());
                // 3.5, 65, -1.5 is the centre of the top face of block 3, 64, -2, the hit point
                // passed in.
                assertEquals(new Vec3(3.5, 65, -1.5), mob.m_20182_());
                return mob.saveWithoutId(new CompoundTag()).m_128461_("Type");
            });
            assertEquals(0, stack.m_41613_());
            // An egg counts as varied only if its 24 draws gave at least two different "Type"
            // values.
            varied += types.size() > 1 ? 1 : 0;
        }
        assertEquals(5, varied); // bandit, zombie bandit and the three knights; guard, JackSmith and peasant keep no "Type"
    }

    // Spawned bandits vary in type and personality; a click on the client side gets the personality's line naming it.
    @Test
    void banditSpawnsWithPersonalityAndTalks() {
        ServerLevel level = TestHost.serverLevel();
        // Forty bandits spawned as from an egg; across them both variant and personality must show
        // more than one value.
        Set<Bandit> bandits = spread(40, () -> TestHost.spawn(ModEntityTypes.BANDIT, level, 0, 64, 0, MobSpawnType.SPAWN_EGG));
        assertTrue(bandits.stream().map(Bandit::getVariant).distinct().count() > 1);
        assertTrue(bandits.stream().map(Bandit::getPersonality).distinct().count() > 1);

        // Talking is tested on a client level with a local player, using one fresh bandit per
        // personality.
        ClientLevel client = new ClientLevel();
        LocalPlayer player = new LocalPlayer(client);
        for (Bandit.Personality personality : Bandit.Personality.values()) {
            Bandit bandit = ModEntityTypes.BANDIT.get().m_20615_(client);
            bandit.setPersonality(personality);
            // The custom name is what the line must begin with, so the speaker shown is the
            // bandit's name.
            bandit.m_6593_(Component.m_237113_("Rodrigo"));
            MutableComponent line = click(player, bandit, null, 0);
            // The key must name the personality and end in message0 to message4; for a personality
            // whose m_7912_ is x, entity.bad_npcs.bandit_message.x.message3 matches.
            assertTrue(line.getKey().matches("entity.bad_npcs.bandit_message." + personality.m_7912_() + ".message[0-4]"));
            assertTrue(line.getString().startsWith("Rodrigo: "));
        }
    }

    // A zombie bandit hunts a nearby player; when its attack lands it triggers its "attack" animation.
    @Test
    void zombieBanditAttackPlaysAnimation() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = add(level, new ServerPlayer(level));
        // The player stands one block from where the zombie spawns.
        player.m_6034_(1, 64, 0);
        ZombieBandit zombie = TestHost.spawn(ModEntityTypes.ZOMBIE_BANDIT, level, 0, 64, 0, MobSpawnType.SPAWN_EGG);
        // The loop stops after the first tick that costs the player health, so 17 below is the
        // health after that first landed attack, 3 below 20.
        for (int i = 0; i < 400 && player.m_21223_() == 20.0F; i++) {
            level.tick();
        }
        assertSame(player, zombie.m_5448_());
        assertEquals(17.0F, player.m_21223_());
        // The triggered animation is read from the controller named "justMove" in the manager for
        // this zombie's m_19879_ id; its first stage must be the attack.
        RawAnimation.Stage attack = zombie.getAnimatableInstanceCache().getManagerForId(zombie.m_19879_())
                .getAnimationControllers().get("justMove").getTriggeredAnimation().getAnimationStages().get(0);
        assertEquals("animation.zombie_bandit.attack", attack.animationName());
        assertEquals(Animation.LoopType.PLAY_ONCE, attack.loopType()); // played once, then back to walk or idle
    }

    // A spawned peasant gets a variant id and a girl flag, both kept through save and load.
    @Test
    void peasantSpawnsWithVariantAndGirlFlag() {
        ServerLevel level = TestHost.serverLevel();
        Set<String> kinds = spread(40, () -> {
            // Each peasant is reloaded before it is read, so the pair recorded is what survived
            // save and load.
            Peasant peasant = reload(TestHost.spawn(ModEntityTypes.PEASANT, level, 0, 64, 0, MobSpawnType.NATURAL));
            return peasant.getVariantID() + "/" + peasant.isGirl();
        });
        // All four pairs of variant 0 or 1 with either flag must appear within 40 draws; other
        // variant ids may also appear without failing.
        assertTrue(kinds.containsAll(Set.of("0/true", "0/false", "1/true", "1/false")));
    }

    // A sword handed over, 64 emeralds paid, 30 minutes of forging, then a click gets the restored copper sword.
    @Test
    void jackSmithRestoresCopperSword() {
        TestHost.load();
        ClientLevel level = new ClientLevel();
        // The player is added to the level, like the smith.
        LocalPlayer player = add(level, new LocalPlayer(level));
        JackSmith smith = smith(level);

        // Offering the oxidized sword gets item_accepted asking for 64 of the emerald key, and the
        // sword then shows in the stack from m_21206_.
        assertLine(click(player, smith, ModItems.OXIDIZED_COPPER_SWORD.get(), 1), "item_accepted", "64", "item.minecraft.emerald");
        assertTrue(smith.m_21206_().m_150930_(ModItems.OXIDIZED_COPPER_SWORD.get()));
        // 0, 30, 0 matches 36000 ticks at 20 ticks a second: 1800 seconds, that is 0 hours, 30
        // minutes and 0 seconds.
        assertLine(click(player, smith, Items.f_42616_, 64), "work_accepted", "0", "30", "0");
        assertTrue(player.m_21205_().m_41619_());
        // 36000 ticks, the full forging time, pass before collecting.
        TestHost.tick(level, 36000);
        assertNull(click(player, smith, null, 0)); // an empty hand collects, it does not pay again
        assertTrue(smith.m_21206_().m_41619_());
        // The sword is looked for anywhere in the player's inventory items, not only in the hand.
        assertTrue(player.getInventory().items.stream().anyMatch(s -> s.m_150930_(ModItems.RESTORED_COPPER_SWORD.get())));
    }

    // A bandit from a structure leaves players alone; one spawned otherwise hunts them.
    @Test
    void structureBanditIgnoresPlayers() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = add(level, new ServerPlayer(level));
        // The player is four blocks from the structure bandit and about 4.5 blocks from the other
        // one, so the spawn type is the only real difference between them.
        player.m_6034_(4, 64, 0);
        Bandit guard = TestHost.spawn(ModEntityTypes.BANDIT, level, 0, 64, 0, MobSpawnType.STRUCTURE);
        Bandit hunter = TestHost.spawn(ModEntityTypes.BANDIT, level, 0, 64, 2, MobSpawnType.SPAWN_EGG);
        TestHost.tick(level, 200);
        assertNull(guard.m_5448_());
        assertSame(player, hunter.m_5448_());
    }

    // JackSmith: not the owner, paying short, emeralds 600 ticks each (never below 0), time left, and the iron sword
    // that asks for Kyrios scripts and gives the long sword after 28600 ticks.
    @Test
    void jackSmithBranches() {
        TestHost.load();
        ClientLevel level = new ClientLevel();
        LocalPlayer owner = add(level, new LocalPlayer(level));
        LocalPlayer other = add(level, new LocalPlayer(level));
        JackSmith smith = smith(level);

        click(owner, smith, ModItems.OXIDIZED_COPPER_SWORD.get(), 1);
        // A second player paying while the owner's sword is in the smith gets not_owner naming the
        // sword and keeps all 64 emeralds.
        assertLine(click(other, smith, Items.f_42616_, 64), "not_owner", "Oxidized Copper Sword");
        assertEquals(64, other.m_21205_().m_41613_());
        // 63 emeralds, one short of 64, bring no line, take nothing and leave the timer at 0.
        assertNull(click(owner, smith, Items.f_42616_, 63));
        assertEquals(63, owner.m_21205_().m_41613_());
        assertEquals(0, smith.getForgingTimer());
        click(owner, smith, Items.f_42616_, 64);
        // Once work has started each emerald takes 600 ticks off: 36000 - 600 = 35400, shown as 0,
        // 29, 30; of the 2 held one is taken, so it is one emerald per click.
        assertLine(click(owner, smith, Items.f_42616_, 2), "thanks", "0", "29", "30");
        assertEquals(1, owner.m_21205_().m_41613_());
        assertEquals(35400, smith.getForgingTimer());
        TestHost.tick(level, 100);
        // After 100 ticks the timer is 35300; 58 payments take 34800 and the 59th would go 100
        // below zero, so ending at 0 shows the timer stops there.
        click(owner, smith, Items.f_42616_, 59);
        for (int i = 1; i < 59; i++) {
            owner.interactOn(smith, InteractionHand.MAIN_HAND);
        }
        assertTrue(owner.m_21205_().m_41619_());
        assertEquals(0, smith.getForgingTimer());

        JackSmith smith2 = smith(level);
        // Holding one f_42383_ makes the smith ask for 1 Kyrios Scripts instead of emeralds.
        assertLine(click(owner, smith2, Items.f_42383_, 1), "item_accepted", "1", "Kyrios Scripts");
        // 28600 ticks / 20 = 1430 seconds, shown as 0, 23, 50.
        assertLine(click(owner, smith2, ModItems.KYRIOS_SCRIPTS.get(), 1), "work_accepted", "0", "23", "50");
        TestHost.tick(level, 100);
        // With 100 ticks gone, 28500 are left: 1425 seconds, shown as 0, 23, 45.
        assertLine(click(owner, smith2, null, 0), "info", "0", "23", "45");
        TestHost.tick(level, 28500);
        // 28500 more ticks complete the 28600-tick job, so this click, even one holding an
        // emerald, yields the long sword.
        click(owner, smith2, Items.f_42616_, 1);
        assertTrue(owner.getInventory().items.stream().anyMatch(s -> s.m_150930_(ModItems.LONG_SWORD.get())));
    }

    // Hurt while forging, JackSmith stops and drops the item it was working on.
    @Test
    void jackSmithHurtWhileForgingDropsItem() {
        ServerLevel level = TestHost.serverLevel();
        ServerPlayer player = add(level, new ServerPlayer(level));
        JackSmith smith = smith(level);
        click(player, smith, ModItems.OXIDIZED_COPPER_SWORD.get(), 1);
        click(player, smith, Items.f_42616_, 64);
        // The hit must be reported as taken; the smith then clears its timer and stack and leaves
        // the sword as an item entity in the level.
        assertTrue(smith.m_6469_(smith.m_269291_().playerAttack(player), 2.0F));
        assertEquals(0, smith.getForgingTimer());
        assertTrue(smith.m_21206_().m_41619_());
        assertTrue(level.entities.stream().anyMatch(e -> e instanceof ItemEntity item && item.getItem().m_150930_(ModItems.OXIDIZED_COPPER_SWORD.get())));
    }

    // JackSmith fights the zombie it targets.
    @Test
    void jackSmithFightsZombies() {
        ServerLevel level = TestHost.serverLevel();
        JackSmith smith = TestHost.spawn(ModEntityTypes.JACKSMITH, level, 0, 64, 0, MobSpawnType.SPAWN_EGG);
        ZombieBandit zombie = TestHost.spawn(ModEntityTypes.ZOMBIE_BANDIT, level, 1, 64, 0, MobSpawnType.SPAWN_EGG);
        // The loop ends once the zombie loses health or after 200 ticks; the smith's target is
        // then checked to be that zombie.
        for (int i = 0; i < 200 && zombie.m_21223_() == 20.0F; i++) {
            level.tick();
        }
        assertSame(zombie, smith.m_5448_());
        assertTrue(zombie.m_21223_() < 20.0F);
    }

    // Save and load keep the bandit's type, personality and structure flag, the zombie bandit's variant and
    // JackSmith's owner, asked item and forging timer (the peasant's in peasantSpawnsWithVariantAndGirlFlag).
    @Test
    void saveAndLoadKeepMobState() {
        ServerLevel level = TestHost.serverLevel();
        // The STRUCTURE spawn type is what sets the structure flag that the copy must carry over.
        Bandit bandit = TestHost.spawn(ModEntityTypes.BANDIT, level, 0, 64, 0, MobSpawnType.STRUCTURE);
        bandit.setVariant(Bandit.Type.DARK_SKIN);
        bandit.setPersonality(Bandit.Personality.JOY);
        Bandit copy = reload(bandit);
        assertEquals(Bandit.Type.DARK_SKIN, copy.getVariant());
        assertEquals(Bandit.Personality.JOY, copy.getPersonality());
        assertTrue(copy.isFromStructure());

        ZombieBandit zombie = TestHost.spawn(ModEntityTypes.ZOMBIE_BANDIT, level, 0, 64, 0, MobSpawnType.NATURAL);
        zombie.setVariant(ZombieBandit.Type.MID_FACE);
        assertEquals(ZombieBandit.Type.MID_FACE, reload(zombie).getVariant());

        ServerPlayer player = add(level, new ServerPlayer(level));
        JackSmith smith = smith(level);
        // One f_42383_ makes the smith ask for Kyrios scripts; the copy must keep both the asked
        // item and the same player object as owner.
        click(player, smith, Items.f_42383_, 1);
        JackSmith asking = reload(smith);
        assertTrue(asking.getInterestedStack().m_150930_(ModItems.KYRIOS_SCRIPTS.get()));
        assertSame(player, asking.getItemOwner());
        click(player, smith, ModItems.KYRIOS_SCRIPTS.get(), 1);
        // No ticks run between handing in the scripts and saving, so the reloaded timer is the
        // full 28600.
        assertEquals(28600, reload(smith).getForgingTimer());
    }
}
