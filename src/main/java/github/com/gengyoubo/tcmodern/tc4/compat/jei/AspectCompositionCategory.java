/*
 * Defines a JEI category whose recipes are the aspects themselves: each aspect is shown as its
 * first two components combining into it. setRecipe resolves the components by tag through
 * JeiAspect.of, so a tag missing from the catalog still displays as a placeholder aspect. draw
 * places a plus sign and an arrow between the three slots on an optional parchment backdrop. The
 * category icon is looked up from JeiAspect's catalog at draw time.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

final class AspectCompositionCategory implements IRecipeCategory<TcAspect> {
    static final RecipeType<TcAspect> TYPE =
            RecipeType.create("tc4modern", "aspect_composition", TcAspect.class);

    private static final int WIDTH = 120;
    private static final int HEIGHT = 34;
    private static final int SLOT_Y = 9;
    private static final int INK = 0xFF505050;

    @Override
    public RecipeType<TcAspect> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.tc4modern.aspect_composition");
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public ResourceLocation getRegistryName(TcAspect aspect) {
        // Each aspect recipe is named after its tag, using the same "aspect/" path form that
        // JeiAspect.Helper uses for the ingredient.
        return ResourceLocation.fromNamespaceAndPath("tc4modern", "aspect/" + aspect.tag());
    }

    @Override
    public IDrawable getIcon() {
        return new IDrawable() {
            @Override
            public int getWidth() {
                return 16;
            }

            @Override
            public int getHeight() {
                return 16;
            }

            @Override
            public void draw(GuiGraphics graphics, int x, int y) {
                // The catalog is read on every draw, so the icon follows whatever
                // JeiAspect.catalog last installed. If there is no non-primal aspect, nothing is
                // drawn.
                JeiAspect.all().stream()
                        .filter(aspect -> !aspect.primal())
                        .findFirst()
                        .ifPresent(aspect -> JeiAspect.renderIcon(graphics, aspect, x, y));
            }
        };
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, TcAspect aspect, IFocusGroup focuses) {
        // The aspect must have at least two components, since get(1) throws otherwise. Any third
        // component is not shown.
        builder.addSlot(RecipeIngredientRole.INPUT, 16, SLOT_Y)
                .addIngredient(JeiAspect.TYPE, JeiAspect.of(aspect.components().get(0)));
        builder.addSlot(RecipeIngredientRole.INPUT, 48, SLOT_Y)
                .addIngredient(JeiAspect.TYPE, JeiAspect.of(aspect.components().get(1)));
        // The output uses amount 0, so the renderer draws no count and the tooltip omits the
        // multiplier.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 88, SLOT_Y)
                .addIngredient(JeiAspect.TYPE, new JeiAspect(aspect, 0));
    }

    @Override
    public void draw(TcAspect aspect, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        if (TcRecipeCategory.hasBookArt()) {
            TcRecipeCategory.parchment(graphics, WIDTH, HEIGHT);
        }
        Font font = Minecraft.m_91087_().f_91062_;
        // The + at x 37 sits between the slots at 16 and 48, and the arrow at 68 sits before the
        // output at 88. Both are lowered 4 pixels from the slot row.
        graphics.m_280056_(font, "+", 37, SLOT_Y + 4, INK, false);
        graphics.m_280056_(font, "\u2192", 68, SLOT_Y + 4, INK, false);
    }
}
