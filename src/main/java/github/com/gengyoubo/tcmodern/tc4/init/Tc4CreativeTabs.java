/*
 * Registers a single creative tab titled by the itemGroup.tc4modern translation key, using the
 * deepslate cinnabar ore as its icon.
 */
package github.com.gengyoubo.tcmodern.tc4.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class Tc4CreativeTabs {
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "tc4modern");
    /**
     * The display lambda lists every entry of Tc4Items.ITEMS, so each ore item added by Tc4Blocks
     * appears without being named here.
     */
    public static final RegistryObject<CreativeModeTab> CONTENT = TABS.register("content", () -> CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup.tc4modern")).m_257737_(() -> new ItemStack(Tc4Blocks.DEEPSLATE_CINNABAR_ORE.get())).m_257501_((params, output) -> Tc4Items.ITEMS.getEntries().forEach(item -> output.m_246326_(item.get()))).m_257652_());
    private Tc4CreativeTabs(){}
    public static void register(IEventBus modBus){ TABS.register(modBus); }
}
