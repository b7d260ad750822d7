// Stand-in for the host (Forge 47): loads the mods on the class path as Forge does and carries its event bus.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class Host {
    private static final List<Method> HANDLERS = new ArrayList<>();
    private static boolean loaded;

    private Host() {
    }

    /**
     * For each META-INF/mods.toml on the class path: in its jar or folder, constructs the class with
     * {@code @Mod(modId)} and puts on the bus each FORGE subscriber of that modId. Once per JVM.
     */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            ClassLoader loader = Host.class.getClassLoader();
            for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                List<String> modIds = new ArrayList<>();
                // The pattern also matches the modId lines of dependency tables, so dependency ids
                // count as this file's mods too, unlike in Forge.
                Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                        .matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    modIds.add(matcher.group(1));
                }
                String url = toml.toString();
                URI root = URI.create(url.substring(0, url.length() - "META-INF/mods.toml".length()));
                Path base = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()).getPath("/") : Path.of(root);
                try (Stream<Path> files = Files.walk(base)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String name = base.relativize(file).toString();
                        if (name.endsWith(".class") && !name.contains("-")) {
                            register(Class.forName(name.replace(".class", "").replace('/', '.'), false, loader), modIds);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
    }

    private static void register(Class<?> type, List<String> modIds) throws ReflectiveOperationException {
        Mod mod = type.getAnnotation(Mod.class);
        if (mod != null && modIds.contains(mod.value())) {
            type.getConstructor().newInstance();
        }
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        if (subscriber != null && modIds.contains(subscriber.modid()) && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE) {
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1) {
                    HANDLERS.add(method);
                }
            }
        }
    }

    /** Hands the event to each handler of its type; tells whether it was cancelled. */
    public static boolean post(Event event) {
        // Unlike Forge, which orders handlers by priority and by default skips the rest once the
        // event is cancelled, every matching handler here runs in the order found.
        for (Method handler : HANDLERS) {
            if (handler.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
