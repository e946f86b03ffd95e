// Stand-in for Minecraft 26.1: a text, literal or translated by the assets/*/lang/en_us.json files on the class path.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public record Component(String text, boolean translatable) {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key) { return new Component(key, true); }
    public static Component literal(String text) { return new Component(text, false); }

    public String getString() {
        return translatable ? language().getOrDefault(text, text) : text;
    }

    private static synchronized Map<String, String> language() {
        try {
            // Only en_us files in class path folders are read, where Minecraft loads the chosen
            // language from its resource packs.
            for (URL assets : LANGUAGE.isEmpty() ? Collections.list(Component.class.getClassLoader().getResources("assets")) : List.<URL>of()) {
                List<Path> namespaces = assets.getProtocol().equals("file") ? Files.list(Path.of(assets.toURI())).toList() : List.of();
                for (Path lang : namespaces.stream().map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                    JsonParser.parseString(Files.readString(lang)).getAsJsonObject().entrySet()
                        .forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return LANGUAGE;
    }
}
