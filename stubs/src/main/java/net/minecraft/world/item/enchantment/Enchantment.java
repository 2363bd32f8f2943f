// Stand-in for Minecraft's Enchantment (the registry value; levels live in the stack's tag); holds only the members
// this project calls.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
