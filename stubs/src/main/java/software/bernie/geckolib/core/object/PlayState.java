// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
