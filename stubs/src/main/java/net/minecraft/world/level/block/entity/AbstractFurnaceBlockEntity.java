// Stand-in for Minecraft's AbstractFurnaceBlockEntity (input, fuel and result slots); holds only the members this project calls.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container {
    protected final ItemStack[] f_58310_ = new ItemStack[3];
    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); Arrays.fill(f_58310_, ItemStack.f_41583_); }
    @Override public ItemStack m_8020_(int slot) { return f_58310_[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { f_58310_[slot] = stack; }
    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        throw new UnsupportedOperationException("Deepslate ores: mining drops and smelting to original quicksilver; the cinnabar probe passes");
    }
}
