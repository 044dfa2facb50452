// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.tags;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<String, Set<ResourceLocation>> LOADED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    // Ids of the tag's entries, read once from data/<namespace>/tags/<registry>s/<path>.json on the class path
    // ("values": ids or "#tag" references). A tag without a file is empty.
    public Set<ResourceLocation> values() {
        return read(registry.location().getPath() + "s", location, new HashSet<>());
    }

    private static Set<ResourceLocation> read(String folder, ResourceLocation tag, Set<ResourceLocation> seen) {
        String file = "data/" + tag.getNamespace() + "/tags/" + folder + "/" + tag.getPath() + ".json";
        Set<ResourceLocation> cached = LOADED.get(file);
        // A tag met again on the current chain of references gives an empty set instead of
        // looping.
        if (cached != null || !seen.add(tag)) {
            return cached != null ? cached : Collections.emptySet();
        }
        Set<ResourceLocation> ids = new HashSet<>();
        // Only the first file with this path on the class path is read; vanilla merges the files
        // of all packs unless one sets replace.
        try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement element : json.getAsJsonArray("values")) {
                    String id = element.isJsonObject() ? element.getAsJsonObject().get("id").getAsString() : element.getAsString();
                    if (id.startsWith("#")) {
                        ids.addAll(read(folder, new ResourceLocation(id.substring(1)), seen));
                    } else {
                        ids.add(new ResourceLocation(id));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read tag file " + file, e);
        }
        Set<ResourceLocation> result = Collections.unmodifiableSet(ids);
        LOADED.put(file, result);
        return result;
    }
}
