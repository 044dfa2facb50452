// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * Keeps only name, parent, children and hide flags; the mirror, inflate and reset arguments are
 * dropped, where GeckoLib's bone stores them.
 */
public class GeoBone implements CoreGeoBone {
    private final GeoBone parent;
    private final String name;
    private final List<GeoBone> children = new ArrayList<>();
    private boolean hidden;
    private boolean childrenHidden = false;

    public GeoBone(@Nullable GeoBone parent, String name, Boolean mirror, @Nullable Double inflate, @Nullable Boolean dontRender, @Nullable Boolean reset) {
        this.parent = parent;
        this.name = name;
        this.hidden = dontRender != null && dontRender;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public GeoBone getParent() {
        return parent;
    }

    /**
     * Rotation and scale setters do nothing, unlike GeckoLib.
     */
    @Override
    public void setRotX(float value) {
    }

    @Override
    public void setRotY(float value) {
    }

    @Override
    public void setRotZ(float value) {
    }

    @Override
    public void setScaleX(float value) {
    }

    @Override
    public void setScaleY(float value) {
    }

    @Override
    public void setScaleZ(float value) {
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        setChildrenHidden(hidden);
    }

    @Override
    public void setChildrenHidden(boolean hideChildren) {
        this.childrenHidden = hideChildren;
    }

    @Override
    public boolean isHidingChildren() {
        return childrenHidden;
    }

    @Override
    public List<GeoBone> getChildBones() {
        return children;
    }

    @Override
    public String toString() {
        return "GeoBone[" + name + (hidden ? ", hidden]" : "]");
    }
}
