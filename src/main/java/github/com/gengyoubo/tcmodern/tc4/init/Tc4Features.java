/*
 * Queues the four world-generation features under the tc4modern namespace; they become live once
 * register is called with the mod event bus. ORES and VEGETATION take NoneFeatureConfiguration.
 * TREE and DECORATION take the Config types from Tc4TreeFeature and Tc4DecorationFeature.
 */
package github.com.gengyoubo.tcmodern.tc4.init;

import github.com.gengyoubo.tcmodern.tc4.world.Tc4DecorationFeature;
import github.com.gengyoubo.tcmodern.tc4.world.Tc4OreFeature;
import github.com.gengyoubo.tcmodern.tc4.world.Tc4TreeFeature;
import github.com.gengyoubo.tcmodern.tc4.world.Tc4VegetationFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class Tc4Features {
    private static final DeferredRegister<Feature<?>> FEATURES=DeferredRegister.create(ForgeRegistries.FEATURES,"tc4modern");
    /**
     * The constructor references are suppliers, so each feature instance is built only when the
     * feature registry fires.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ORES=FEATURES.register("ores",Tc4OreFeature::new);
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> VEGETATION=FEATURES.register("vegetation",Tc4VegetationFeature::new);
    /**
     * Unlike the two entries above, tc4modern:tree and tc4modern:decoration expect configuration
     * shaped by their own Config types.
     */
    public static final RegistryObject<Feature<Tc4TreeFeature.Config>> TREE=FEATURES.register("tree",Tc4TreeFeature::new);
    public static final RegistryObject<Feature<Tc4DecorationFeature.Config>> DECORATION=FEATURES.register("decoration",Tc4DecorationFeature::new);
    private Tc4Features(){}
    public static void register(IEventBus modBus){FEATURES.register(modBus);}
}
