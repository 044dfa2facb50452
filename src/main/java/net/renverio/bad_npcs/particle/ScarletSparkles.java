/*
 * Client particle that steps through 13 frames of its sprite set, one frame every 3 ticks. The
 * nested Provider builds it from the spawn position and speeds through the eight-argument
 * constructor, so yaw and pitch are 0 for every particle it makes.
 */
package net.renverio.bad_npcs.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ScarletSparkles extends TextureSheetParticle {
    public final float yaw;
    public final float pitch;
    private final SpriteSet spriteSet;

    ScarletSparkles(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float yaw, float pitch) {
        super(world, x, y, z, vx, vy, vz);
        this.m_107250_(0.6f, 0.6f);
        // Each passed speed component is stored at a tenth of its value, so vx of 0.5 becomes
        // 0.05.
        this.f_107215_ = vx * 0.1;
        this.f_107216_ = vy * 0.1;
        this.f_107217_ = vz * 0.1;
        // 3 * 13 = 39, one full pass of 13 frames held 3 ticks each.
        this.f_107225_ = 3 * 13;
        this.f_107226_ = 0.0f;
        this.f_107219_ = false;
        this.m_108339_(spriteSet);
        this.spriteSet = spriteSet;
        this.f_107663_ = 0.125f + world.f_46441_.m_188501_() * 0.005f;
        this.yaw = yaw;
        this.pitch = pitch;
        this.f_107231_ = 0.0f;
    }

    public ScarletSparkles(ClientLevel pLevel, double x, double y, double z, double xSpeed, double ySpeed,
                           double zSpeed, SpriteSet sprite) {
        this(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, sprite, 0.0F, 0.0F);
    }

    @Override
    public void m_5989_() {
        // The superclass tick runs first, so the check below reads f_107220_ and f_107224_ as it
        // leaves them.
        super.m_5989_();
        if (!this.f_107220_) {
            // Cycle through the 13 frames, advancing one every 3 ticks
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 3 % 13 + 1, 13));
        }
    }

    public int m_6355_(float partialTick) {
        return 15728880;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;

        public Provider(SpriteSet pSprites) {
            this.sprite = pSprites;
        }

        @Override
        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The sprite set captured at registration is shared by every particle this provider
            // creates.
            return new ScarletSparkles(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
