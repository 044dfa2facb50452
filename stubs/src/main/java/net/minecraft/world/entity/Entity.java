// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0.0D, 0.0D, 0.0D);
    @Nullable
    private Component customName;
    @Nullable
    private RemovalReason removalReason;
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.create();
    protected final SynchedEntityData f_19804_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.f_19804_ = new SynchedEntityData(this);
        // Only the subclass's data is defined; vanilla first defines Entity's own entries such as
        // flags, air supply and custom name.
        this.m_8097_();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    // ---- position, rotation, size

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20097_() {
        return BlockPos.m_274561_(x, y - 0.2D, z);
    }

    public double m_20188_() {
        return y + m_20206_() * 0.85F;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void m_5618_(float yBodyRot) {
    }

    public float m_20205_() {
        return type.getWidth();
    }

    public float m_20206_() {
        return type.getHeight();
    }

    public AABB m_20191_() {
        double half = m_20205_() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void m_5997_(double dx, double dy, double dz) {
        this.deltaMovement = deltaMovement.m_82520_(dx, dy, dz);
    }

    // Entities do not collide in the stand-in, so nothing pushes them apart.
    public void m_7334_(Entity other) {
    }

    // No movement over blocks in the stand-in, so the step height is not kept.
    public void m_274367_(float maxUpStep) {
    }

    // ---- ticking and removal

    public void m_8119_() {
        baseTick();
    }

    public void baseTick() {
        // Only counts the tick; vanilla's base tick also handles fire, water, portals and more.
        ++f_19797_;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    // ---- state

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_20147_() {
        return false;
    }

    public boolean m_20145_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    protected boolean m_7341_(Entity vehicle) {
        return true;
    }

    // No teams in the stand-in: vanilla compares teams, so nothing is allied, not even the entity itself.
    public boolean m_7307_(Entity other) {
        return false;
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    /**
     * Empty here; vanilla runs the enchantment effects of attacker and target, such as thorns.
     */
    public void m_19970_(LivingEntity attacker, Entity target) {
    }

    public void m_7822_(byte id) {
    }

    public void m_6457_(ServerPlayer player) {
    }

    public void m_6452_(ServerPlayer player) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void m_213846_(Component message) {
    }

    @Nullable
    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    // ---- names, sounds, game events

    public Component m_5446_() {
        return customName != null ? customName : Component.m_237115_(type.getDescriptionId());
    }

    public boolean m_8077_() {
        return customName != null;
    }

    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // No silent check here; vanilla plays nothing for a silent entity.
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    /**
     * Empty here; vanilla passes the event to the level at the entity's position.
     */
    public void m_146850_(GameEvent event) {
    }

    // ---- NBT (vanilla's saveWithoutId / load, keys kept plain)

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Motion is not written here, unlike vanilla's Motion list.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        if (customName != null) {
            // Stores plain text, so styles and translation keys are lost on load; vanilla stores
            // the name as JSON.
            tag.m_128359_("CustomName", customName.getString());
        }
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_6034_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("CustomName")) {
            m_6593_(Component.m_237113_(tag.m_128461_("CustomName")));
        }
        m_7378_(tag);
    }

    public enum RemovalReason {
        KILLED
    }
}
