// Stand-in for the original's thaumcraft.common.items.relics.ItemThaumometer: used for USE_TIME ticks it scans (prefix "@")
// what doScan finds: from the player's eyes along the look in steps of 0.1 up to RANGE blocks through the host level the
// player's world views, the first non-air block (which hides what lies behind it) or the first other entity within PAD of
// the line (an item entity stands for its stack). Holds only the members this project calls.
package legacy.thaumcraft.common.items.relics;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.mfcl.api.MfclApi;
import legacy.net.minecraft.entity.player.EntityPlayer;
import legacy.net.minecraft.item.Item;
import legacy.net.minecraft.item.ItemStack;
import legacy.net.minecraft.world.World;
import legacy.thaumcraft.api.research.ScanResult;
import legacy.thaumcraft.common.lib.research.ScanManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ItemThaumometer extends Item {
    static final int USE_TIME = 25;
    static final double RANGE = 10, PAD = 0.5, EYES = 1.62;

    public ItemThaumometer(String key) { super(key); }
    @Override public int getMaxItemUseDuration(ItemStack stack) { return USE_TIME; }

    @Override public ItemStack onEaten(ItemStack stack, World world, EntityPlayer player) {
        ScanResult scan = doScan(stack, world, player, 0);
        if (scan != null) ScanManager.completeScan(player, scan, "@");
        return stack;
    }

    public ScanResult doScan(ItemStack stack, World world, EntityPlayer player, int count) {
        Entity eye = player.host;
        double yaw = Math.toRadians(eye.m_146908_()), pitch = Math.toRadians(eye.m_146909_());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        for (double d = 0; d <= RANGE; d += 0.1) {
            double x = eye.m_20185_() + dx * d, y = eye.m_20186_() + EYES + dy * d, z = eye.m_20189_() + dz * d;
            BlockState state = world.host.m_8055_(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
            if (!state.m_60795_()) return result(state);
            for (Entity entity : world.host.m_45976_(Entity.class, new AABB(x, y, z, x, y, z).m_82400_(PAD)))
                if (entity != eye) return result(entity instanceof ItemEntity item ? item.m_32055_() : entity.m_6095_());
        }
        return null;
    }

    private static ScanResult result(Object host) {
        LegacyRuntime runtime = MfclApi.runtime().orElseThrow();
        LegacyStack stack = runtime.snapshot(runtime.hostRepresentations().of(host));
        return new ScanResult((byte) 1, func_150891_b(REGISTRY.get(stack.key())), stack.metadata(), null, "");
    }
}
