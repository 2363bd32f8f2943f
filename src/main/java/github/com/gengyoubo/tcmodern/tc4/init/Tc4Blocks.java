/*
 * Queues the deepslate ore blocks under the tc4modern namespace, and through ore adds a matching
 * BlockItem for each to Tc4Items.ITEMS under the same id. Entries become live once register is
 * called with the mod event bus.
 */
package github.com.gengyoubo.tcmodern.tc4.init;

import github.com.gengyoubo.tcmodern.tc4.content.DeepslateLegacyOreBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class Tc4Blocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "tc4modern");
    /**
     * Metadata 0 is stored but never read for drops, since a CINNABAR block never builds a legacy
     * stack.
     */
    public static final RegistryObject<Block> DEEPSLATE_CINNABAR_ORE = ore("deepslate_cinnabar_ore", DeepslateLegacyOreBlock.Drop.CINNABAR, 0);
    /**
     * The six infused stones share the INFUSED legacy key and differ only by metadata 0 to 5.
     */
    public static final RegistryObject<Block> DEEPSLATE_AIR_INFUSED_STONE = ore("deepslate_air_infused_stone", DeepslateLegacyOreBlock.Drop.INFUSED, 0);
    public static final RegistryObject<Block> DEEPSLATE_FIRE_INFUSED_STONE = ore("deepslate_fire_infused_stone", DeepslateLegacyOreBlock.Drop.INFUSED, 1);
    public static final RegistryObject<Block> DEEPSLATE_WATER_INFUSED_STONE = ore("deepslate_water_infused_stone", DeepslateLegacyOreBlock.Drop.INFUSED, 2);
    public static final RegistryObject<Block> DEEPSLATE_EARTH_INFUSED_STONE = ore("deepslate_earth_infused_stone", DeepslateLegacyOreBlock.Drop.INFUSED, 3);
    public static final RegistryObject<Block> DEEPSLATE_ORDER_INFUSED_STONE = ore("deepslate_order_infused_stone", DeepslateLegacyOreBlock.Drop.INFUSED, 4);
    public static final RegistryObject<Block> DEEPSLATE_ENTROPY_INFUSED_STONE = ore("deepslate_entropy_infused_stone", DeepslateLegacyOreBlock.Drop.INFUSED, 5);
    /**
     * Amber uses metadata 6 with the AMBER legacy key.
     */
    public static final RegistryObject<Block> DEEPSLATE_AMBER_BEARING_STONE = ore("deepslate_amber_bearing_stone", DeepslateLegacyOreBlock.Drop.AMBER, 6);
    private Tc4Blocks(){}
    public static void register(IEventBus modBus){ BLOCKS.register(modBus); }
    /**
     * The item entry is added while this class initializes, so Tc4Blocks must be loaded before the
     * item registry fires. block.get() stays inside the supplier because the block exists only
     * after block registration has run.
     */
    private static RegistryObject<Block> ore(String id, DeepslateLegacyOreBlock.Drop drop, int metadata){ RegistryObject<Block> block=BLOCKS.register(id, () -> new DeepslateLegacyOreBlock(drop, metadata)); Tc4Items.ITEMS.register(id, () -> new BlockItem(block.get(), new Item.Properties())); return block; }
}
