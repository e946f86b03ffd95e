// Stand-in for Fabric Loader's Knot, the JVM's system class loader: it defines the classes of the class path's
// folders (game, Fabric API, mods, tests) itself, each woven by Mixin, and leaves the rest to its parent.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class KnotClassLoader extends ClassLoader {
    private static List<JsonObject> mods;

    public KnotClassLoader(ClassLoader parent) { super(parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            URL url = c != null ? null : getParent().getResource(name.replace('.', '/') + ".class");
            // Only classes that the parent finds as plain files are defined and woven here, while
            // Fabric Loader's Knot also defines and weaves classes from mod jars.
            if (url == null || !url.getProtocol().equals("file") || name.startsWith(getClass().getPackageName())) {
                return c != null ? c : super.loadClass(name, resolve);
            }
            try (InputStream in = url.openStream()) {
                if (MixinServiceKnot.transformer == null) startMixin();
                byte[] bytes = MixinServiceKnot.transformer.transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException | ReflectiveOperationException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    private static void startMixin() throws IOException, ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonObject mod : getMods()) {
            if (mod.has("mixins")) mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
    }

    /** The fabric.mod.json of each mod on the class path. */
    public static synchronized List<JsonObject> getMods() throws IOException {
        if (mods == null) {
            mods = new ArrayList<>();
            for (URL url : Collections.list(KnotClassLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    mods.add(JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject());
                }
            }
        }
        return mods;
    }

    /** Makes a mod's entrypoints under the key, by the class loader of the type they implement. */
    public static <T> List<T> getEntrypoints(JsonObject mod, String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        // A mod without an entrypoints object throws here, and each entry must be a plain class
        // name, while Fabric Loader accepts mods with no entrypoints and entries that name an
        // adapter or a method reference.
        if (mod.getAsJsonObject("entrypoints").has(key)) {
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                entrypoints.add(type.cast(Class.forName(name.getAsString(), true, type.getClassLoader()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }
}
