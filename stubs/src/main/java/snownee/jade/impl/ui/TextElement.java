// Stand-in for Jade's text element made by IElementHelper.text; holds only the members this project calls.
package snownee.jade.impl.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;
import snownee.jade.Jade;
import snownee.jade.api.ui.Element;

public final class TextElement extends Element {
    private final Component text;
    public TextElement(Component text) { this.text = text; }
    @Override public Vec2 getSize() { throw new UnsupportedOperationException(Jade.ISSUE); }
    @Override public void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY) { throw new UnsupportedOperationException(Jade.ISSUE); }
    @Override public String getMessage() { return text.getString(); }
}
