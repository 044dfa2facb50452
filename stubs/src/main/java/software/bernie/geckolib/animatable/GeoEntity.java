// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.animatable;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    // GeckoLib sends this from the server to the clients; the stand-in has no network, so it triggers on the entity's own manager on either side.
    default void triggerAnim(@Nullable String controllerName, String animName) {
        Entity entity = (Entity) this;
        getAnimatableInstanceCache().getManagerForId(entity.m_19879_()).tryTriggerAnimation(controllerName, animName);
    }
}
