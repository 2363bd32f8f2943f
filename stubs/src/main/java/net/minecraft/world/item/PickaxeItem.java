// Stand-in for Minecraft's PickaxeItem (DiggerItem's harvest check with Forge's tier sorting by the needs_*_tool
// tags); holds only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class PickaxeItem extends TieredItem {
    public PickaxeItem(Tier tier, Properties properties) { super(tier, properties); }
    @Override public boolean m_8096_(BlockState state) {
        if (!state.m_204336_(tag("mineable/pickaxe"))) return false;
        int needed = state.m_204336_(tag("needs_diamond_tool")) ? 3 : state.m_204336_(tag("needs_iron_tool")) ? 2 : state.m_204336_(tag("needs_stone_tool")) ? 1 : 0;
        return tier.m_6604_() >= needed;
    }
    private static TagKey<Block> tag(String path) { return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", path)); }
}
