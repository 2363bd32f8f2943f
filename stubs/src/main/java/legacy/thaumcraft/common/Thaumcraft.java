// Stand-in for the original Thaumcraft 4 mod class: its id, version and the legacy items and blocks it registers
// (only the keys the code names), their aspect tags and recipes; holds only the members this project calls.
package legacy.thaumcraft.common;

import legacy.net.minecraft.block.Block;
import legacy.net.minecraft.item.Item;
import legacy.thaumcraft.common.tiles.TileEssentiaReservoir;
import legacy.thaumcraft.common.tiles.TileJarFillable;
import legacy.thaumcraft.common.tiles.TileNode;
import legacy.thaumcraft.common.tiles.TileThaumatorium;
import legacy.thaumcraft.common.items.armor.ItemGoggles;
import legacy.thaumcraft.common.items.relics.ItemThaumometer;
import legacy.thaumcraft.common.items.baubles.ItemAmuletVis;
import legacy.thaumcraft.common.items.baubles.ItemGirdleRunic;
import legacy.thaumcraft.common.items.baubles.ItemRingRunic;
import legacy.thaumcraft.common.config.ConfigAspects;
import legacy.thaumcraft.common.config.ConfigRecipes;

public final class Thaumcraft {
    public static final String MODID = "Thaumcraft";
    public static final String VERSION = "4.2.3.5";
    /**
     * This is always a plain CommonProxy, whereas the real mod's field is filled by FML's sided
     * proxy injection and holds a client proxy on the client.
     */
    public static CommonProxy proxy = new CommonProxy();
    private static boolean registered;

    private Thaumcraft() {}

    /**
     * The real preInit is an FML event handler that takes the pre-init event. This one takes no
     * argument, does the item and block registration together with the aspect and recipe setup,
     * and returns at once on any later call.
     */
    public static synchronized void preInit() {
        if (registered) return;
        registered = true;
        for (String name : new String[] {"ItemShard", "ItemResource", "WandCasting", "ItemBathSalts", "ItemInkwell", "ItemThaumonomicon"})
            new Item(MODID + ":" + name);
        new ItemThaumometer(MODID + ":ItemThaumometer");
        new ItemGoggles(MODID + ":ItemGoggles");
        new ItemAmuletVis(MODID + ":ItemAmuletVis");
        new ItemRingRunic(MODID + ":ItemRingRunic");
        new ItemGirdleRunic(MODID + ":ItemGirdleRunic");
        for (String name : new String[] {"blockCustomOre", "blockCustomPlant", "blockMagicalLog", "blockMagicalLeaves", "blockTaint", "blockTaintFibres",
                "blockTable", "blockMetalDevice", "blockStoneDevice", "blockCosmeticSolid", "blockAlchemyFurnace", "blockArcaneFurnace", "blockJar",
                "blockAiry", "blockFluidPure", "blockEssentiaReservoir"})
            new Block(MODID + ":" + name, true);
        Block.REGISTRY.get(MODID + ":blockJar").tiles.put(0, TileJarFillable::new);
        Block.REGISTRY.get(MODID + ":blockEssentiaReservoir").tiles.put(0, TileEssentiaReservoir::new);
        Block.REGISTRY.get(MODID + ":blockJar").tiles.put(2, TileNode::new);
        Block.REGISTRY.get(MODID + ":blockAiry").tiles.put(0, TileNode::new);
        Block.REGISTRY.get(MODID + ":blockMetalDevice").tiles.put(10, TileThaumatorium::new);
        for (String row : "ItemShard 0 1 2 3 4 5 6;ItemResource 0 1 2 3 4;blockCustomOre 0 1 2 3 4 5 6 7;blockTable 0 15;blockMetalDevice 0 1 3 9;blockStoneDevice 0 1 2;blockCosmeticSolid 6 7".split(";")) {
            String[] cell = row.split(" ");
            Item.REGISTRY.get(MODID + ":" + cell[0]).subtypes = java.util.Arrays.stream(cell, 1, cell.length).mapToInt(Integer::parseInt).toArray();
        }
        ConfigAspects.init();
        ConfigRecipes.init();
    }
}
