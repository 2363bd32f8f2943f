// Stand-in for Minecraft's Items: air, a BlockItem for every vanilla block Blocks registers (none for liquids and wall
// variants, as in vanilla), and the vanilla items this project names; holds only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    static {
        for (Block block : BuiltInRegistries.f_256975_) {
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
            if (id.m_135827_().equals("minecraft") && !(block instanceof LiquidBlock) && !id.m_135815_().equals("air") && !id.m_135815_().contains("wall_")) register(id.m_135815_(), new BlockItem(block, new Item.Properties()));
        }
    }
    public static final Item f_41997_ = block("bookshelf");
    public static final Item f_41995_ = block("bricks");
    public static final Item f_42544_ = block("cauldron");
    public static final Item f_41960_ = block("crafting_table");
    public static final Item f_41962_ = block("furnace");
    public static final Item f_41914_ = block("oak_slab");
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    /**
     * End crystal, both buckets and the debug stick are plain Items in this stub, so they lack the
     * use behaviour of Minecraft's own classes for them.
     */
    public static final Item f_42729_ = register("end_crystal", new Item(new Item.Properties()));
    public static final Item f_42447_ = register("water_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42448_ = register("lava_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42422_ = register("wooden_pickaxe", new PickaxeItem(Tiers.WOOD, new Item.Properties()));
    public static final Item f_42427_ = register("stone_pickaxe", new PickaxeItem(Tiers.STONE, new Item.Properties()));
    public static final Item f_42385_ = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, new Item.Properties()));
    public static final Item f_42390_ = register("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, new Item.Properties()));
    static {
        register("apple", new Item(new Item.Properties().m_41489_(new FoodProperties(4))));
        register("debug_stick", new Item(new Item.Properties().m_41487_(1)));
    }
    /**
     * A name with no registered block falls back to a plain Item rather than a BlockItem as in
     * Minecraft.
     */
    private static Item block(String id) { Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", id)); return item != null ? item : register(id, new Item(new Item.Properties())); }
    private static Item register(String id, Item item) { return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", id), item); }
}
