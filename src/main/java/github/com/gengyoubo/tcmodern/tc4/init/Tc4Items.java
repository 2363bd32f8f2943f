/*
 * Holds the item register for the tc4modern namespace; it declares no entries of its own here.
 */
package github.com.gengyoubo.tcmodern.tc4.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class Tc4Items {
    /**
     * It is package-private so Tc4Blocks can add ore items and Tc4CreativeTabs can list them.
     */
    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tc4modern");
    private Tc4Items(){}
    public static void register(IEventBus modBus){ ITEMS.register(modBus); }
}
