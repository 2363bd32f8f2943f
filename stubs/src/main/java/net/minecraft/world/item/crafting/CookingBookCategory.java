// Stand-in for Minecraft's CookingBookCategory; holds only the members this project calls.
package net.minecraft.world.item.crafting;

import net.minecraft.util.StringRepresentable;

public enum CookingBookCategory implements StringRepresentable {
    FOOD("food"), BLOCKS("blocks"), MISC("misc");
    public static final StringRepresentable.EnumCodec<CookingBookCategory> f_244271_ = StringRepresentable.m_216439_(CookingBookCategory::values);
    private final String name;
    CookingBookCategory(String name) { this.name = name; }
    @Override public String m_7912_() { return name; }
}
