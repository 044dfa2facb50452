/*
 * Runs on every living-entity tick to drive the ELECTROCUTE effect and to drop the long sword's
 * reach modifier from players. For an entity with the effect, every 40th value of its f_19797_
 * counter triggers one pulse. A pulse makes an m_6469_ call scaled by the amplifier and a particle
 * burst from summonParticles. For a Mob it also jitters its m_21563_ target and, on a coin flip,
 * adds 0.25 to the y of its m_20184_ vector. Last, it spreads the effect to nearby entities and
 * draws a particle trail to each one. summonParticles is public and takes the level, entity and
 * count, so other code can call it on its own.
 */
package net.renverio.bad_npcs.events;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.bad_npcs.effects.ModEffects;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.item.LongSword;
import net.renverio.bad_npcs.item.ModItems;
import net.renverio.bad_npcs.particle.ModParticleTypes;

@Mod.EventBusSubscriber
public class ModEvents{
    @SubscribeEvent
    public static void livingTickEvent(LivingEvent.LivingTickEvent event){
        // A null event yields a null entity, and both branches below then do nothing.
        LivingEntity living = event != null ? event.getEntity() : null;
        // the long sword's reach goes once no long sword is held, even if the sword left the inventory
        if (living instanceof Player player && !player.m_21205_().m_150930_(ModItems.LONG_SWORD.get()) && player.m_21051_(ForgeMod.ENTITY_REACH.get()) != null) {
            // The null check in the condition guards this repeated lookup, and the removal runs on
            // every tick for each player not holding the sword, whether or not the modifier is
            // present.
            player.m_21051_(ForgeMod.ENTITY_REACH.get()).m_22120_(((LongSword) ModItems.LONG_SWORD.get()).longSwordAttributeModifierUUID);
        }
        if(living != null) {
            if (living.m_6084_() && living.m_21023_(ModEffects.ELECTROCUTE.get())) {
                // The amplifier scales the pulse amount, and the remaining duration decides below
                // whether the effect may spread.
                int amplifier = living.m_21124_(ModEffects.ELECTROCUTE.get()).m_19564_();
                int duration = living.m_21124_(ModEffects.ELECTROCUTE.get()).m_19557_();
                // One pulse per 40 counter values; with amplifier 1 the amount passed is 3.0 + 0.5
                // = 3.5.
                if (living.f_19797_ % 40 == 0) {
                    living.m_6469_(living.m_269291_().m_269425_(), 3.0f + amplifier * 0.5f);
                    // A count of 30 gives 29 particles, because summonParticles counts from 1.
                    summonParticles(living.m_9236_(), living, 30);
                    if (living instanceof Mob mob) {
                        // Each target coordinate moves by (r - 0.5) * 0.5, so a roll r of 0.9
                        // shifts it by +0.2.
                        double x = mob.m_21563_().m_24969_() + (mob.m_9236_().f_46441_.m_188500_() - 0.5D) * 0.5D;
                        double y = mob.m_21563_().m_24970_() + (mob.m_9236_().f_46441_.m_188500_() - 0.5D) * 0.5D;
                        double z = mob.m_21563_().m_24971_() + (mob.m_9236_().f_46441_.m_188500_() - 0.5D) * 0.5D;
                        mob.m_21563_().m_24946_(x, y, z);
                        if (mob.m_217043_().m_188499_()) {
                            mob.m_20256_(mob.m_20184_().m_82520_(0, 0.25, 0));
                        }
                    }
                    // Neighbours come from the entity's box grown by 3.5 horizontally and 1.75
                    // vertically; the source itself is in that list and is excluded below.
                    for (LivingEntity nearLiving : living.m_9236_().m_45976_(LivingEntity.class, living.m_20191_().m_82377_(3.5D, 1.75D, 3.5D))) {
                        // Spread needs more than 50 remaining duration and a neighbour that is not
                        // a DarkKnight and lacks the effect, so an entity infected by one pulse is
                        // skipped by later pulses while it keeps the effect.
                        if (!(nearLiving instanceof DarkKnight) && nearLiving != living && duration > 50 && !nearLiving.m_21023_(ModEffects.ELECTROCUTE.get())) {
                            // Neighbours get half the source amount, with m_269333_(living) naming
                            // the source; amplifier 2 gives (3.0 + 1.0) / 2 = 2.0.
                            nearLiving.m_6469_(nearLiving.m_269291_().m_269333_(living), (3.0f + amplifier * 0.5f) / 2.0f);
                            // Long durations are halved, and 51 to 160 give a flat 80: 300 becomes
                            // 150, 161 becomes 80 and 100 becomes 80. The spread copy always has
                            // amplifier 0.
                            int newDuration = duration > 160 ? duration / 2 : 80;
                            nearLiving.m_7292_(new MobEffectInstance(ModEffects.ELECTROCUTE.get(), newDuration, 0));
                            if(living.m_9236_() instanceof ServerLevel serverLevel){
                                Vec3 from = living.m_20182_().m_82520_(0.0D, living.m_20206_() / 2.0F, 0.0D);
                                // Both ends of the trail are raised by half the source's height;
                                // the neighbour end uses the source's height too, not its own.
                                Vec3 offset = nearLiving.m_20097_().m_252807_().m_82520_(0.0D, living.m_20206_() / 2.0F, 0.0D).m_82546_(from);
                                Vec3 direction = offset.m_82541_();

                                for(int i = 0; i < Mth.m_14107_(offset.m_82553_() + 2.0D); ++i) {
                                    Vec3 point = from.m_82549_(direction.m_82490_(i));
                                    int randomizeParticles = living.m_9236_().f_46441_.m_188503_(100);
                                    ParticleOptions particle;
                                    // Rolls below 20 pick ELECTRIC_ORB, 21 to 79 pick LITTLE_RAY,
                                    // and the rest, including exactly 20, pick RUNNING_RAY.
                                    if(randomizeParticles < 20){
                                        particle = ModParticleTypes.ELECTRIC_ORB.get();
                                    }else if(randomizeParticles > 20 && randomizeParticles < 80){
                                        particle = ModParticleTypes.LITTLE_RAY.get();
                                    }else {
                                        particle = ModParticleTypes.RUNNING_RAY.get();
                                    }
                                    // Each trail point sends one particle with a spread of 0.025,
                                    // 0.02 and 0.025, each given a random sign, and speed 0.
                                    serverLevel.m_8767_(particle, point.f_82479_, point.f_82480_, point.f_82481_, 1, 0.025D*(living.m_9236_().f_46441_.m_188499_() ? -1 : 1), 0.02D*(living.m_9236_().f_46441_.m_188499_() ? -1 : 1), 0.025D*(living.m_9236_().f_46441_.m_188499_() ? -1 : 1), 0.0D);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Spawns times - 1 particles through m_7106_ around the entity, each with a random position, a
     * velocity of m_188500_ * 0.5 per axis with a random sign, and the same three-way type roll as
     * the spread trail.
     */
    public static void summonParticles(Level level, LivingEntity entity, int times) {
        for (int i = 1; i<times; i++) {
            // x and z start at the entity coordinate plus half its width; a roll of 0.2 then adds
            // 0.3 - 1.5 = -1.2.
            double x1 = entity.m_20185_() + entity.m_20205_() / 2 + (level.f_46441_.m_188500_() * 1.5D - 1.5D);
            double y1 = entity.m_20186_() + level.f_46441_.m_188500_() * entity.m_20206_();
            double z1 = entity.m_20189_() + entity.m_20205_() / 2 + (level.f_46441_.m_188500_() * 1.5D - 1.5D);
            double sx = level.f_46441_.m_188500_() * 0.5D * (level.f_46441_.m_188499_() ? -1 : 1);
            double sy = level.f_46441_.m_188500_() * 0.5D * (level.f_46441_.m_188499_() ? -1 : 1);
            double sz = level.f_46441_.m_188500_() * 0.5D * (level.f_46441_.m_188499_() ? -1 : 1);
            int randomizeParticles = level.f_46441_.m_188503_(100);
            ParticleOptions particle;
            if(randomizeParticles < 20){
                particle = ModParticleTypes.ELECTRIC_ORB.get();
            }else if(randomizeParticles > 20 && randomizeParticles < 80){
                particle = ModParticleTypes.LITTLE_RAY.get();
            }else {
                particle = ModParticleTypes.RUNNING_RAY.get();
            }

            level.m_7106_(particle, x1, y1, z1, sx, sy, sz);
        }
    }
}
