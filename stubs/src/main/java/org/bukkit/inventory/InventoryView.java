/* Stand-in for the Minecraft server (Spigot 1.16.3 API), written from the plug-in's calls. */
package org.bukkit.inventory;

/**
 * An inventory as a player has it open, under its title.
 */
public class InventoryView {
    private final Inventory top;
    private final String title;

    public InventoryView(Inventory top, String title) {
        this.top = top;
        this.title = title;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return title;
    }
}
