package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import github.com.gengyoubo.tcmodern.tc4.Started;
import java.io.File;
import java.util.List;
import mezz.jei.Jei;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import org.junit.jupiter.api.Test;

class TmpDrawI10Test {
    @Test void draw() throws Exception {
        Started.load();
        Minecraft mc = new Minecraft(new File("/tmp/i10tmp"));
        Jei jei = Jei.start();
        int i = 0;
        for (RecipeType<?> type : List.of(AspectCompositionCategory.TYPE, AlchemyFurnaceCategory.TYPE, WandConversionCategory.TYPE, MultiblockCategory.TYPE)) {
            jei.showTypes(List.of(type));
            mc.f_91080_.m_88315_(new GuiGraphics(mc, new MultiBufferSource.BufferSource()), -1, -1, 0);
            javax.imageio.ImageIO.write(mc.m_91385_().image, "png", new File("/tmp/i10tmp/" + (i++) + ".png"));
        }
    }
}
