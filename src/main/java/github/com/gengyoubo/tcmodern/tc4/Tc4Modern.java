/*
 * Wires the mod into Forge as it is constructed. Block, item, creative-tab, recipe-serializer and
 * feature registries go onto the mod event bus, and two lifecycle listeners are attached.
 * Installers for aspects, scan defaults, worldgen and languages are handed to
 * TcModernApi.whenReady. Curios compatibility is set up during common setup, but only when Curios
 * is loaded. Original recipes are loaded at load-complete, and only if a runtime is present by
 * then.
 */
package github.com.gengyoubo.tcmodern.tc4;

import com.mojang.logging.LogUtils;

import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.tc4.compat.curios.Tc4CuriosCompat;
import github.com.gengyoubo.tcmodern.tc4.compat.lang.Tc4LegacyLanguages;
import github.com.gengyoubo.tcmodern.tc4.compat.scan.Tc4ScanDefaults;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Aspects;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Blocks;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4CreativeTabs;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Features;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Items;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4RecipeSerializers;
import github.com.gengyoubo.tcmodern.tc4.recipe.Tc4RecipeLoader;
import github.com.gengyoubo.tcmodern.tc4.world.Tc4ModernWorldgen;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Original-compatible Thaumcraft 4 content inside the modern Forge/Legacy Support runtime. */
@Mod(Tc4Modern.MOD_ID)
public final class Tc4Modern {
    public static final String MOD_ID = "tc4modern";

    public Tc4Modern(FMLJavaModLoadingContext context) {
        IEventBus bus = context.getModEventBus();
        Tc4Blocks.register(bus);
        Tc4Items.register(bus);
        Tc4CreativeTabs.register(bus);
        Tc4RecipeSerializers.register(bus);
        Tc4Features.register(bus);
        bus.addListener(this::commonSetup);
        bus.addListener(this::loadComplete);
        // Installers are not called here; each is passed to whenReady and takes the runtime as its
        // argument, as the logging lambda below does with runtime.sourceVersion().
        TcModernApi.whenReady(Tc4Aspects::install);
        TcModernApi.whenReady(Tc4ScanDefaults::install);
        TcModernApi.whenReady(Tc4ModernWorldgen::install);
        TcModernApi.whenReady(Tc4LegacyLanguages::install);
        TcModernApi.whenReady(runtime -> LogUtils.getLogger().info(
                "TC4: Modern connected to original Thaumcraft through MFCL (legacy {}).",
                runtime.sourceVersion()));
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Without Curios the method returns before anything is enqueued, so
        // Tc4CuriosCompat.install is never invoked.
        if (!ModList.get().isLoaded("curios")) {
            LogUtils.getLogger().info(
                    "TC4: Modern did not detect Curios; leaving the original Baubles slot system unchanged.");
            return;
        }
        // enqueueWork defers the install until after the parallel setup work, running it on the
        // main thread.
        event.enqueueWork(Tc4CuriosCompat::install);
    }

    /** Loads the original recipes once the legacy runtime is available. */
    private void loadComplete(FMLLoadCompleteEvent event) {
        // If runtime() is empty at this point, no recipes are loaded and this listener does not
        // try again.
        event.enqueueWork(() -> TcModernApi.runtime().ifPresent(Tc4RecipeLoader::load));
    }
}
