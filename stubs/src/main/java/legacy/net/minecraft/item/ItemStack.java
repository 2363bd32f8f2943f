// Stand-in for the legacy net.minecraft.item.ItemStack (its NBT kept as SNBT text); holds only the members this project calls.
package legacy.net.minecraft.item;

public class ItemStack {
    public final Item item;
    public int stackSize, itemDamage;
    public String tag;

    public ItemStack(Item item, int stackSize, int itemDamage, String tag) { this.item = item; this.stackSize = stackSize; this.itemDamage = itemDamage; this.tag = tag; }
    public Item func_77973_b() { return item; }
    @Override public String toString() { return stackSize + "x" + item + "@" + itemDamage + tag; }
}
