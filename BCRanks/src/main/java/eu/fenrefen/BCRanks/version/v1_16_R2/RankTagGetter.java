/*
 * Reads named entries from an item's tag data. Each call converts the Bukkit item to a server-side
 * copy and stores it in the shared nmsStack field, which therefore holds only the most recent
 * conversion. isTagged tells whether any rank-related key is present, and the getters each read
 * one entry by name.
 */
package eu.fenrefen.BCRanks.version.v1_16_R2;

import eu.fenrefen.BCRanks.bcrfactory.RankTagFactory;

import net.minecraft.server.v1_16_R2.ItemStack;
import net.minecraft.server.v1_16_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftItemStack;

public class RankTagGetter implements RankTagFactory {

    private ItemStack nmsStack;

    @Override
    public boolean isTagged(org.bukkit.inventory.ItemStack item){
        nmsStack = CraftItemStack.asNMSCopy(item);
        // An item with no compound at all cannot carry any of the three keys.
        if (nmsStack.getTag() == null) return false;
        return nmsStack.getTag().hasKey("Permission") || nmsStack.getTag().hasKey("RankName") || nmsStack.getTag().hasKey("RequiredRank");
    }
    @Override
    public boolean getBooleanDoesNotEqualIC(org.bukkit.inventory.ItemStack stack, String name, String value){
        nmsStack = CraftItemStack.asNMSCopy(stack);
        // Returns true when the stored string differs from value ignoring case, so a stored "VIP"
        // checked against "vip" gives false.
        NBTTagCompound tag = nmsStack.getTag();
        return !tag.getString(name).equalsIgnoreCase(value);
    }

    @Override
    public String getString(org.bukkit.inventory.ItemStack stack, String name){
        nmsStack = CraftItemStack.asNMSCopy(stack);
        NBTTagCompound tag = nmsStack.getTag();

        return tag.getString(name);
    }
    @Override
    public boolean getBoolean(org.bukkit.inventory.ItemStack stack, String name){
        nmsStack = CraftItemStack.asNMSCopy(stack);
        NBTTagCompound tag = nmsStack.getTag();

        return tag.getBoolean(name);
    }
    @Override
    public int getInt(org.bukkit.inventory.ItemStack stack, String name){
        nmsStack = CraftItemStack.asNMSCopy(stack);
        NBTTagCompound tag = nmsStack.getTag();

        return tag.getInt(name);
    }

}
