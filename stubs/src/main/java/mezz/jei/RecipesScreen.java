// Stand-in for JEI's recipes screen (stand-in-internal): the category's icon and title, its catalysts and the page of one recipe,
// scaled to fit the window; holds only the members this project calls.
package mezz.jei;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;

final class RecipesScreen extends Screen {
    private final Jei jei;
    private final IRecipeCategory<?> category;
    private final Layout<?> layout;
    private final List<ItemStack> catalysts;

    RecipesScreen(Jei jei, IRecipeCategory<?> category, Layout<?> layout, List<ItemStack> catalysts) {
        super(category.getTitle());
        this.jei = jei;
        this.category = category;
        this.layout = layout;
        this.catalysts = catalysts;
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int width = category.getWidth(), height = category.getHeight();
        // One page is drawn at a whole-number zoom that fits the window, without the tabs, paging
        // or tooltips of JEI's screen.
        int scale = Math.max(1, Math.min(f_96543_ / (width + 40), f_96544_ / (height + 32)));
        int left = (f_96543_ - width * scale) / 2, top = (f_96544_ - height * scale) / 2;
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF101010);
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(left, top, 0);
        pose.m_85841_(scale, scale, 1);
        graphics.m_280509_(-4, -22, width + 4, height + 4, 0xFFC6C6C6);
        category.getIcon().draw(graphics, -2, -20);
        graphics.m_280614_(f_96547_, f_96539_, 16, -16, 0xFF404040, false);
        for (int i = 0; i < catalysts.size(); i++) {
            graphics.m_280509_(-26, i * 18 - 1, -8, i * 18 + 17, 0xFFC6C6C6);
            Layout.ingredient(jei, graphics, catalysts.get(i), -25, i * 18);
        }
        if (layout != null) layout.draw(graphics, 0, 0, (mouseX - left) / (double) scale, (mouseY - top) / (double) scale);
        pose.m_85849_();
    }
}
