// Stand-in for the original Thaumcraft 4 mod class: its id, version and the legacy items and blocks it registers
// (only the keys the code names); holds only the members this project calls.
package legacy.thaumcraft.common;

import legacy.net.minecraft.block.Block;
import legacy.net.minecraft.item.Item;

public final class Thaumcraft {
    public static final String MODID = "Thaumcraft";
    public static final String VERSION = "4.2.3.5";
    private static boolean registered;

    private Thaumcraft() {}

    public static synchronized void preInit() {
        if (registered) return;
        registered = true;
        for (String name : new String[] {"ItemShard", "ItemResource", "ItemThaumometer", "WandCasting", "ItemBathSalts", "ItemInkwell", "ItemThaumonomicon"})
            new Item(MODID + ":" + name);
        for (String name : new String[] {"blockCustomOre", "blockCustomPlant", "blockMagicalLog", "blockMagicalLeaves", "blockTaint", "blockTaintFibres",
                "blockTable", "blockMetalDevice", "blockStoneDevice", "blockCosmeticSolid", "blockAlchemyFurnace", "blockArcaneFurnace", "blockJar",
                "blockAiry", "blockFluidPure"})
            new Block(MODID + ":" + name, true);
    }
}
