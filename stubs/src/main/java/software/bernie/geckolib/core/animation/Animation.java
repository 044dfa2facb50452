// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.core.animation;

public final class Animation {
    /**
     * An enum here, while GeckoLib's LoopType is an interface with constant instances.
     */
    public enum LoopType {
        PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
    }
}
