// Stand-in for Minecraft's LocalPlayer; holds only the members this project calls. Client players come with issue 3.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class LocalPlayer extends Player {
    protected LocalPlayer(Level level, BlockPos pos, float yRot, GameProfile profile) { super(level, pos, yRot, profile); }
}
