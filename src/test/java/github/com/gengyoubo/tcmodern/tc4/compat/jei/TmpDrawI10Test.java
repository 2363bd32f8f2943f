package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import github.com.gengyoubo.tcmodern.tc4.Started;
import com.mojang.blaze3d.platform.InputConstants;
import java.io.File;
import java.util.List;
import mezz.jei.Jei;
import mezz.jei.api.gui.inputs.IJeiInputHandler;
import mezz.jei.api.gui.inputs.IJeiUserInput;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

class TmpDrawI10Test {
    @Test void draw() throws Exception {
        Started.load();
        Minecraft mc = new Minecraft(new File("/tmp/i10tmp"));
        Jei jei = Jei.start();
        var r = jei.createRecipeLookup(MultiblockCategory.TYPE).get().filter(x -> x.id().equals("thaumatorium")).findFirst().get();
        IJeiInputHandler v = jei.layout(jei.getRecipeCategory(MultiblockCategory.TYPE), r, jei.getEmptyFocusGroup()).get().inputHandlers.get(0);
        IJeiUserInput click = new IJeiUserInput() { public InputConstants.Key getKey() { return new InputConstants.Key(InputConstants.Type.MOUSE, 0); } public boolean isSimulate() { return false; } };
        var f = v.getClass().getDeclaredField("layer"); f.setAccessible(true);
        var g = v.getClass().getDeclaredField("formed"); g.setAccessible(true);
        var p = v.getClass().getDeclaredField("pitch"); p.setAccessible(true);
        System.out.println("caption " + v.handleInput(2, 72, click) + " layer " + f.get(v));
        System.out.println("toggle " + v.handleInput(94, 72, click) + " formed " + g.get(v) + " scroll " + v.handleMouseScrolled(1,1,1));
        System.out.println("drag " + v.handleMouseDragged(1, 1, null, 3, 100) + " pitch " + p.get(v));
    }
}
