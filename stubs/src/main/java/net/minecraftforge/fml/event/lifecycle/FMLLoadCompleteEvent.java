// Stand-in for Forge's FMLLoadCompleteEvent; holds only the members this project calls.
package net.minecraftforge.fml.event.lifecycle;

public class FMLLoadCompleteEvent extends ParallelDispatchEvent {}
