// Stand-in for Forge's FMLClientSetupEvent; holds only the members this project calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {}
