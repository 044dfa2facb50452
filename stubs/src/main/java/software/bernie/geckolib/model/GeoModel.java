// Stand-in for GeckoLib 4: not the real implementation.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

/**
 * Unlike GeckoLib, a baked model is only a bone tree: names and parents come from the geometry
 * JSON, and cubes, pivots, rotations and keyframes are never read.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    // GeckoLibCache's baked models: read once per geo file from assets/<ns>/<path> on the class path, shared by all models.
    private static final Map<ResourceLocation, BakedGeoModel> BAKED_MODELS = new HashMap<>();

    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private BakedGeoModel currentModel = null;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = BAKED_MODELS.computeIfAbsent(location, GeoModel::loadModel);
        if (model != this.currentModel) {
            this.processor.setActiveModel(model);
            this.currentModel = model;
        }
        return this.currentModel;
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable((GeoBone) getAnimationProcessor().getBone(name));
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return this.processor;
    }

    // Each controller's state handler runs (triggered animations first), then the model's custom animations.
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            // GeckoLib also advances animation time and writes keyframe values into the bones
            // here; this stub only asks each controller for its play state.
            controller.process(animationState.withController(controller));
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }

    private static BakedGeoModel loadModel(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = GeoModel.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("Unable to find model file: " + location);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject geometry = JsonParser.parseReader(reader).getAsJsonObject()
                        .getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
                Map<String, JsonObject> boneJson = new LinkedHashMap<>();
                for (JsonElement element : geometry.getAsJsonArray("bones")) {
                    JsonObject bone = element.getAsJsonObject();
                    boneJson.put(bone.get("name").getAsString(), bone);
                }
                Map<String, GeoBone> bones = new HashMap<>();
                List<GeoBone> topLevelBones = new ArrayList<>();
                for (String name : boneJson.keySet()) {
                    GeoBone bone = bakeBone(name, boneJson, bones);
                    if (bone.getParent() == null && !topLevelBones.contains(bone)) {
                        topLevelBones.add(bone);
                    }
                }
                return new BakedGeoModel(topLevelBones);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static GeoBone bakeBone(String name, Map<String, JsonObject> boneJson, Map<String, GeoBone> bones) {
        GeoBone bone = bones.get(name);
        if (bone != null) {
            return bone;
        }
        JsonObject json = boneJson.get(name);
        GeoBone parent = json.has("parent") ? bakeBone(json.get("parent").getAsString(), boneJson, bones) : null;
        // Every bone is built with mirror, dontRender and reset false, whatever the JSON says,
        // unlike GeckoLib, which reads them.
        bone = new GeoBone(parent, name, false, null, false, false);
        if (parent != null) {
            parent.getChildBones().add(bone);
        }
        bones.put(name, bone);
        return bone;
    }
}
