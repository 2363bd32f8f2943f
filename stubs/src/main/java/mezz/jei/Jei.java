// Stand-in JEI runtime (stand-in-internal): keeps the @JeiPlugin instances the loader hands over and, started as JEI starts
// when the player joins a world, runs them in JEI's order (subtypes, ingredients, categories, recipes, catalysts, then
// onRuntimeAvailable) and serves what they registered: ingredients, recipe lookups by focus, recipe layouts and the recipes
// screen; holds only the members this project calls.
package mezz.jei;

import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IModIngredientRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IIngredientManager;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public final class Jei implements IJeiRuntime, IJeiHelpers, IGuiHelper, IFocusFactory, IRecipeManager, IRecipesGui, IIngredientManager,
        ISubtypeRegistration, IModIngredientRegistration, IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration {
    public record Focus<V>(RecipeIngredientRole role, IIngredientType<V> type, V ingredient) implements IFocus<V> {}
    private static final List<IModPlugin> PLUGINS = new ArrayList<>();
    private static final IFocusGroup NO_FOCUS = new IFocusGroup() {};
    private final Map<Item, IIngredientSubtypeInterpreter<ItemStack>> subtypes = new HashMap<>();
    private final Map<Class<?>, IIngredientHelper<?>> helpers = new HashMap<>();
    private final Map<Class<?>, IIngredientRenderer<?>> renderers = new HashMap<>();
    private final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<ResourceLocation, List<Object>> recipes = new HashMap<>();
    private final Map<ResourceLocation, List<ItemStack>> catalysts = new HashMap<>();
    private List<ItemStack> items;

    private Jei() {}
    public static synchronized void register(IModPlugin plugin) { PLUGINS.add(plugin); }

    public static synchronized Jei start() {
        Jei jei = new Jei();
        // Plugins run in JEI's order, but here a plugin that throws stops the whole start, while
        // JEI logs the failure and goes on; hooks that JEI also calls along the way, such as GUI
        // handler and recipe transfer registration, are absent.
        for (IModPlugin plugin : PLUGINS) plugin.registerItemSubtypes(jei);
        for (IModPlugin plugin : PLUGINS) plugin.registerIngredients(jei);
        for (IModPlugin plugin : PLUGINS) plugin.registerCategories(jei);
        for (IModPlugin plugin : PLUGINS) plugin.registerRecipes(jei);
        for (IModPlugin plugin : PLUGINS) plugin.registerRecipeCatalysts(jei);
        for (IModPlugin plugin : PLUGINS) plugin.onRuntimeAvailable(jei);
        return jei;
    }

    @Override public void registerSubtypeInterpreter(Item item, IIngredientSubtypeInterpreter<ItemStack> interpreter) { subtypes.put(item, interpreter); }
    /**
     * The collection of all ingredients is ignored, so unlike in JEI these ingredients never reach
     * an ingredient list; only the helper and renderer are kept, keyed by the ingredient's class.
     */
    @Override public <V> void register(IIngredientType<V> type, Collection<V> all, IIngredientHelper<V> helper, IIngredientRenderer<V> renderer) {
        helpers.put(type.getIngredientClass(), helper);
        renderers.put(type.getIngredientClass(), renderer);
    }
    /**
     * A second category with the same uid silently replaces the first here, whereas JEI rejects
     * the duplicate with an exception.
     */
    @Override public void addRecipeCategories(IRecipeCategory<?>... added) { for (IRecipeCategory<?> category : added) categories.put(category.getRecipeType().uid(), category); }
    @Override public <T> void addRecipes(RecipeType<T> type, List<T> added) { recipes.computeIfAbsent(type.uid(), uid -> new ArrayList<>()).addAll(added); }
    @Override public void addRecipeCatalyst(ItemStack stack, RecipeType<?>... types) { for (RecipeType<?> type : types) catalysts.computeIfAbsent(type.uid(), uid -> new ArrayList<>()).add(stack.m_41777_()); }
    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IIngredientManager getIngredientManager() { return this; }
    @Override public IRecipeManager getRecipeManager() { return this; }
    @Override public IRecipesGui getRecipesGui() { return this; }
    @Override public IGuiHelper getGuiHelper() { return this; }
    @Override public IFocusFactory getFocusFactory() { return this; }
    @Override public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> type, V ingredient) { return new Focus<>(role, type, ingredient); }
    @Override public IFocusGroup getEmptyFocusGroup() { return NO_FOCUS; }

    // Every creative tab's stacks (legacy subtypes come in the runtime's tab), then each registered item not listed yet; one per unique id.
    @Override public synchronized Collection<ItemStack> getAllItemStacks() {
        if (items != null) return items;
        Map<String, ItemStack> found = new LinkedHashMap<>();
        Stream.concat(BuiltInRegistries.f_279662_.m_6579_().stream().flatMap(tab -> tab.getValue().items().stream()),
                BuiltInRegistries.f_257033_.m_6579_().stream().map(item -> new ItemStack(item.getValue())))
                .filter(stack -> !stack.m_41619_()).forEach(stack -> found.putIfAbsent(uid(stack), stack));
        return items = List.copyOf(found.values());
    }

    // An ingredient's identity: item id plus its subtype, fluid id, or the registered helper's unique id.
    @SuppressWarnings("unchecked")
    public String uid(Object ingredient) {
        if (ingredient instanceof ItemStack stack) {
            IIngredientSubtypeInterpreter<ItemStack> subtype = subtypes.get(stack.m_41720_());
            return BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()) + (subtype == null ? "" : "#" + subtype.apply(stack, UidContext.Ingredient));
        }
        if (ingredient instanceof FluidStack fluid) return "fluid:" + BuiltInRegistries.f_257020_.m_7981_(fluid.getFluid());
        IIngredientHelper<Object> helper = (IIngredientHelper<Object>) helpers.get(ingredient.getClass());
        if (helper == null) throw new IllegalArgumentException("Unregistered ingredient " + ingredient);
        return helper.getUniqueId(ingredient, UidContext.Ingredient);
    }

    @SuppressWarnings("unchecked")
    public IIngredientRenderer<Object> renderer(Object ingredient) { return (IIngredientRenderer<Object>) renderers.get(ingredient.getClass()); }

    @Override public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        return new IDrawable() {
            @Override public int getWidth() { return 16; }
            @Override public int getHeight() { return 16; }
            @Override public void draw(GuiGraphics graphics, int x, int y) { Layout.ingredient(Jei.this, graphics, ingredient, x, y); }
        };
    }

    @SuppressWarnings("unchecked")
    @Override public <T> IRecipeCategory<T> getRecipeCategory(RecipeType<T> type) {
        IRecipeCategory<?> category = categories.get(type.uid());
        if (category == null) throw new IllegalArgumentException("Unknown recipe type " + type.uid());
        return (IRecipeCategory<T>) category;
    }

    @Override public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> type) { return lookup(type, List.of()); }

    // Without focuses every recipe of the type; with them, those whose laid-out slots hold a focused ingredient in its role.
    @SuppressWarnings("unchecked")
    private <R> IRecipeLookup<R> lookup(RecipeType<R> type, List<IFocus<?>> focuses) {
        return new IRecipeLookup<>() {
            @Override public IRecipeLookup<R> limitFocus(Collection<? extends IFocus<?>> more) { return lookup(type, Stream.concat(focuses.stream(), more.stream()).toList()); }
            @Override public Stream<R> get() {
                IRecipeCategory<R> category = getRecipeCategory(type);
                return recipes.getOrDefault(type.uid(), List.of()).stream().map(recipe -> (R) recipe).filter(recipe -> focuses.isEmpty()
                        || layout(category, recipe, getEmptyFocusGroup()).map(layout -> focuses.stream().anyMatch(focus -> layout.holds((Focus<?>) focus))).orElse(false));
            }
        };
    }

    @Override public <T> Optional<IRecipeLayoutDrawable<T>> createRecipeLayoutDrawable(IRecipeCategory<T> category, T recipe, IFocusGroup focus) {
        return layout(category, recipe, focus).map(layout -> (IRecipeLayoutDrawable<T>) layout);
    }

    public <T> Optional<Layout<T>> layout(IRecipeCategory<T> category, T recipe, IFocusGroup focus) {
        Layout<T> layout = new Layout<>(this, category, recipe);
        try {
            category.setRecipe(layout, recipe, focus);
            category.createRecipeExtras(layout, recipe, focus);
            return Optional.of(layout);
        } catch (RuntimeException failure) {
            LogUtils.getLogger().error("JEI: cannot lay out {} recipe {}", category.getRecipeType().uid(), recipe, failure);
            return Optional.empty();
        }
    }

    // Opens the recipes screen on the first recipe of the first type that has one.
    @SuppressWarnings("unchecked")
    @Override public void showTypes(List<RecipeType<?>> types) {
        // Unlike JEI's recipes screen, which has a tab for each type and pages of recipes, only
        // the first recipe of the first type that has any is shown; if no type has a recipe,
        // nothing opens.
        for (RecipeType<?> type : types) {
            List<Object> found = recipes.getOrDefault(type.uid(), List.of());
            if (found.isEmpty()) continue;
            IRecipeCategory<Object> category = (IRecipeCategory<Object>) getRecipeCategory(type);
            Minecraft.m_91087_().m_91152_(new RecipesScreen(this, category, layout(category, found.get(0), getEmptyFocusGroup()).orElse(null),
                    catalysts.getOrDefault(type.uid(), List.of())));
            return;
        }
    }
}
