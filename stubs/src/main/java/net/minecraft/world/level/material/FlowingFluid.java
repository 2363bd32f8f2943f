// Stand-in for Minecraft's FlowingFluid; holds only the members this project calls.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
}
