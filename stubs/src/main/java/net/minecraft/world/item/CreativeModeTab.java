// Stand-in for Minecraft's CreativeModeTab (with Forge's builder()); holds only the members this project calls, plus
// the stand-in-internal items() that runs the tab's displayItems generator and returns what it lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;
    private CreativeModeTab(Builder b) { title = b.title; generator = b.generator; }
    public static Builder builder() { return new Builder(); }
    public Component m_40786_() { return title; }
    public List<ItemStack> items() { List<ItemStack> out = new ArrayList<>(); generator.m_257865_(new ItemDisplayParameters(), out::add); return out; }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator generator = (params, output) -> {};
        public Builder m_257941_(Component title) { this.title = title; return this; }
        /**
         * The icon supplier is ignored and never called in this stub, whereas Minecraft keeps it
         * to draw the tab's icon.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
    public interface DisplayItemsGenerator { void m_257865_(ItemDisplayParameters params, Output output); }
    public record ItemDisplayParameters() {}
    public interface Output {
        void m_246342_(ItemStack stack);
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }
}
