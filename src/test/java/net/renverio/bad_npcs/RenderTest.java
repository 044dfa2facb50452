/*
 * Renders the mod's entities through the renderers held by the Minecraft instance after
 * TestHost.load, and checks what each render produced: texture paths requested from the buffer
 * source, hidden or shown geo bones, and the blocks, items and display contexts recorded by the
 * block and item renderers. start gives every test a fresh client level and empties those
 * recorders. clearDrawn is called again between renders within a test, so each check sees only the
 * render just before it. Texture checks compare full paths built from the prefix T.
 */
package net.renverio.bad_npcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.renverio.bad_npcs.entities.Bandit;
import net.renverio.bad_npcs.entities.BigKnight;
import net.renverio.bad_npcs.entities.CopperGuard;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.entities.JackSmith;
import net.renverio.bad_npcs.entities.ModEntityTypes;
import net.renverio.bad_npcs.entities.Peasant;
import net.renverio.bad_npcs.entities.ZombieBandit;
import net.renverio.bad_npcs.item.ModItems;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class RenderTest {
    /**
     * Every texture the tests expect begins with this prefix, for example T +
     * "bandit_dark_skin.png".
     */
    private static final String T = "bad_npcs:textures/";
    private final Minecraft mc = Minecraft.m_91087_();
    private ClientLevel level;

    @BeforeEach
    void start() {
        TestHost.load();
        level = new ClientLevel();
        clearDrawn();
    }

    private void clearDrawn() {
        mc.blockRenderer.rendered.clear();
        mc.itemRenderer.rendered.clear();
        mc.itemRenderer.displayContexts.clear();
    }

    // Renders once through the host's renderer; returns the textures asked for, in order, without repeats.
    @SuppressWarnings("unchecked")
    private List<String> render(Entity entity) {
        MultiBufferSource.BufferSource buf = new MultiBufferSource.BufferSource();
        ((EntityRenderer<Entity>) mc.renderers.get(entity.getType())).render(entity, 0f, 1f, new PoseStack(), buf, 15728880);
        // Textures keep the order they were first requested in and repeats are dropped, so a list
        // of two means two different textures.
        return buf.requested.stream().map(t -> t.texture.toString()).distinct().toList();
    }

    private boolean hidden(EntityType<?> type, String bone) {
        // orElseThrow makes a bone name that is missing from the model fail the test instead of
        // reading as shown.
        return ((GeoEntityRenderer<?>) mc.renderers.get(type)).getGeoModel().getBone(bone).orElseThrow().isHidden();
    }

    private List<Item> itemsDrawn() {
        return mc.itemRenderer.rendered.stream().map(ItemStack::m_41720_).toList();
    }

    // Each of the mod's entities renders through its renderer and asks for a texture of the mod.
    @Test
    void everyEntityRendersWithItsTexture() {
        ModEntityTypes.ENTITY_TYPES.getEntries().forEach(type -> {
            List<String> textures = render(type.get().m_20615_(level));
            // The type id and the texture list form the message, so the failing type shows in the
            // report.
            assertTrue(!textures.isEmpty() && textures.stream().allMatch(t -> t.startsWith(T)), type.getId() + " " + textures);
        });
    }

    @Test
    void banditTextureByVariantAndPersonalityOverlay() {
        String[] expected = {"bandit_unknown", "bandit_mid_face", "bandit_unknown_dark_hair", "bandit_dark_skin", "bandit_unknown"};
        for (int i = 0; i < 5; i++) {
            Bandit bandit = ModEntityTypes.BANDIT.get().m_20615_(level);
            // i % 4 cycles variants 0 to 3, so i = 4 gives byId(0) again and expects
            // bandit_unknown with the fifth personality.
            bandit.setVariant(Bandit.Type.byId(i % 4));
            Bandit.Personality personality = Bandit.Personality.values()[i];
            bandit.setPersonality(personality);
            // The base texture comes first and the personality overlay second.
            assertEquals(List.of(T + expected[i] + ".png", T + "bandit_layer/" + personality.m_7912_() + ".png"), render(bandit));
        }
    }

    @Test
    void knightTexturesByVariantPhaseAndInvocation() {
        BigKnight big = ModEntityTypes.BIG_KNIGHT.get().m_20615_(level);
        assertEquals(List.of(T + "big_knight/big_knight.png"), render(big));
        big.setVariant(BigKnight.Type.GOLD_KNIGHT);
        assertEquals(List.of(T + "big_knight/big_knight_gold.png"), render(big));

        DarkKnight dark = ModEntityTypes.DARK_KNIGHT.get().m_20615_(level);
        assertEquals(List.of(T + "big_knight/big_knight_dark.png"), render(dark));
        dark.setPhase(DarkKnight.Phase.SCARLET_KNIGHT);
        assertEquals(List.of(T + "big_knight/big_knight_scarlet.png"), render(dark));
        dark.setPhase(DarkKnight.Phase.LAST_KNIGHT);
        assertEquals(List.of(T + "big_knight/big_knight_last.png"), render(dark));
        // A timer of 180 switches the last knight to the invocation texture, and 20 switches it
        // back to its phase texture.
        dark.setInvocationTimer(180);
        assertEquals(List.of(T + "big_knight/big_knight_dark_invocation.png"), render(dark));
        dark.setInvocationTimer(20);
        assertEquals(List.of(T + "big_knight/big_knight_last.png"), render(dark));
    }

    @Test
    void peasantAndZombieBanditTexturesByVariant() {
        Peasant peasant = ModEntityTypes.PEASANT.get().m_20615_(level);
        // A fresh peasant renders as boy variant 0; the girl flag and the variant id together pick
        // the file.
        assertEquals(List.of(T + "peasant/peasant_boy_0.png"), render(peasant));
        peasant.setIsGirl(true);
        peasant.setVariantID(1);
        assertEquals(List.of(T + "peasant/peasant_girl_1.png"), render(peasant));

        ZombieBandit zombie = ModEntityTypes.ZOMBIE_BANDIT.get().m_20615_(level);
        for (ZombieBandit.Type type : ZombieBandit.Type.values()) {
            zombie.setVariant(type);
            assertEquals(List.of(T + "zombie_bandit/zombie_bandit_" + type.m_7912_() + ".png"), render(zombie));
        }
    }

    // The block bones follow the count of the guard being rendered, also for two guards on the same tick.
    @Test
    void copperGuardShowsItsArmourBlockOnTheVisibleBlockBones() {
        CopperGuard guard = ModEntityTypes.COPPER_GUARD.get().m_20615_(level);
        BlockState copper = Blocks.f_152501_.m_49966_();
        guard.setArmorState(copper);
        guard.setBlockCount(3);
        // f_19797_ is raised by 5 here, copied to the second guard so both render with the same
        // value, and raised again before the guard's last render.
        guard.f_19797_ += 5;
        render(guard);
        for (int i = 0; i < 9; i++) {
            // With a count of 3, block0 to block3 are shown and block4 to block8 hidden, and four
            // copper states are drawn, one for each shown bone.
            assertEquals(i > 3, hidden(guard.getType(), "block" + i), "block" + i);
        }
        assertEquals(List.of(copper, copper, copper, copper), mc.blockRenderer.rendered);

        CopperGuard other = ModEntityTypes.COPPER_GUARD.get().m_20615_(level);
        other.setArmorState(copper);
        other.setBlockCount(6);
        other.f_19797_ = guard.f_19797_;
        clearDrawn();
        render(other);
        // Count 6 draws seven blocks, so the hidden bones left by the first guard's render at the
        // same f_19797_ do not carry over.
        assertEquals(7, mc.blockRenderer.rendered.size());

        guard.setBlockCount(0);
        guard.f_19797_++;
        clearDrawn();
        render(guard);
        // Count 0 hides block1 and draws no block at all.
        assertTrue(hidden(guard.getType(), "block1"));
        assertTrue(mc.blockRenderer.rendered.isEmpty());
    }

    @Test
    void jackSmithShowsTheAnvilAndForgedItemOnlyWhileForging() {
        JackSmith smith = ModEntityTypes.JACKSMITH.get().m_20615_(level);
        smith.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.OXIDIZED_COPPER_SWORD.get()));
        render(smith);
        assertTrue(hidden(smith.getType(), "anvil"));
        assertTrue(mc.blockRenderer.rendered.isEmpty());
        // With a stack in the off hand but the timer at 0, the anvil stays hidden and the stack is
        // drawn once in the third-person right hand context.
        assertEquals(List.of(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND), mc.itemRenderer.displayContexts);

        clearDrawn();
        // A timer of 600 counts as forging: the anvil bone shows, the f_50322_ default state is
        // drawn there, and the same sword is drawn in the GROUND context instead.
        smith.setForgingTimer(600);
        render(smith);
        assertTrue(!hidden(smith.getType(), "anvil"));
        assertEquals(List.of(Blocks.f_50322_.m_49966_()), mc.blockRenderer.rendered);
        assertEquals(List.of(ModItems.OXIDIZED_COPPER_SWORD.get()), itemsDrawn());
        assertEquals(List.of(ItemDisplayContext.GROUND), mc.itemRenderer.displayContexts);
    }

    // Bones render in geo order: the dark knight's left_hand before right_hand.
    @Test
    void darkKnightAndJackSmithHoldTheirHandItemsOnTheirHandBones() {
        DarkKnight dark = ModEntityTypes.DARK_KNIGHT.get().m_20615_(level);
        dark.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HERCULES_FRUIT.get()));
        dark.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42383_));
        render(dark);
        // Right-handed, the off-hand stack is drawn first and the main-hand stack second.
        assertEquals(List.of(Items.f_42383_, ModItems.HERCULES_FRUIT.get()), itemsDrawn());

        CompoundTag leftHanded = new CompoundTag();
        leftHanded.m_128379_("LeftHanded", true);
        // The LeftHanded tag is applied through m_7378_, and the order of the two drawn items then
        // swaps.
        dark.m_7378_(leftHanded);
        clearDrawn();
        render(dark);
        assertEquals(List.of(ModItems.HERCULES_FRUIT.get(), Items.f_42383_), itemsDrawn());

        JackSmith smith = ModEntityTypes.JACKSMITH.get().m_20615_(level);
        smith.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42616_));
        smith.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42383_));
        clearDrawn();
        render(smith);
        // Only the off-hand stack is drawn for the smith, which is not forging; the main-hand
        // f_42616_ stack is not drawn.
        assertEquals(List.of(Items.f_42383_), itemsDrawn());
    }
}
