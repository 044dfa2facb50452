// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers;

    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>(2));
        animatable.registerControllers(registrar);
        this.animationControllers = registrar.build();
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return animationControllers;
    }

    // The stand-in keeps no bone snapshots.
    public void clearSnapshotCache() {
    }

    public void tryTriggerAnimation(@Nullable String controllerName, String animName) {
        for (AnimationController<?> controller : animationControllers.values()) {
            if ((controllerName == null || controller.getName().equals(controllerName)) && controller.tryTriggerAnimation(animName)) {
                return;
            }
        }
    }

    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(Arrays.asList(controllers));
            return this;
        }

        @SuppressWarnings("unchecked")
        private <A extends GeoAnimatable> Map<String, AnimationController<A>> build() {
            Map<String, AnimationController<A>> map = new LinkedHashMap<>();
            for (AnimationController<?> controller : controllers) {
                map.put(controller.getName(), (AnimationController<A>) controller);
            }
            return map;
        }
    }
}
