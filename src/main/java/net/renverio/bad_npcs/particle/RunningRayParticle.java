/*
 * Defines a full-bright particle that does not spin and plays a 10-frame sprite animation while
 * moving in a straight line. The constructor scales the velocity, disables gravity and collision,
 * and picks a random size. Each tick only moves the particle and selects the frame for its age.
 * The nested Provider creates instances from the registered sprite set.
 */
package net.renverio.bad_npcs.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class RunningRayParticle extends TextureSheetParticle {
    public final float yaw;
    public final float pitch;
    private final SpriteSet spriteSet;

    RunningRayParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet, float yaw, float pitch) {
        super(world, x, y, z, vx, vy, vz);
        this.setSize(0.3f, 0.3f);
        int negative = world.random.nextBoolean() ? 1 : -1;
        // The given velocity is scaled to one tenth.
        this.xd = vx * 0.1;
        this.yd = vy * 0.1;
        this.zd = vz * 0.1;
        this.lifetime = 20;
        // Zero gravity means no vertical acceleration, whatever sign was drawn.
        this.gravity = 0.0f * negative;
        // With physics off, the particle passes through blocks.
        this.hasPhysics = false;
        this.setSpriteFromAge(spriteSet);
        this.spriteSet = spriteSet;
        // Size varies from 0.025 to 0.1, which gives a wider spread than the other particles here.
        this.quadSize = 0.025f + world.random.nextFloat() * 0.075f;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public RunningRayParticle(ClientLevel pLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet sprite) {
        this(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, sprite, 0f, 0f);
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.removed) {
            // Changes frame every two ticks, so age 9 gives 9/2=4, which is frame 5 of 10.
            this.setSprite(this.spriteSet.get(this.age / 2 % 10 + 1, 10));
        }
    }

    @Override
    public int getLightColor(float partialTick) {
        // The fixed value keeps brightness independent of the surrounding world light.
        return 15728880;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_LIT;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;

        public Provider(SpriteSet pSprites) {
            this.sprite = pSprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType pType, ClientLevel pLevel, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            // The particle type is ignored, and yaw and pitch are zero.
            return new RunningRayParticle(pLevel, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite);
        }
    }
}
