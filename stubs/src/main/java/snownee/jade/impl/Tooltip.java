// Stand-in for Jade's tooltip (lines of elements beside an icon) with its drawing; holds only the members this project calls.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;
import snownee.jade.api.ITooltip;
import snownee.jade.api.ui.IElement;
import snownee.jade.impl.ui.TextElement;

/**
 * Holds rows of elements and an optional icon; draw sizes the box from the widest row and summed
 * row heights, then lays out the icon left of the rows.
 */
public final class Tooltip implements ITooltip {
    public final List<List<IElement>> lines = new ArrayList<>();
    public IElement icon;

    @Override public void add(Component component) { add(new TextElement(component)); }
    @Override public void add(IElement element) { add(List.of(element)); }
    @Override public void add(List<IElement> elements) { lines.add(new ArrayList<>(elements)); }
    @Override public void append(IElement element) { if (lines.isEmpty()) add(element); else lines.get(lines.size() - 1).add(element); }

    // Draws the box centred on centreX from top down: the icon on the left, each line's elements side by side.
    public void draw(GuiGraphics graphics, float centreX, float top) {
        float width = 0, height = 0, iconWidth = icon == null ? 0 : icon.getSize().f_82470_ + 3;
        for (List<IElement> line : lines) {
            width = Math.max(width, (float) line.stream().mapToDouble(e -> e.getSize().f_82470_).sum());
            height += lineHeight(line);
        }
        if (icon != null) height = Math.max(height, icon.getSize().f_82471_);
        float left = centreX - (iconWidth + width) / 2, y = top;
        graphics.m_280509_(Math.round(left) - 4, Math.round(top) - 4, Math.round(left + iconWidth + width) + 4, Math.round(top + height) + 4, 0xC0100010);
        if (icon != null) render(graphics, icon, left, top);
        for (List<IElement> line : lines) {
            float x = left + iconWidth;
            for (IElement element : line) { render(graphics, element, x, y); x += element.getSize().f_82470_; }
            y += lineHeight(line);
        }
    }

    private static float lineHeight(List<IElement> line) { return (float) line.stream().mapToDouble(e -> e.getSize().f_82471_).max().orElse(0); }
    private static void render(GuiGraphics graphics, IElement element, float x, float y) {
        Vec2 size = element.getSize(), shift = element.getTranslation();
        element.render(graphics, x + shift.f_82470_, y + shift.f_82471_, x + size.f_82470_, y + size.f_82471_);
    }
}
