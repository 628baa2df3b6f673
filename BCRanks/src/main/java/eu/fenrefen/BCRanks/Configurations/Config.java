/*
 * Fills a YAML configuration from annotated fields of the runtime subclass and writes their
 * descriptions into the file as comments. build finds each @Configurable field whose path is
 * absent. It stores the field's value under that path with a DESLOC marker appended and saves. It
 * then rewrites the saved text so each marked key gets its comment lines above it, and a @Section
 * comment lands above the matching top-level key. The file is then reloaded, and updateValues
 * copies the stored values back into the fields.
 */
package eu.fenrefen.BCRanks.Configurations;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.FileUtils;

public class  Config {
    private FileConfiguration cfg;
    private File file;
    public Config(FileConfiguration cfg, File file) {
        this.cfg = cfg;
        this.file = file;
    }

    public void build() {
        // With no configuration given, an empty one is used, so the first save holds only the
        // missing defaults.
        if (cfg == null) cfg = new YamlConfiguration();
        List<String> descBuffer = new ArrayList<>();
        HashMap<String, String> sectionDescs = new HashMap<>();
        for (Field f : this.getClass().getDeclaredFields()) {
            Configurable annotationConfigurable = f.getDeclaredAnnotation(Configurable.class);
            Section annotationSection = f.getDeclaredAnnotation(Section.class);
            // putIfAbsent keeps the first comment seen for a section name, and the field is still
            // checked below in case it is also @Configurable.
            if (annotationSection != null) sectionDescs.putIfAbsent(annotationSection.name(), annotationSection.comment());
            if (annotationConfigurable == null) continue;
            if (!cfg.contains(annotationConfigurable.path())) {
                try {
                    f.setAccessible(true);
                    // The marker lets the key be found as text after saving. descBuffer gets the
                    // comments in the same order, and the rewrite pairs them one-to-one, so it
                    // depends on the saved file listing the marked keys in the order they were
                    // set.
                    cfg.set(annotationConfigurable.path() + "DESLOC", f.get(this));
                    descBuffer.add(annotationConfigurable.comment());
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        // When nothing is missing, nothing is saved, so an existing file keeps its content
        // untouched.
        if (descBuffer.size() == 0) return;
        List<String> newLines = new ArrayList<>();
        Iterator<String> descBufferIt = descBuffer.iterator();
        try {
            cfg.save(file);
            List<String> lines = FileUtils.readLines(file, "UTF-8");
            for (String line : lines) {
                // Example: "  inventory-sizeDESLOC: 27" becomes "  # Inventory size Custom
                // ranks.", "  # Default 27", "  inventory-size: 27" and a blank line.
                if (line.contains("DESLOC")) {
                    String desc = descBufferIt.next();
                    List<String> descLines = new ArrayList<>();
                    for (String descLine : desc.split("\n")) {
                        descLines.add(String.format("%s# %s", getIndention(line), descLine));
                    }

                    newLines.addAll(descLines);
                    newLines.add(line.replace("DESLOC", ""));
                    newLines.add("");
                } else if (line.endsWith(":")) {
                    // The lookup key keeps any leading spaces, so only an unindented header such
                    // as "Settings:" matches a @Section name like "Settings".
                    if (sectionDescs.containsKey(line.replace(":", ""))) {
                        for (String descLine : sectionDescs.get(line.replace(":", "")).split("\n")) {
                            newLines.add(String.format("%s# %s", getIndention(line), descLine));
                        }
                    }
                    newLines.add(line);
                } else {
                    newLines.add(line);
                }
            }
            FileUtils.writeLines(file, "UTF-8", newLines);
            // Reloading drops the DESLOC keys from memory, since the rewritten file only holds the
            // plain paths.
            cfg.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the run of leading spaces, e.g. "    key:" gives four spaces; an empty line or one
     * of only spaces gives "".
     */
    private String getIndention(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == ' ') sb.append(' ');
            else {
                return sb.toString();
            }
        }
        return "";
    }

    public void updateValues() {
        for (Field f : this.getClass().getDeclaredFields()) {
            Configurable ant = f.getDeclaredAnnotation(Configurable.class);
            // A field whose path is missing keeps its current value. A stored value of the wrong
            // type raises IllegalArgumentException, which is printed and leaves the field
            // unchanged.
            if (ant != null && cfg.contains(ant.path())) {
                try {
                    f.set(this, cfg.get(ant.path()));
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
