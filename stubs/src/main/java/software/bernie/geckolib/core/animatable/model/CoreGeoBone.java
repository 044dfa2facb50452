// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.core.animatable.model;

import java.util.List;

public interface CoreGeoBone {
    String getName();

    CoreGeoBone getParent();

    void setRotX(float value);

    void setRotY(float value);

    void setRotZ(float value);

    void setScaleX(float value);

    void setScaleY(float value);

    void setScaleZ(float value);

    boolean isHidden();

    void setHidden(boolean hidden);

    void setChildrenHidden(boolean hideChildren);

    boolean isHidingChildren();

    List<? extends CoreGeoBone> getChildBones();

    default void updateScale(float scaleX, float scaleY, float scaleZ) {
        setScaleX(scaleX);
        setScaleY(scaleY);
        setScaleZ(scaleZ);
    }
}
