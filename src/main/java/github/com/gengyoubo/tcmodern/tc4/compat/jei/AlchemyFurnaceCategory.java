/*
 * Describes a JEI category that shows one input item producing a grid of aspect ingredients. The
 * Recipe record passes its input through m_255036_(1) and freezes its essentia list. setRecipe
 * puts the input slot on the left and lays the essentia out six per row, centred vertically. draw
 * paints an optional parchment backdrop and an arrow between input and output. TYPE identifies
 * this category to JEI.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

final class AlchemyFurnaceCategory implements IRecipeCategory<AlchemyFurnaceCategory.Recipe> {
    record Recipe(ItemStack input, List<JeiAspect> essentia) {
        Recipe {
            input = input.m_255036_(1);
            // List.copyOf gives an unmodifiable list that rejects null elements, so later edits to
            // the caller's list do not reach the display.
            essentia = List.copyOf(essentia);
        }
    }

    static final RecipeType<Recipe> TYPE = RecipeType.create("tc4modern", "alchemy_furnace", Recipe.class);
    static final int MAX_ESSENTIA = 24;

    private static final int PER_ROW = 6;
    private static final int ESSENTIA_X = 52;
    /**
     * This is the row count for MAX_ESSENTIA entries, rounded up: (24 + 5) / 6 = 4.
     */
    private static final int ROWS = (MAX_ESSENTIA + PER_ROW - 1) / PER_ROW;
    private static final int WIDTH = 160;
    private static final int HEIGHT = 80;
    private static final int INPUT_Y = 32;
    private static final int INK = 0xFF505050;

    private final IDrawable icon;

    AlchemyFurnaceCategory(IDrawable icon) {
        this.icon = icon;
    }

    @Override
    public RecipeType<Recipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.tc4modern.alchemy_furnace");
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
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, Recipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 12, INPUT_Y).addItemStack(recipe.input());

        // Rows are rounded up by integer division, so 7 essentia give (7 + 5) / 6 = 2 rows. top
        // centres that block of 18-pixel rows in HEIGHT: (80 - 36 + 2) / 2 = 23.
        int rows = (recipe.essentia().size() + PER_ROW - 1) / PER_ROW;
        int top = (HEIGHT - rows * 18 + 2) / 2;
        for (int i = 0; i < recipe.essentia().size(); i++) {
            // Slot i goes to column i % 6 and row i / 6. Index 7 therefore lands at x = 52 + 18 =
            // 70, y = top + 18.
            builder.addSlot(RecipeIngredientRole.OUTPUT, ESSENTIA_X + i % PER_ROW * 18, top + i / PER_ROW * 18)
                    .addIngredient(JeiAspect.TYPE, recipe.essentia().get(i));
        }
    }

    @Override
    public void draw(Recipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // The parchment is painted only when book art is available, and before the arrow so the
        // arrow sits on top.
        if (TcRecipeCategory.hasBookArt()) {
            TcRecipeCategory.parchment(graphics, WIDTH, HEIGHT);
        }
        graphics.m_280056_(Minecraft.m_91087_().f_91062_, "\u2192", 34, INPUT_Y + 4, INK, false);
    }
}
