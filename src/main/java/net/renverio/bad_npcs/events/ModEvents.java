package net.renverio.bad_npcs.events;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.renverio.bad_npcs.effects.ModEffects;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.particle.ModParticleTypes;

@EventBusSubscriber
public class ModEvents{
    @SubscribeEvent
    public static void livingTickEvent(EntityTickEvent.Pre event){
        if(event != null && event.getEntity() != null && event.getEntity() instanceof LivingEntity living) {
            if (living.isAlive() && living.hasEffect(ModEffects.ELECTROCUTE)) {
                int amplifier = living.getEffect(ModEffects.ELECTROCUTE).getAmplifier();
                int duration = living.getEffect(ModEffects.ELECTROCUTE).getDuration();
                if (living.tickCount % 40 == 0) {
                    living.hurt(living.damageSources().magic(), 3.0f + ((float)amplifier) * 0.5f);
                    summonParticles(living.level(), living, 30);
                    if (living instanceof Mob mob) {
                        double x = mob.getLookControl().getWantedX() + (mob.level().random.nextDouble() - 0.5D) * 0.5D;
                        double y = mob.getLookControl().getWantedY() + (mob.level().random.nextDouble() - 0.5D) * 0.5D;
                        double z = mob.getLookControl().getWantedZ() + (mob.level().random.nextDouble() - 0.5D) * 0.5D;
                        mob.getLookControl().setLookAt(x, y, z);
                        if (mob.getRandom().nextBoolean()) {
                            mob.setDeltaMovement(mob.getDeltaMovement().add(0, 0.25, 0));
                        }
                    }
                    for (LivingEntity nearLiving : living.level().getEntitiesOfClass(LivingEntity.class, living.getBoundingBox().inflate(3.5D, 1.75D, 3.5D))) {
                        if (!(nearLiving instanceof DarkKnight) && nearLiving != living && duration > 50 && !nearLiving.hasEffect(ModEffects.ELECTROCUTE)) {
                            nearLiving.hurt(nearLiving.damageSources().mobAttack(living), (3.0f + ((float)amplifier) * 0.5f) / 2.0f);
                            int newDuration = duration > 160 ? duration / 2 : 80;
                            nearLiving.addEffect(new MobEffectInstance(ModEffects.ELECTROCUTE, newDuration, 0));
                            if(living.level() instanceof ServerLevel serverLevel){
                                Vec3 vec3 = living.position().add(0.0D, (double)(living.getBbHeight() / 2.0F), 0.0D);
                                Vec3 vec31 = nearLiving.getOnPos().getCenter().add(0.0D, (double)(living.getBbHeight() / 2.0F), 0.0D).subtract(vec3);
                                Vec3 vec32 = vec31.normalize();

                                for(int i = 0; i < Mth.floor(vec31.length() + 2.0D); ++i) {
                                    Vec3 vec33 = vec3.add(vec32.scale((double)i));
                                    int randomizeParticles = living.level().random.nextInt(100);
                                    ParticleOptions particle = null;
                                    if(randomizeParticles < 20){
                                        particle = ModParticleTypes.ELECTRIC_ORB.get();
                                    }else if(randomizeParticles > 20 && randomizeParticles < 80){
                                        particle = ModParticleTypes.LITTLE_RAY.get();
                                    }else {
                                        particle = ModParticleTypes.RUNNING_RAY.get();
                                    }
                                    serverLevel.sendParticles(particle, vec33.x, vec33.y, vec33.z, 1, 0.025D*(living.level().random.nextBoolean() ? -1 : 1), 0.02D*(living.level().random.nextBoolean() ? -1 : 1), 0.025D*(living.level().random.nextBoolean() ? -1 : 1), (double)0.0F);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static void summonParticles(Level level, LivingEntity entity, int times) {
        for (int i = 1; i<times; i++) {
            double x1 = entity.getX() + entity.getBbWidth() / 2 + (level.random.nextDouble() * 1.5D - 1.5D);
            double y1 = entity.getY() + level.random.nextDouble() * (double) entity.getBbHeight();
            double z1 = entity.getZ() + entity.getBbWidth() / 2 + (level.random.nextDouble() * 1.5D - 1.5D);
            double sx = level.random.nextDouble() * 0.5D * (level.random.nextBoolean() ? -1 : 1);
            double sy = level.random.nextDouble() * 0.5D * (level.random.nextBoolean() ? -1 : 1);
            double sz = level.random.nextDouble() * 0.5D * (level.random.nextBoolean() ? -1 : 1);
            int randomizeParticles = level.random.nextInt(100);
            ParticleOptions particle2 = null;
            if(randomizeParticles < 20){
                particle2 = ModParticleTypes.ELECTRIC_ORB.get();
            }else if(randomizeParticles > 20 && randomizeParticles < 80){
                particle2 = ModParticleTypes.LITTLE_RAY.get();
            }else {
                particle2 = ModParticleTypes.RUNNING_RAY.get();
            }

            level.addParticle(particle2, x1, y1, z1, sx, sy, sz);
        }
    }
}
