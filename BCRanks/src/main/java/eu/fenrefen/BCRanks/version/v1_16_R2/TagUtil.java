/*
 * Stores and reads rank strings under keys formed as "BCRanks." plus a type, so type "Rank" maps
 * to "BCRanks.Rank". createTag writes onto a copy of the given item and returns a new Bukkit item,
 * leaving the argument unchanged. isTagged and getTag each read from a fresh copy.
 */
package eu.fenrefen.BCRanks.version.v1_16_R2;

import eu.fenrefen.BCRanks.bcrfactory.TagFactory;

import java.util.Objects;

import net.minecraft.server.v1_16_R2.ItemStack;
import net.minecraft.server.v1_16_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftItemStack;

public class TagUtil implements TagFactory {

    private ItemStack nmsStack;

    @Override
    public org.bukkit.inventory.ItemStack createTag(String rank, org.bukkit.inventory.ItemStack clone, String type) {
        nmsStack = CraftItemStack.asNMSCopy(clone);
         NBTTagCompound tag;
        if(nmsStack.getTag() == null){
            tag = new NBTTagCompound();
        }else {
            tag = nmsStack.getTag();
        }
        tag.setString("BCRanks." + type, rank);
        nmsStack.setTag(tag);

        return CraftItemStack.asBukkitCopy(nmsStack);
    }

    @Override
    public boolean isTagged(org.bukkit.inventory.ItemStack stack, String type){
        nmsStack = CraftItemStack.asNMSCopy(stack);
        if(nmsStack.getTag() == null) return false;

        return nmsStack.getTag().hasKey("BCRanks." + type);
    }

    @Override
    public String getTag(org.bukkit.inventory.ItemStack stack, String type){
        nmsStack = CraftItemStack.asNMSCopy(stack);
        NBTTagCompound tag = nmsStack.getTag();

        // An item without any compound makes requireNonNull throw NullPointerException rather than
        // return empty text, whereas isTagged returns false in that case.
        return Objects.requireNonNull(tag).getString("BCRanks." + type);
    }

}
