// Stand-in for Forge's event base class Event; holds only the members this project calls.
package net.minecraftforge.eventbus.api;

public class Event {}
