// Stand-in for Minecraft's ItemTags; holds only the members this project calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_13175_ = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation("minecraft", "wooden_slabs"));
    private ItemTags() {}
}
