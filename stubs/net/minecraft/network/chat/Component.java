// Stand-in of the host (Minecraft 1.20.1).
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A literal or translatable text; a key is looked up in assets/NAMESPACE/lang/en_us.json, NAMESPACE being its second part. */
public record Component(String text, boolean translatable, Object... args) {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, true, args);
    }

    public String getString() {
        String[] parts = text.split("\\.");
        JsonObject language = translatable && parts.length > 1 ? LANGUAGES.computeIfAbsent(parts[1], Component::load) : new JsonObject();
        if (!language.has(text)) {
            return text;
        }
        Object[] filled = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        // Java's String.format fills the arguments, so conversions other than %s behave as in
        // Java, not as in Minecraft, which supports only %s and its indexed form.
        return String.format(language.get(text).getAsString(), filled);
    }

    private static JsonObject load(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
