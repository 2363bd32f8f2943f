/*
 * Shows one JEI page per wand conversion: the block on the left, the accepted wands as a catalyst
 * above the middle, and the result on the right. Recipe normalises its stacks when built, and
 * setRecipe places the three slots from the shared X and ROW constants. draw reuses
 * TcRecipeCategory's parchment when the book textures exist and otherwise frames the same three
 * positions, then adds an arrow and two text lines.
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
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Wand conversions: block, one-of-these wands, converted result. */
final class WandConversionCategory implements IRecipeCategory<WandConversionCategory.Recipe> {
    record Recipe(ItemStack block, List<ItemStack> wands, ItemStack result, String note) {
        Recipe {
            // Defensive copies so later caller mutation cannot change the recipe.
            block = block.m_255036_(1);
            // List.copyOf also throws NullPointerException if wands is null or holds a null
            // element.
            wands = List.copyOf(wands);
            result = result.m_255036_(1);
        }
    }

    /**
     * One static type, returned by getRecipeType for every instance of this category.
     */
    static final RecipeType<Recipe> TYPE = RecipeType.create(
            "tc4modern", "wand_conversion", Recipe.class);
    private static final int WIDTH = 160;
    private static final int HEIGHT = 64;
    private static final int ROW = 26;
    private static final int BLOCK_X = 20;
    private static final int WAND_X = 72;
    private static final int RESULT_X = 124;
    private static final int INK = 0xFF505050;

    private final IDrawable icon;

    WandConversionCategory(IDrawable icon) {
        this.icon = icon;
    }

    @Override
    public RecipeType<Recipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.tc4modern.wand_conversion");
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
        builder.addSlot(RecipeIngredientRole.INPUT, BLOCK_X, ROW).addItemStack(recipe.block());
        // The wand slot sits 20 pixels above the row, at y 6, and any one of the listed stacks
        // satisfies it, as its tooltip says; draw's fallback frames use the same offset.
        builder.addSlot(RecipeIngredientRole.CATALYST, WAND_X, ROW - 20)
                .addItemStacks(recipe.wands())
                .addRichTooltipCallback((slot, tooltip) -> tooltip.add(
                        Component.m_237115_("jei.tc4modern.wand.any")));
        builder.addSlot(RecipeIngredientRole.OUTPUT, RESULT_X, ROW).addItemStack(recipe.result());
    }

    @Override
    public void draw(Recipe recipe, IRecipeSlotsView slots, GuiGraphics graphics,
                     double mouseX, double mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;
        if (TcRecipeCategory.hasBookArt()) {
            TcRecipeCategory.parchment(graphics, WIDTH, HEIGHT);
        } else {
            // The wand slot sits above the block-to-result row.
            for (int x : new int[] {BLOCK_X, WAND_X, RESULT_X}) {
                frame(graphics, x, x == WAND_X ? ROW - 20 : ROW);
            }
        }
        // Arrow shaft from x 42 to 116 between the block and result slots, ending in a '>' drawn
        // at x 115.
        graphics.m_280509_(42, 33, 116, 35, INK);
        graphics.m_280056_(font, ">", 115, 30, INK, false);

        // Both text lines are centred on WIDTH / 2. The note is a translation key taken from the
        // recipe and is limited to WIDTH - 8 before centring, while the click text is not limited.
        String click = Component.m_237115_("jei.tc4modern.wand.click").getString();
        graphics.m_280056_(font, click, WIDTH / 2 - font.m_92895_(click) / 2, 38, INK, false);
        String note = font.m_92834_(Component.m_237115_(recipe.note()).getString(), WIDTH - 8);
        graphics.m_280056_(font, note, (WIDTH - font.m_92895_(note)) / 2, 52, INK, false);
    }

    /**
     * Same frame as TcRecipeCategory's: a one-pixel border around a 16-pixel slot at x, y.
     */
    private static void frame(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF777777);
        graphics.m_280509_(x, y, x + 16, y + 16, 0xFFE8E8E8);
    }
}
