// Stand-in for Jade's text element made by IElementHelper.text; holds only the members this project calls.
package snownee.jade.impl.ui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;
import snownee.jade.api.ui.Element;

/**
 * Sized by client font width, height ten; drawn white with a shadow.
 */
public final class TextElement extends Element {
    private final Component text;
    public TextElement(Component text) { this.text = text; }
    @Override public Vec2 getSize() { return new Vec2(Minecraft.m_91087_().f_91062_.m_92852_(text), 10); }
    @Override public void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY) { guiGraphics.m_280614_(Minecraft.m_91087_().f_91062_, text, Math.round(x), Math.round(y) + 1, 0xFFFFFFFF, true); }
    @Override public String getMessage() { return text.getString(); }
}
