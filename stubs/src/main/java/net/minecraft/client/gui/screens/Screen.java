// Stand-in for Minecraft's Screen; holds only the members this project calls.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    protected final Component f_96539_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;

    protected Screen(Component title) { f_96539_ = title; }

    /**
     * Only sets the font and size; Minecraft's Screen also stores the client and runs init().
     */
    public void m_6575_(Minecraft minecraft, int width, int height) { f_96547_ = minecraft.f_91062_; f_96543_ = width; f_96544_ = height; }
    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
    public boolean m_7043_() { return true; }
}
