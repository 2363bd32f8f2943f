// Stand-in for Forge's FMLCommonSetupEvent; holds only the members this project calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {}
