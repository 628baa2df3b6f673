/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in's plugin.yml.
 */
public final class PluginDescriptionFile {
    private final Map<?, ?> map;

    public PluginDescriptionFile(InputStream stream) {
        // Unlike Spigot, which throws InvalidDescriptionException when name, main or version is
        // missing or malformed, this stub checks nothing.
        map = (Map<?, ?>) new Yaml().load(stream);
    }

    private String text(String key) {
        return Objects.toString(map.get(key), null);
    }

    public String getName() {
        return text("name");
    }

    public String getMain() {
        return text("main");
    }

    public String getVersion() {
        return text("version");
    }

    public String getWebsite() {
        return text("website");
    }

    public List<String> getAuthors() {
        List<String> authors = new ArrayList<>();
        if (map.get("authors") instanceof List) {
            for (Object author : (List<?>) map.get("authors")) {
                authors.add(String.valueOf(author));
            }
        }
        return authors;
    }

    /**
     * The commands by name.
     */
    public Map<?, ?> getCommands() {
        return map.get("commands") instanceof Map ? (Map<?, ?>) map.get("commands") : Collections.emptyMap();
    }
}
