/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package net.minecraft.server.v1_16_R2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values; a missing name reads as "", 0 or false.
 */
public class NBTTagCompound implements Cloneable {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean hasKey(String key) {
        return values.containsKey(key);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    public void setInt(String key, int value) {
        values.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    /**
     * Unlike the game, an int and a boolean never read as each other here: a boolean reads as 0,
     * and a nonzero int reads as false.
     */
    public int getInt(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    @Override
    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.values.putAll(values);
        return copy;
    }
}
