// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.model.data;

public record EntityModelData(float netHeadYaw, float headPitch) {
}
