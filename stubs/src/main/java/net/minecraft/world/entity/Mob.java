// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl;
    private final PathNavigation navigation;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    @Nullable
    private LivingEntity target;
    private boolean canPickUpLoot;
    private boolean leftHanded;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.navigation = new PathNavigation(this, level);
        if (!level.isClientSide) {
            this.m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes()
                .m_22268_(Attributes.FOLLOW_RANGE, 16.0D)
                .m_22268_(Attributes.f_22282_, 0.0D);
    }

    protected void m_8099_() {
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    @Nullable
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(@Nullable LivingEntity target) {
        this.target = target;
    }

    /**
     * Empty here; vanilla stores the flag in synced entity data.
     */
    public void m_21561_(boolean aggressive) {
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean m_21526_() {
        return leftHanded;
    }

    @Override
    public HumanoidArm m_5737_() {
        return leftHanded ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    // Vanilla's default spawn setup: 5% of mobs are left-handed.
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag spawnTag) {
        // The random follow-range bonus that vanilla adds at this point is left out.
        leftHanded = level.m_213780_().m_188501_() < 0.05F;
        return spawnData;
    }

    // The goal and target selectors run every other tick in full, in between only the goals that ask for every tick.
    @Override
    protected void serverAiStep() {
        // Vanilla also ticks sensing, navigation and the move, look and jump controls here; this
        // stub runs only the two selectors and m_8024_.
        if ((f_19797_ + m_19879_()) % 2 != 0 && f_19797_ > 1) {
            f_21346_.tickRunningGoals(false);
            f_21345_.tickRunningGoals(false);
        } else {
            f_21346_.tick();
            f_21345_.tick();
        }
        m_8024_();
    }

    protected void m_8024_() {
    }

    // What a player's right click reaches (vanilla's final Mob.interact without leads and name tags).
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (!m_6084_()) {
            return InteractionResult.PASS;
        }
        InteractionResult result = m_6071_(player, hand);
        return result.m_19077_() ? result : super.interact(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Vanilla also adds enchantment damage and knockback, sets fire for fire aspect and can
        // disable a player's shield; this stub uses the two attributes only.
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        float knockback = (float) getAttributeValue(Attributes.f_22282_);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                double rad = m_146908_() * Math.PI / 180.0D;
                living.knockback(knockback * 0.5F, Math.sin(rad), -Math.cos(rad));
                m_20256_(new Vec3(m_20184_().f_82479_ * 0.6D, m_20184_().f_82480_, m_20184_().f_82481_ * 0.6D));
            }
            m_19970_(this, target);
        }
        return hurt;
    }

    // Vanilla 1.20.1: the larger of the distances to the target's feet and middle, against (2 x width)^2 + target width.
    public boolean m_217066_(LivingEntity entity) {
        double toMiddle = m_20275_(entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2.0D, entity.m_20189_());
        double distance = Math.max(toMiddle, m_20280_(entity));
        return distance <= (double) (m_20205_() * 2.0F * m_20205_() * 2.0F + entity.m_20205_());
    }

    // ---- hands and armour

    @Override
    public Iterable<ItemStack> m_6168_() {
        return Arrays.asList(armorItems);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? handItems[slot.getIndex()] : armorItems[slot.getIndex()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.HAND) {
            handItems[slot.getIndex()] = stack;
        } else {
            armorItems[slot.getIndex()] = stack;
        }
    }

    // ---- NBT

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Vanilla writes equipment as HandItems and ArmorItems lists; the per-slot keys below are
        // this stub's own format.
        tag.m_128379_("CanPickUpLoot", canPickUpLoot);
        tag.m_128379_("LeftHanded", leftHanded);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            tag.m_128365_("Item" + slot.name(), m_6844_(slot).m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        leftHanded = tag.m_128471_("LeftHanded");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (tag.m_128441_("Item" + slot.name())) {
                m_8061_(slot, ItemStack.m_41712_(tag.m_128469_("Item" + slot.name())));
            }
        }
    }
}
