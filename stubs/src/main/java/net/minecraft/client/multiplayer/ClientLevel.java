// Stand-in for Minecraft's ClientLevel; holds only the members this project calls. Client worlds come with issue 3.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public abstract class ClientLevel extends Level {
    protected ClientLevel(RegistryAccess registries, RecipeManager recipes, RandomSource random) { super(registries, recipes, random); }
}
