/*
 * Turns the annotated fields of a Config subclass into a commented YAML file, then reads the
 * values back. build looks at each field carrying Configurable and writes its value for any path
 * the file lacks. It then saves the file and rewrites the saved text so each new key has its
 * comment lines above it, and top-level headers named by a Section annotation get theirs.
 * updateValues copies the file's values into the same fields, so it should run after build has
 * loaded the file.
 */
package eu.fenrefen.BCRanks.bcrutilities.Configurations;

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

public class Config {
    private FileConfiguration cfg;
    private File file;

    public Config(FileConfiguration cfg, File file) {
        this.cfg = cfg;
        this.file = file;
    }

    /**
     * Does the same work as build, but makes no second attempt at reading or writing the file.
     */
    public void build14(){
        if(cfg == null)cfg = new YamlConfiguration();

        List<String> descBuffer = new ArrayList<>();
        HashMap<String, String> sectionDescs = new HashMap<>();
        // Only fields declared on the runtime subclass are scanned, such as those of MainConfig;
        // cfg and file here carry no annotation.
        for(Field f : getClass().getDeclaredFields()) {
            Configurable annotationConfigurable = f.getDeclaredAnnotation(Configurable.class);
            Section annotationSection = f.getDeclaredAnnotation(Section.class);

            // When two fields name the same section, the first comment seen is kept.
            if(annotationSection != null)
                sectionDescs.putIfAbsent(annotationSection.name(), annotationSection.comment());

            // Paths the file already has are skipped, so values it already holds are never
            // overwritten and get no new comment.
            if(annotationConfigurable == null || cfg.contains(annotationConfigurable.path()))continue;
            try {
                f.setAccessible(true);
                // The DESLOC suffix tags each new key so its line can be found in the saved text.
                // The comment buffer is read back in the same order, so the tagged lines must come
                // out in the order the fields were set.
                cfg.set(annotationConfigurable.path() + "DESLOC", f.get(this));
                descBuffer.add(annotationConfigurable.comment());
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // With nothing new to add, the file is neither saved nor rewritten.
        if(descBuffer.size() == 0)return;
        List<String> newLines = new ArrayList<>();
        Iterator<String> descBufferIt = descBuffer.iterator();
        try {
            cfg.save(file);
            List<String> lines = FileUtils.readLines(file, "UTF-8");

            for(String s : lines) {
                // A tagged line such as "  use-TiersDESLOC: true" becomes its comment lines at the
                // same indentation, then "  use-Tiers: true", then an empty line.
                if(s.contains("DESLOC")) {
                    String desc = descBufferIt.next();
                    List<String> descLines = new ArrayList<>();
                    for(String descLine : desc.split("\n")) {
                        descLines.add(String.format("%s# %s", getIndention(s), descLine));
                    }
                    newLines.addAll(descLines);
                    newLines.add(s.replace("DESLOC", ""));
                    newLines.add("");
                }else if(s.endsWith(":")) {
                    if(sectionDescs.containsKey(s.replace(":", ""))) {
                        for(String descLine : sectionDescs.get(s.replace(":", "")).split("\n")) {
                            newLines.add(String.format("%s# %s", getIndention(s), descLine));
                        }
                    }
                    newLines.add(s);
                }else {
                    newLines.add(s);
                }
            }

            FileUtils.writeLines(file, "UTF-8", newLines);
            // Reloading drops the tagged paths from cfg and replaces them with the real keys just
            // written.
            cfg.load(file);
        } catch (InvalidConfigurationException | IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same steps as build14, except that a read or write throwing NoClassDefFoundError is
     * attempted once more.
     */
    public void build(){
        if(cfg == null)cfg = new YamlConfiguration();

        List<String> descBuffer = new ArrayList<>();
        HashMap<String, String> sectionDescs = new HashMap<>();
        for(Field f : getClass().getDeclaredFields()) {
            Configurable annotationConfigurable = f.getDeclaredAnnotation(Configurable.class);
            Section annotationSection = f.getDeclaredAnnotation(Section.class);

            if(annotationSection != null)
                sectionDescs.putIfAbsent(annotationSection.name(), annotationSection.comment());

            if(annotationConfigurable == null || cfg.contains(annotationConfigurable.path()))continue;
            try {
                f.setAccessible(true);
                cfg.set(annotationConfigurable.path() + "DESLOC", f.get(this));
                descBuffer.add(annotationConfigurable.comment());
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if(descBuffer.size() == 0)return;
        List<String> newLines = new ArrayList<>();
        Iterator<String> descBufferIt = descBuffer.iterator();
        try {
            cfg.save(file);
            List<String> lines;
            try {
                lines = FileUtils.readLines(file, "UTF-8");
            } catch (NoClassDefFoundError ignored) {
                lines = FileUtils.readLines(file, "UTF-8");
            }

            for(String s : lines) {
                if(s.contains("DESLOC")) {
                    String desc = descBufferIt.next();
                    List<String> descLines = new ArrayList<>();
                    for(String descLine : desc.split("\n")) {
                        descLines.add(String.format("%s# %s", getIndention(s), descLine));
                    }
                    newLines.addAll(descLines);
                    newLines.add(s.replace("DESLOC", ""));
                    newLines.add("");
                }else if(s.endsWith(":")) {
                    if(sectionDescs.containsKey(s.replace(":", ""))) {
                        for(String descLine : sectionDescs.get(s.replace(":", "")).split("\n")) {
                            newLines.add(String.format("%s# %s", getIndention(s), descLine));
                        }
                    }
                    newLines.add(s);
                }else {
                    newLines.add(s);
                }
            }

            try {
                FileUtils.writeLines(file, "UTF-8", newLines);
            } catch (NoClassDefFoundError ignored) {
                FileUtils.writeLines(file, "UTF-8", newLines);
            }

            cfg.load(file);
        } catch (InvalidConfigurationException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the run of leading spaces. A tab ends the run, and a line made only of spaces gives
     * an empty string because the loop ends without returning.
     */
    private String getIndention(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if(c == ' ') sb.append(' ');
            else return sb.toString();
        }
        return "";
    }

    /**
     * Fields whose path is absent keep their defaults. The raw value from cfg is assigned as is,
     * so its type must fit the field; a mismatch is caught and printed, leaving the field
     * unchanged.
     */
    public void updateValues() {
        for(Field f : getClass().getDeclaredFields()) {
            Configurable ant = f.getDeclaredAnnotation(Configurable.class);
            if(ant == null || !cfg.contains(ant.path()))continue;
            try {
                f.set(this, cfg.get(ant.path()));
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


}
