/*
 * Holds GUI values read once at construction from the plugin's settings and config, and records
 * the latest instance as a static singleton. coolFormat shortens a number with a K, M, B or T
 * suffix, and setGlassPane fills every inventory slot with the placeholder stack.
 */
package eu.fenrefen.BCRanks.Global;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Utils implements BCInterface {
    private ItemStack inventoryPlaceHolderItem;
    private ItemStack connectionTimed;
    private ItemStack connectioncustom;
    private String connectName;
    private String customName;
    private String timedName;
    private int inventSize;
    private int timedSize;

    public String getConnectName() {
        return connectName;
    }
    public void setConnectName(String connectName) {
        this.connectName = connectName;
    }

    public String getCustomName() {
        return customName;
    }
    private void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getTimedName() {
        return timedName;
    }
    private void setTimedName(String timedName) {
        this.timedName = timedName;
    }
    /**
     * Suffix per recursion depth: index 0 is thousands, and each further step divides by another
     * 1000.
     */
    private char[] c = new char[]{'K', 'M', 'B', 'T'};
    /**
     * Set by each constructor call, so getInstance returns null before the first Utils is built
     * and the latest one afterward.
     */
    private static Utils instance = null;

    public Utils() {
        instance = this;
        inventoryPlaceHolderItem = bc.getSettings().getItemStack("PlaceHolder-Stack.display-item");
        //Custom name
        setCustomName(bc.Color(bc.getConfig().getString("Settings.custom-gui-name")));
        // getInt yields 0 when the path is absent.
        inventSize = bc.getConfig().getInt("Settings.inventory-size");
    }





    /**
     * Divides by 1000 and recurses with the next suffix while the result is 1000 or more. Example:
     * 1500 gives d 1.5, not round and under 9.99, so "1.5K"; 12000 gives 12, which is round, so
     * "12K"; 2500000 gives 2500, which recurses to 2.5 and "2.5M". A value needing a fifth suffix
     * indexes past c and throws ArrayIndexOutOfBoundsException.
     */
    public String coolFormat(double n, int iteraction) {
        double d = ((n / 100) / 10.0);
        boolean isRound = (d * 10) % 10 == 0;//true if the decimal part is equal to 0 (then it's trimmed anyway)
        return (d < 1000? //this determines the class, i.e. 'k', 'm' etc
                ((d > 99.9 || isRound || (!isRound && d > 9.99)? //this decides whether to trim the decimals
                        (int) d * 10 / 10 : d + "" // (int) d * 10 / 10 drops the decimal
                ) + "" + c[iteraction])
                : coolFormat(d, iteraction+1));

    }

    /**
     * Every slot gets the same stack reference; if no display-item was stored, the placeholder is
     * null and the slots are cleared.
     */
    public void setGlassPane(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, getInventoryPlaceHolderItem());
        }
    }
    public ItemStack getInventoryPlaceHolderItem() {
        return inventoryPlaceHolderItem;
    }


    public int getInventSize() {
        return inventSize;
    }
    public void setPlaceHolder(ItemStack stack) {
        inventoryPlaceHolderItem = stack;
    }
    public static Utils getInstance() {
        return instance;
    }
}
