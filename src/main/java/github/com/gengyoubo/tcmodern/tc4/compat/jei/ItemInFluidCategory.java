/*
 * Builds a JEI category for turning one item into another by dropping it into a fluid. Recipe
 * passes both stacks through m_255036_(1). setRecipe lays out the item, a 1000-unit stack of
 * Fluids.f_76193_ and the result on one row, attaches tooltip hints to both inputs, and adds an
 * extra input that only JEI's lookup sees. draw then paints the connecting arrows from filled
 * rectangles and centres two lines of translated text below the row.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;

final class ItemInFluidCategory implements IRecipeCategory<ItemInFluidCategory.Recipe> {
    record Recipe(ItemStack ingredient, ItemStack result) {
        Recipe {
            ingredient = ingredient.m_255036_(1);
            result = result.m_255036_(1);
        }
    }

    static final RecipeType<Recipe> TYPE =
            RecipeType.create("tc4modern", "item_in_fluid", Recipe.class);

    private static final int WIDTH = 160;
    private static final int HEIGHT = 82;
    private static final int ITEM_X = 22;
    private static final int WATER_X = 70;
    private static final int RESULT_X = 126;
    private static final int ROW = 32;
    private static final int INK = 0xFF505050;

    private final IDrawable icon;

    ItemInFluidCategory(IDrawable icon) {
        this.icon = icon;
    }

    @Override
    public RecipeType<Recipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.tc4modern.item_in_fluid");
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
    public ResourceLocation getRegistryName(Recipe recipe) {
        // Every recipe in this category returns this same name, whatever its stacks.
        return ResourceLocation.fromNamespaceAndPath("tc4modern", "purifying_fluid");
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, Recipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, ITEM_X, ROW)
                .setStandardSlotBackground()
                .addItemStack(recipe.ingredient())
                .addRichTooltipCallback((slot, tooltip) -> tooltip.add(
                        Component.m_237115_("jei.tc4modern.item_in_fluid.stack")));

        // The tooltip reuses the translation key that draw also prints below the row.
        builder.addSlot(RecipeIngredientRole.INPUT, WATER_X, ROW)
                .setStandardSlotBackground()
                .addFluidStack(Fluids.f_76193_, 1_000L)
                .addRichTooltipCallback((slot, tooltip) -> tooltip.add(
                        Component.m_237115_("jei.tc4modern.item_in_fluid.source")));

        // Hidden extra input, not shown in a slot.
        builder.addInvisibleIngredients(RecipeIngredientRole.INPUT).addItemStack(new ItemStack(Items.f_42447_));

        builder.addSlot(RecipeIngredientRole.OUTPUT, RESULT_X, ROW)
                .setOutputSlotBackground()
                .addItemStack(recipe.result());
    }

    @Override
    public void draw(Recipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        // Arrow from the item down into the water slot, then an arrow to the result.
        graphics.m_280509_(29, 12, 32, 28, INK);
        // The first rectangle rises from the item slot at x 29-32. This one runs across at y 12-15
        // to x 80, and the next drops at x 77-80 down to y 28 above the water slot.
        graphics.m_280509_(29, 12, 80, 15, INK);
        graphics.m_280509_(77, 12, 80, 28, INK);
        // Each pass moves down one pixel and trims one pixel from each side. The rows shrink from
        // 73-84 (width 11) to 77-80 (width 3), forming a downward head that ends at y 28.
        for (int i = 0; i < 5; i++) {
            graphics.m_280509_(73 + i, 23 + i, 84 - i, 24 + i, INK);
        }
        // Horizontal shaft from x 94 to 118 at y 39-42, leading toward the result slot at x 126.
        graphics.m_280509_(94, 39, 118, 42, INK);
        // Each one-pixel column loses a pixel at top and bottom: x 113 spans y 34-47 and x 118
        // spans y 39-42. Together they form a head pointing right.
        for (int i = 0; i < 6; i++) {
            graphics.m_280509_(113 + i, 34 + i, 114 + i, 47 - i, INK);
        }
        centered(graphics, "jei.tc4modern.item_in_fluid.source", 57);
        centered(graphics, "jei.tc4modern.item_in_fluid.wait", 69);
    }

    private static void centered(GuiGraphics graphics, String key, int y) {
        Font font = Minecraft.m_91087_().f_91062_;
        // The text goes through m_92834_ with a limit of WIDTH - 8 = 152 before m_92895_ measures
        // it. The offset (WIDTH - measured) / 2 then centres it, so a 100-pixel line starts at x
        // 30.
        String text = font.m_92834_(Component.m_237115_(key).getString(), WIDTH - 8);
        graphics.m_280056_(font, text, (WIDTH - font.m_92895_(text)) / 2, y, INK, false);
    }
}
