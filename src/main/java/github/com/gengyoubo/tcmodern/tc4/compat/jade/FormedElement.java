/*
 * Shows a formed multiblock structure, identified by a string id, as a 24x24 Jade icon that
 * FormedStructures renders centred in the box and slowly turning.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jade;

import github.com.gengyoubo.tcmodern.tc4.client.FormedStructures;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.phys.Vec2;

import snownee.jade.api.ui.Element;

final class FormedElement extends Element {
    private static final Vec2 SIZE = new Vec2(24, 24);

    private final String id;

    FormedElement(String id) {
        this.id = id;
    }

    @Override
    public Vec2 getSize() {
        return SIZE;
    }

    @Override
    public void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY) {
        // The value from Util is divided by 40 and wrapped into 0 to 360. The angle therefore
        // advances one degree per 40 units and restarts after a full turn.
        float rotation = (Util.m_137550_() / 40.0f) % 360.0f;
        FormedStructures.render(
                guiGraphics,
                id,
                x + SIZE.f_82470_ / 2.0f,
                y + SIZE.f_82471_ / 2.0f,
                SIZE.f_82470_,
                12.0f,
                rotation,
                25.0f);
    }

    @Override
    public String getMessage() {
        return I18n.m_118938_("jei.tc4modern.multiblock." + id);
    }
}
