/*
 * Registers one recipe serializer under tc4modern, so recipes typed
 * tc4modern:legacy_result_smelting are read by LegacyResultSmeltingSerializer.
 */
package github.com.gengyoubo.tcmodern.tc4.init;

import github.com.gengyoubo.tcmodern.tc4.content.LegacyResultSmeltingSerializer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class Tc4RecipeSerializers {
    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS=DeferredRegister.create(Registries.f_256764_,"tc4modern");
    /**
     * The serializer has no fields, so the single instance built here serves every recipe of this
     * type.
     */
    public static final RegistryObject<RecipeSerializer<?>> LEGACY_RESULT_SMELTING=RECIPE_SERIALIZERS.register("legacy_result_smelting",LegacyResultSmeltingSerializer::new);
    private Tc4RecipeSerializers(){}
    public static void register(IEventBus modBus){RECIPE_SERIALIZERS.register(modBus);}
}
