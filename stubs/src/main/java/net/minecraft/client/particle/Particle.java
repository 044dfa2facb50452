// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class Particle {
    public double x;
    public double y;
    public double z;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107231_;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.f_107225_ = (int) (4.0F / ((float) Math.random() * 0.9F + 0.1F));
    }

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        // Minecraft randomizes and rescales the given velocity; this stub stores it exactly.
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    public void m_5989_() {
        if (this.f_107224_++ >= this.f_107225_) {
            remove();
        } else {
            this.f_107216_ -= 0.04D * this.f_107226_;
            // Minecraft moves the particle through move(), with block collision; here the position
            // just adds the velocity.
            this.x += this.f_107215_;
            this.y += this.f_107216_;
            this.z += this.f_107217_;
            this.f_107215_ *= 0.98F;
            this.f_107216_ *= 0.98F;
            this.f_107217_ *= 0.98F;
        }
    }

    protected int m_6355_(float partialTick) {
        return 0;
    }

    public abstract ParticleRenderType m_7556_();

    protected void m_107250_(float width, float height) {
    }

    public void remove() {
        this.f_107220_ = true;
    }
}
