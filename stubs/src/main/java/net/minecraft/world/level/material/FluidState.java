// Stand-in for Minecraft's FluidState; holds only the members this project calls.
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid fluid;
    FluidState(Fluid fluid) { this.fluid = fluid; }
    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
}
