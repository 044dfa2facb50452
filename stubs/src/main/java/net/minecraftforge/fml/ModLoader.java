// Stand-in for Forge 47: not the real implementation.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /**
     * A line-based match, not the TOML parsing Forge does, so a single-quoted or multi-line modId
     * is not found.
     */
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Set<Dist> loadedSides = EnumSet.noneOf(Dist.class);
    private static final Set<Class<?>> registered = new HashSet<>();
    private static final List<Class<?>> subscribers = new ArrayList<>();
    private static String modId;
    private static Object modInstance;
    private static IEventBus modEventBus;

    public static synchronized void load(Dist dist) {
        if (loadedSides.contains(dist)) {
            return;
        }
        boolean first = modInstance == null;
        if (first) {
            constructMod();
        }
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (!registered.contains(c) && List.of(sub.value()).contains(dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modEventBus : MinecraftForge.EVENT_BUS).register(c);
                registered.add(c);
            }
        }
        if (first) {
            // Only these eight registries get a RegisterEvent, in this fixed order; Forge posts
            // one for every registry.
            List<IForgeRegistry<?>> order = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                    ForgeRegistries.ENTITY_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES,
                    ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.ATTRIBUTES, ForgeRegistries.MOB_EFFECTS);
            for (IForgeRegistry<?> registry : order) {
                modEventBus.post(new RegisterEvent(registry));
            }
            modEventBus.post(new EntityAttributeCreationEvent());
        }
        if (dist == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modEventBus.post(renderers);
            EntityRendererProvider.Context context = new EntityRendererProvider.Context();
            Minecraft minecraft = Minecraft.m_91087_();
            for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> e : renderers.getProviders().entrySet()) {
                minecraft.renderers.put(e.getKey(), e.getValue().create(context));
            }
            modEventBus.post(new RegisterParticleProvidersEvent());
        }
        loadedSides.add(dist);
    }

    public static String modId() {
        return modId;
    }

    public static Object modInstance() {
        return modInstance;
    }

    private static void constructMod() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Set<String> classNames = new TreeSet<>();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements() && modId == null) {
                URL url = tomls.nextElement();
                modId = readModId(url);
                if (modId != null) {
                    scanRoot(url, classNames);
                }
            }
            if (modId == null) {
                throw new IllegalStateException("No META-INF/mods.toml with a modId on the class path");
            }
            if (classNames.isEmpty()) {
                for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                    Path dir = Paths.get(entry);
                    if (Files.isDirectory(dir)) {
                        scanDirectory(dir, classNames);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not scan the mod's classes", e);
        }
        Class<?> modClass = null;
        for (String name : classNames) {
            Class<?> c;
            try {
                c = Class.forName(name, false, loader);
            } catch (Throwable t) {
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = c;
            }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                subscribers.add(c);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        }
        modEventBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modEventBus));
        try {
            modInstance = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    private static String readModId(URL toml) throws IOException {
        boolean inMods = false;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                String t = line.trim();
                if (t.startsWith("[")) {
                    inMods = t.equals("[[mods]]");
                } else if (inMods) {
                    Matcher m = MOD_ID.matcher(t);
                    if (m.find()) {
                        return m.group(1);
                    }
                }
            }
        }
        return null;
    }

    private static void scanRoot(URL toml, Set<String> classNames) throws Exception {
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = new JarFile(new File(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI()))) {
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                    addClassName(en.nextElement().getName(), classNames);
                }
            }
        } else {
            scanDirectory(Paths.get(toml.toURI()).getParent().getParent(), classNames);
        }
    }

    private static void scanDirectory(Path root, Set<String> classNames) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(Files::isRegularFile).forEach(p -> addClassName(root.relativize(p).toString().replace(File.separatorChar, '/'), classNames));
        }
    }

    private static void addClassName(String path, Set<String> classNames) {
        if (path.endsWith(".class") && !path.endsWith("module-info.class") && !path.endsWith("package-info.class")) {
            classNames.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
