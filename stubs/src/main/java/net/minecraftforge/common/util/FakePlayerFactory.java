// Stand-in for Forge's FakePlayerFactory; holds only the members this project calls.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    public static FakePlayer getMinecraft(ServerLevel level) {
        throw new UnsupportedOperationException("Deepslate ores: mining drops and smelting to original quicksilver; the cinnabar probe passes");
    }
}
