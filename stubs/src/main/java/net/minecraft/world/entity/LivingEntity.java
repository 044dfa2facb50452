// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private float absorptionAmount;
    protected boolean dead;
    public float f_20883_;
    public int f_20916_;
    public int f_20919_;
    public int invulnerableTime;
    protected float lastHurt;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22278_, 0.0D)
                .m_22268_(Attributes.f_22279_, 0.7D)
                .m_22268_(Attributes.f_22284_, 0.0D);
    }

    @Override
    protected void m_8097_() {
    }

    // ---- attributes and health

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    /**
     * Forge's heal event, which can change or cancel the amount in the real method, is not posted
     * here.
     */
    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) {
            m_21153_(m_21223_() + amount);
        }
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    public boolean m_5789_() {
        return true;
    }

    protected boolean m_6107_() {
        return m_21224_();
    }

    public boolean canBeSeenAsEnemy() {
        return !m_20147_() && !m_5833_() && m_6084_();
    }

    /**
     * Vanilla also refuses player targets on peaceful difficulty; this stub does not check
     * difficulty.
     */
    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy();
    }

    // ---- damage and death

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Vanilla also posts Forge's attack event, lets shields block, saves the entity with a
        // totem and plays hurt sounds; none of that happens in this stub.
        if (m_20147_() || m_213877_() || m_9236_().isClientSide || m_21224_()) {
            return false;
        }
        boolean fullHit = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fullHit = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            f_20916_ = 10;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        Entity direct = source.m_7640_();
        if (fullHit && direct != null) {
            double dx = direct.m_20185_() - m_20185_();
            double dz = direct.m_20189_() - m_20189_();
            while (dx * dx + dz * dz < 1.0E-4D) {
                dx = (Math.random() - Math.random()) * 0.01D;
                dz = (Math.random() - Math.random()) * 0.01D;
            }
            knockback(0.4D, dx, dz);
        }
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    // Absorption first, then health (no armour or enchantments in the stand-in).
    protected void actuallyHurt(DamageSource source, float amount) {
        float left = Math.max(amount - getAbsorptionAmount(), 0.0F);
        setAbsorptionAmount(getAbsorptionAmount() - (amount - left));
        if (left != 0.0F) {
            m_21153_(m_21223_() - left);
        }
    }

    /**
     * Vanilla adds the upward push only when the entity is on the ground and posts Forge's
     * knockback event; here the vertical push is always applied.
     */
    public void knockback(double strength, double x, double z) {
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        strength *= 1.0D - (resistance == null ? 0.0D : resistance.m_22135_());
        if (strength > 0.0D) {
            Vec3 motion = m_20184_();
            Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
            m_20256_(new Vec3(motion.f_82479_ / 2.0D - push.f_82479_, Math.min(0.4D, motion.f_82480_ / 2.0D + strength), motion.f_82481_ / 2.0D - push.f_82481_));
        }
    }

    /**
     * Vanilla's death also posts Forge's death event, credits the killer and drops loot; this stub
     * only marks the entity dead and broadcasts the event.
     */
    public void m_6667_(DamageSource source) {
        if (!m_213877_() && !dead) {
            dead = true;
            if (!m_9236_().isClientSide) {
                m_9236_().m_7605_(this, (byte) 3);
            }
        }
    }

    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().isClientSide && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public boolean m_7327_(Entity target) {
        return false;
    }

    /**
     * Empty here; vanilla swings the arm and sends the animation to clients.
     */
    public void m_6674_(InteractionHand hand) {
    }

    // ---- ticking

    @Override
    public void m_8119_() {
        // Forge skips the rest of the tick when this event is cancelled; this stub ignores the
        // result and always ticks.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        super.m_8119_();
        m_8107_();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (f_20916_ > 0) {
            --f_20916_;
        }
        if (invulnerableTime > 0) {
            --invulnerableTime;
        }
        if (m_21224_()) {
            m_6153_();
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            setLastHurtByMob(null);
        }
        tickEffects();
    }

    // Plain movement: the entity slides by its motion on level ground and slows down; the AI runs on the server side.
    public void m_8107_() {
        Vec3 motion = m_20184_();
        double dx = Math.abs(motion.f_82479_) < 0.003D ? 0.0D : motion.f_82479_;
        double dy = Math.abs(motion.f_82480_) < 0.003D ? 0.0D : motion.f_82480_;
        double dz = Math.abs(motion.f_82481_) < 0.003D ? 0.0D : motion.f_82481_;
        if (!m_6107_() && !m_9236_().isClientSide) {
            serverAiStep();
        }
        m_6034_(m_20185_() + dx, m_20186_(), m_20189_() + dz);
        m_20256_(new Vec3(dx * 0.546D, dy * 0.546D, dz * 0.546D));
    }

    protected void serverAiStep() {
    }

    // ---- effects

    private void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (!instance.tick(this)) {
                activeEffects.remove(instance.getEffect());
                instance.getEffect().removeAttributeModifiers(this, instance.m_19564_());
            }
        }
    }

    /**
     * Vanilla first checks whether the entity can be affected and posts Forge's effect events;
     * this stub does neither.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffect effect = instance.getEffect();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            activeEffects.put(effect, instance);
            effect.addAttributeModifiers(this, instance.m_19564_());
            return true;
        }
        int oldAmplifier = old.m_19564_();
        if (old.update(instance)) {
            effect.removeAttributeModifiers(this, oldAmplifier);
            effect.addAttributeModifiers(this, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    // Vanilla's eat: each food effect by its chance, then one item is used up.
    public ItemStack eat(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties();
        if (food != null && !level.isClientSide) {
            for (Map.Entry<MobEffectInstance, Float> entry : food.getEffects()) {
                if (level.f_46441_.m_188501_() < entry.getValue()) {
                    m_7292_(new MobEffectInstance(entry.getKey()));
                }
            }
        }
        if (!(this instanceof Player player) || !player.m_7500_()) {
            stack.m_41774_(1);
        }
        return stack;
    }

    // ---- hands and armour

    public abstract Iterable<ItemStack> m_6168_();

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm m_5737_();

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    // ---- NBT

    @Override
    public void m_7380_(CompoundTag tag) {
        // Vanilla also saves attributes, active effects and the hurt-by timestamp; this stub
        // writes only these four values.
        tag.m_128350_("Health", m_21223_());
        tag.m_128350_("AbsorptionAmount", getAbsorptionAmount());
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        setAbsorptionAmount(tag.m_128457_("AbsorptionAmount"));
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
    }
}
