/*
 * Marks items with a tier string under the fixed key "BCRanks.Tier", the same key TagUtil builds
 * for type "Tier". setTag copies the item, adds or overwrites that entry in the existing or a new
 * compound, and returns a new Bukkit item. isTagged and getTag read that key from a fresh copy.
 */
package eu.fenrefen.BCRanks.version.v1_16_R2;

import eu.fenrefen.BCRanks.bcrfactory.TierCreationFactory;

import java.util.Objects;

import net.minecraft.server.v1_16_R2.ItemStack;
import net.minecraft.server.v1_16_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftItemStack;

public class TierTagCreator implements TierCreationFactory {

    private ItemStack nmsStack;

    @Override
    public org.bukkit.inventory.ItemStack setTag(org.bukkit.inventory.ItemStack item, String tier){
        nmsStack = CraftItemStack.asNMSCopy(item);
        NBTTagCompound tag;
        if(nmsStack.getTag() == null){
            tag = new NBTTagCompound();
        }else {
            tag = nmsStack.getTag();
        }
        tag.setString("BCRanks.Tier", tier);
        // A newly made compound has to be set on the stack, or the tier would be missing from the
        // returned copy.
        nmsStack.setTag(tag);
        return CraftItemStack.asBukkitCopy(nmsStack);
    }

    @Override
    public boolean isTagged(org.bukkit.inventory.ItemStack stack){
        nmsStack = CraftItemStack.asNMSCopy(stack);
        if(nmsStack.getTag() == null) return false;

        return nmsStack.getTag().hasKey("BCRanks.Tier");
    }
    @Override
    public String getTag(org.bukkit.inventory.ItemStack stack){
        nmsStack = CraftItemStack.asNMSCopy(stack);
        NBTTagCompound tag = nmsStack.getTag();

        return Objects.requireNonNull(tag).getString("BCRanks.Tier");
    }
}
