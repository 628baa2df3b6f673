/*
 * Builds a tagged item in three steps: itemTagBuilder copies a Bukkit item into a server-side
 * stack and takes its compound, the setData overloads write named boolean, string or int entries
 * into that compound, and build attaches it and returns a new Bukkit copy. itemTagBuilder must be
 * called first, since the other methods use the fields it fills.
 */
package eu.fenrefen.BCRanks.version.v1_16_R2;

import eu.fenrefen.BCRanks.bcrfactory.ItemTagFactory;

import net.minecraft.server.v1_16_R2.ItemStack;
import net.minecraft.server.v1_16_R2.NBTTagCompound;

import org.bukkit.craftbukkit.v1_16_R2.inventory.CraftItemStack;

public class ItemTagBuilder implements ItemTagFactory {

    private ItemStack nmsStack;
    private NBTTagCompound tag;

    @Override
    public ItemTagBuilder itemTagBuilder(org.bukkit.inventory.ItemStack item){
        nmsStack = CraftItemStack.asNMSCopy(item);
        // Reusing the existing compound keeps entries the item already carries.
        tag = nmsStack.getTag() == null ? new NBTTagCompound() : nmsStack.getTag();
        return this;
    }
    @Override
    public ItemTagFactory setData(String name, boolean value){
        tag.setBoolean(name, value);
        return this;
    }
    @Override
    public ItemTagFactory setData(String name, String value){
        tag.setString(name, value);
        return this;
    }
    @Override
    public ItemTagFactory setData(String name, int value){
        tag.setInt(name, value);
        return this;
    }
    @Override
    public org.bukkit.inventory.ItemStack build(){
        // A freshly created compound is not yet attached to the stack
        nmsStack.setTag(tag);
        return CraftItemStack.asBukkitCopy(nmsStack);
    }

}
