/*
 * Draws one aspect as an 18x18 Jade element: the aspect icon offset one pixel inside the box and,
 * when the amount is positive, the amount as shadowed white text at the lower right. getMessage
 * gives the aspect name followed by the amount.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jade;

import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;
import github.com.gengyoubo.tcmodern.tc4.client.AspectIcons;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.Vec2;

import snownee.jade.api.ui.Element;

final class AspectElement extends Element {
    private static final Vec2 SIZE = new Vec2(18, 18);

    private final TcAspect aspect;
    private final int amount;

    AspectElement(TcAspect aspect, int amount) {
        this.aspect = aspect;
        this.amount = amount;
    }

    @Override
    public Vec2 getSize() {
        return SIZE;
    }

    @Override
    public void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY) {
        AspectIcons.render(guiGraphics, aspect, Math.round(x + 1), Math.round(y + 1));
        // A zero or negative amount draws the icon alone. The named tooltip layout passes 0 here
        // because it prints the amount as text beside the icon.
        if (amount <= 0) {
            return;
        }

        Font font = Minecraft.m_91087_().f_91062_;
        String formattedAmount = Integer.toString(amount);
        // Draw the count above the aspect icon.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0, 0, 200);
        // The text's x is x + 18 minus the font's measure of the string, so it ends at the
        // element's right edge. For example, a 12-pixel-wide string at x = 100 starts at 106.
        guiGraphics.m_280056_(
                font,
                formattedAmount,
                Math.round(x + 18 - font.m_92895_(formattedAmount)),
                Math.round(y + 10),
                0xFFFFFFFF,
                true);
        guiGraphics.m_280168_().m_85849_();
    }

    @Override
    public String getMessage() {
        return AspectIcons.name(aspect.tag()) + " " + amount;
    }
}
