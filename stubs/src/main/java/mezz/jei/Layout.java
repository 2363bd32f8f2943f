// Stand-in for JEI's recipe layout (stand-in-internal): the slots, widgets and input handlers a category's setRecipe and
// createRecipeExtras build, and the page they draw; holds only the members this project calls.
package mezz.jei;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.inputs.IJeiInputHandler;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.IRecipeWidget;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

public final class Layout<T> implements IRecipeLayoutBuilder, IRecipeExtrasBuilder, IRecipeSlotsView, IRecipeLayoutDrawable<T> {
    public static final class Slot implements IRecipeSlotBuilder {
        public final RecipeIngredientRole role;
        public final int x, y;
        public final boolean visible;
        public final List<Object> ingredients = new ArrayList<>();
        public String background = "";

        Slot(RecipeIngredientRole role, int x, int y, boolean visible) { this.role = role; this.x = x; this.y = y; this.visible = visible; }
        @Override public <I> IRecipeSlotBuilder addIngredient(IIngredientType<I> type, I ingredient) { ingredients.add(ingredient); return this; }
        @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { ingredients.add(stack); return this; }
        @Override public IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks) { ingredients.addAll(stacks); return this; }
        @Override public IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount) { ingredients.add(new FluidStack(fluid, (int) amount)); return this; }
        /**
         * The callback is dropped, so the extra tooltip lines JEI adds on hover never appear.
         */
        @Override public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback callback) { return this; }
        @Override public IRecipeSlotBuilder setStandardSlotBackground() { background = "standard"; return this; }
        @Override public IRecipeSlotBuilder setOutputSlotBackground() { background = "output"; return this; }
    }

    private final Jei jei;
    private final IRecipeCategory<T> category;
    private final T recipe;
    public final List<Slot> slots = new ArrayList<>();
    public final List<IRecipeWidget> widgets = new ArrayList<>();
    public final List<IJeiInputHandler> inputHandlers = new ArrayList<>();
    public boolean shapeless;

    Layout(Jei jei, IRecipeCategory<T> category, T recipe) { this.jei = jei; this.category = category; this.recipe = recipe; }
    @Override public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) { return add(new Slot(role, x, y, true)); }
    @Override public IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role) { return add(new Slot(role, 0, 0, false)); }
    /**
     * Only the flag is set; JEI also draws its shapeless icon on the page.
     */
    @Override public void setShapeless() { shapeless = true; }
    @Override public void addWidget(IRecipeWidget widget) { widgets.add(widget); }
    @Override public void addInputHandler(IJeiInputHandler handler) { inputHandlers.add(handler); }
    private Slot add(Slot slot) { slots.add(slot); return slot; }

    boolean holds(Jei.Focus<?> focus) {
        String uid = jei.uid(focus.ingredient());
        return slots.stream().anyMatch(slot -> slot.role == focus.role() && slot.ingredients.stream().anyMatch(held -> jei.uid(held).equals(uid)));
    }

    // The page at (x, y): the category's drawing, each visible slot's first ingredient over its background, then the widgets.
    void draw(GuiGraphics graphics, int x, int y, double mouseX, double mouseY) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 0);
        category.draw(recipe, this, graphics, mouseX - x, mouseY - y);
        for (Slot slot : slots) {
            if (!slot.background.isEmpty()) graphics.m_280509_(slot.x - 1, slot.y - 1, slot.x + 17, slot.y + 17, slot.background.equals("output") ? 0xFF8B8B8B : 0xFF373737);
            // Only the slot's first ingredient is drawn, while JEI cycles through a slot's
            // ingredients over time.
            if (slot.visible && !slot.ingredients.isEmpty()) ingredient(jei, graphics, slot.ingredients.get(0), slot.x, slot.y);
        }
        for (IRecipeWidget widget : widgets) {
            ScreenPosition at = widget.getPosition();
            pose.m_85836_();
            pose.m_252880_(at.x(), at.y(), 0);
            widget.drawWidget(graphics, mouseX - x - at.x(), mouseY - y - at.y());
            pose.m_85849_();
        }
        pose.m_85849_();
    }

    // An item draws its item texture, a fluid its still texture, any other ingredient through its registered renderer.
    static void ingredient(Jei jei, GuiGraphics graphics, Object ingredient, int x, int y) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0);
        ResourceLocation id = ingredient instanceof ItemStack stack ? BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())
                : ingredient instanceof FluidStack fluid ? BuiltInRegistries.f_257020_.m_7981_(fluid.getFluid()) : null;
        // Items are drawn from a flat texture path built from their id, not rendered from their
        // model as JEI does.
        if (id != null) graphics.m_280411_(new ResourceLocation(id.m_135827_(), (ingredient instanceof ItemStack ? "textures/item/" : "textures/block/")
                + id.m_135815_() + (ingredient instanceof ItemStack ? ".png" : "_still.png")), 0, 0, 16, 16, 0, 0, 16, 16, 16, 16);
        else jei.renderer(ingredient).render(graphics, ingredient);
        graphics.m_280168_().m_85849_();
    }
}
