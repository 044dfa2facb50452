// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

// No keyframes or timing: an animation plays until the state handler picks another, and a triggered one
// until stop() or another trigger.
public class AnimationController<T extends GeoAnimatable> {
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>(0);
    protected boolean handlingTriggeredAnimations = false;
    protected RawAnimation triggeredAnimation = null;
    protected RawAnimation currentRawAnimation;
    protected boolean stopped = true;

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    /**
     * transitionTickTime is ignored here; GeckoLib uses it to blend between animations.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        this.stateHandler = animationHandler;
    }

    /**
     * Returns unchanged, dropping the ticks that GeckoLib stores as the transition length.
     */
    public AnimationController<T> transitionLength(int ticks) {
        return this;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> receiveTriggeredAnimations() {
        this.handlingTriggeredAnimations = true;
        return this;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    @Nullable
    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null && !hasAnimationFinished();
    }

    public boolean hasAnimationFinished() {
        return currentRawAnimation != null && stopped;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        this.currentRawAnimation = rawAnimation;
        this.stopped = false;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) {
            return false;
        }
        this.triggeredAnimation = anim;
        this.stopped = false;
        return true;
    }

    public void stop() {
        this.stopped = true;
        this.triggeredAnimation = null;
    }

    // Run by the model on every render (GeckoLib's process): the state handler picks the animation.
    public void process(AnimationState<T> state) {
        PlayState playState = handleAnimationState(state);
        if (playState == PlayState.STOP || currentRawAnimation == null) {
            this.stopped = true;
        }
    }

    protected PlayState handleAnimationState(AnimationState<T> state) {
        if (this.triggeredAnimation != null) {
            setAnimation(this.triggeredAnimation);
            if (!this.handlingTriggeredAnimations || this.stateHandler.handle(state) == PlayState.CONTINUE) {
                return PlayState.CONTINUE;
            }
            this.triggeredAnimation = null;
        }
        return this.stateHandler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
