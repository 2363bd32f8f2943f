// Stand-in for Minecraft's Fluids, registered into BuiltInRegistries.FLUID; holds only the members this project calls.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Fluids {
    public static final Fluid f_76191_ = reg("empty", new Fluid());
    public static final FlowingFluid f_76193_ = reg("water", new FlowingFluid());
    public static final FlowingFluid f_76195_ = reg("lava", new FlowingFluid());
    private static <T extends Fluid> T reg(String id, T fluid) { return Registry.m_122965_(BuiltInRegistries.f_257020_, new ResourceLocation("minecraft", id), fluid); }
}
