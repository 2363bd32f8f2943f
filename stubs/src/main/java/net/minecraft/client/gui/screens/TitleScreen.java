// Stand-in for Minecraft's TitleScreen; holds only the members this project calls: it shows its title.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.m_237115_("narrator.screen.title")); }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF1E1E2A);
        graphics.m_280614_(f_96547_, f_96539_, (f_96543_ - f_96547_.m_92852_(f_96539_)) / 2, f_96544_ / 4, 0xFFFFFFFF, true);
    }
}
