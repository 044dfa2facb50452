// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
    public DataTicket(String id, Class<? extends D> objectType) {
    }
}
