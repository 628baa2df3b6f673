/*
 * Collects a display name, lore and an optional tier through a chain of setters that each return
 * the builder. build then writes the meta onto the stack and returns either that stack or the
 * tagged one.
 */
package eu.fenrefen.BCRanks.bcrutilities.ItemFactory;

import eu.fenrefen.BCRanks.bcrinterfaces.BCInterface;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds a menu icon. Name and lore are coloured with the plugin's Color; addTag marks the icon as
 * the given tier's, through the version's TierCreationFactory.
 */
public class ItemBuilder implements BCInterface {

    private ItemStack item;
    /**
     * The meta is fetched once in the constructor, and the setters edit only this copy. Nothing
     * reaches the item until build calls setItemMeta.
     */
    private ItemMeta meta;
    private String tier;

    public ItemBuilder(ItemStack item) {
        this.item = item;
        this.meta = item.getItemMeta();
    }

    public ItemBuilder(Material material) {
        this(new ItemStack(material));
    }

    public ItemBuilder setName(String name) {
        meta.setDisplayName(bc.Color(name));
        return this;
    }

    public ItemBuilder setLore(List<String> lore) {
        List<String> colored = new ArrayList<>();
        for (String line : lore) {
            colored.add(bc.Color(line));
        }
        meta.setLore(colored);
        return this;
    }

    /**
     * This only remembers the tier. The tag is applied in build after the meta is set, so setTag
     * receives the named item with its lore.
     */
    public ItemBuilder addTag(String tier) {
        this.tier = tier;
        return this;
    }

    public ItemStack build() {
        item.setItemMeta(meta);
        return tier == null ? item : bc.getCreationFactory().setTag(item, tier);
    }
}
