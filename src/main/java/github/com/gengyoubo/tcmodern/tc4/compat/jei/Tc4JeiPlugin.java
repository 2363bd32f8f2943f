/*
 * Registers Thaumcraft 4 content with JEI by reading it from the legacy runtime that
 * TcModernApi.runtime() supplies and turning it into JEI ingredients, categories, recipes and
 * catalysts. Each registration hook that needs the runtime skips its work, or registers nothing,
 * when the runtime is absent. registerIngredients fills the JeiAspect catalog, and registerRecipes
 * later reads it through JeiAspect.all() and JeiAspect.of. Legacy stacks become modern ItemStacks
 * through JeiRecipeConverter.map, and modern stacks go back through runtime.mappings().toLegacy.
 * When the tc4modern.jeiSmokeTest system property is set, onRuntimeAvailable hands JeiSmokeProbe a
 * check that rebuilds layouts and focus lookups for one category per index.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;
import github.com.gengyoubo.tcmodern.api.aspect.TcItemAspects;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipes;
import github.com.gengyoubo.tcmodern.tc4.client.testing.JeiSmokeProbe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.forge.ForgeTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IModIngredientRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

@JeiPlugin
public final class Tc4JeiPlugin implements IModPlugin {
    /**
     * The three recipe types shared by the recipe categories and the smoke check; indexes 0, 1 and
     * 2 of the check pick ARCANE, CRUCIBLE and INFUSION in this order.
     */
    static final RecipeType<JeiTcRecipe> ARCANE =
            RecipeType.create("tc4modern", "arcane", JeiTcRecipe.class);
    static final RecipeType<JeiTcRecipe> CRUCIBLE =
            RecipeType.create("tc4modern", "crucible", JeiTcRecipe.class);
    static final RecipeType<JeiTcRecipe> INFUSION =
            RecipeType.create("tc4modern", "infusion", JeiTcRecipe.class);
    /**
     * Legacy item key that wands() compares against each stack's snapshot key.
     */
    private static final String WAND = "Thaumcraft:WandCasting";
    /**
     * Metadata-0 wand with an explicit cap and rod tag, used as the fallback wand and as a
     * catalyst for wand conversions and multiblocks.
     */
    private static final LegacyStack IRON_WOOD_WAND =
            new LegacyStack(WAND, 0, 1, "{cap:\"iron\",rod:\"wood\"}");

    @Override public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("tc4modern", "jei");
    }

    @Override public void onRuntimeAvailable(IJeiRuntime runtime) {
        // Boolean.getBoolean is true only for a system property equal to "true", so normal runs
        // return before any probe is registered.
        if (!Boolean.getBoolean("tc4modern.jeiSmokeTest")) return;
        // The probe calls back with an index and receives a recipe count. A thrown
        // IllegalStateException reports which check failed.
        JeiSmokeProbe.ready(index -> {
            // Index 3 runs the bath salts check. Any index above 3 makes List.get below throw
            // IndexOutOfBoundsException.
            if (index == 3) return checkItemInFluid(runtime);
            var type = List.of(ARCANE, CRUCIBLE, INFUSION).get(index);
            var manager = runtime.getRecipeManager();
            var recipes = manager.createRecipeLookup(type).get().toList();
            // An empty category counts as a failure, so each recipe type must have at least one
            // converted recipe when the check runs.
            if (recipes.isEmpty()) throw new IllegalStateException("No JEI recipes for " + type);
            var category = manager.getRecipeCategory(type);
            var focus = runtime.getJeiHelpers().getFocusFactory().getEmptyFocusGroup();
            // For each recipe, the layout must build with no focus. Lookups focused on its output,
            // on its first input and on its first aspect must each return a recipe with the same
            // source id; results are matched by id rather than by instance.
            for (var recipe : recipes) {
                if (manager.createRecipeLayoutDrawable(category, recipe, focus).isEmpty())
                    throw new IllegalStateException("JEI could not build layout for "
                            + recipe.source().id());
                var factory = runtime.getJeiHelpers().getFocusFactory();
                var output = factory.createFocus(
                        RecipeIngredientRole.OUTPUT,
                        VanillaTypes.ITEM_STACK, recipe.output());
                if (manager.createRecipeLookup(type).limitFocus(List.of(output)).get().noneMatch(found ->
                        found.source().id().equals(recipe.source().id())))
                    throw new IllegalStateException("JEI recipe lookup failed for " + recipe.source().id());
                // Takes the first stack of the first non-empty input slot; orElseThrow throws
                // NoSuchElementException when every slot is empty.
                var first = recipe.inputs().stream().filter(slot -> !slot.isEmpty())
                        .findFirst().orElseThrow().get(0);
                var input = factory.createFocus(
                        RecipeIngredientRole.INPUT,
                        VanillaTypes.ITEM_STACK, first);
                if (manager.createRecipeLookup(type).limitFocus(List.of(input)).get().noneMatch(found ->
                        found.source().id().equals(recipe.source().id())))
                    throw new IllegalStateException("JEI usage lookup failed for " + recipe.source().id());
                // Recipes without an aspect cost skip the aspect lookup, since get(0) would have
                // nothing to read.
                if (!recipe.source().aspects().isEmpty()) {
                    var cost = factory.createFocus(
                            RecipeIngredientRole.INPUT,
                            JeiAspect.TYPE, JeiAspect.of(recipe.source().aspects().get(0).tag()));
                    if (manager.createRecipeLookup(type).limitFocus(List.of(cost)).get().noneMatch(found ->
                            found.source().id().equals(recipe.source().id())))
                        throw new IllegalStateException("JEI aspect usage lookup failed for "
                                + recipe.source().id());
                }
            }
            // Aspect compositions are checked only in the run for index 0, next to the arcane
            // recipes.
            if (index == 0) {
                var compounds = manager.createRecipeLookup(AspectCompositionCategory.TYPE).get().toList();
                if (compounds.isEmpty()) throw new IllegalStateException("No aspect compositions");
                var factory = runtime.getJeiHelpers().getFocusFactory();
                var composition = manager.getRecipeCategory(AspectCompositionCategory.TYPE);
                for (var compound : compounds) {
                    if (manager.createRecipeLayoutDrawable(composition, compound, focus).isEmpty())
                        throw new IllegalStateException("JEI could not build composition layout for "
                                + compound.tag());
                    // registerRecipes keeps only aspects with exactly two components, so get(0)
                    // always has an element here; the lookup must return this exact composition.
                    var part = factory.createFocus(
                            RecipeIngredientRole.INPUT,
                            JeiAspect.TYPE, JeiAspect.of(compound.components().get(0)));
                    if (manager.createRecipeLookup(AspectCompositionCategory.TYPE)
                            .limitFocus(List.of(part)).get()
                            .noneMatch(compound::equals))
                        throw new IllegalStateException("JEI composition usage lookup failed for "
                                + compound.tag());
                }
            }
            // Opens the recipes GUI on the checked type, then returns the recipe count to the
            // probe.
            runtime.getRecipesGui().showTypes(List.of(type));
            return recipes.size();
        });
    }

    /**
     * Every legacy item key with the "Thaumcraft:" prefix is mapped as a metadata-0 stack.
     * registered.add returns false for an Item already seen, so each Item gets at most one subtype
     * interpreter. Keys that do not map are skipped.
     */
    @Override public void registerItemSubtypes(ISubtypeRegistration registration) {
        TcModernApi.runtime().ifPresent(runtime -> {
            var registered = new HashSet<Item>();
            // An empty stack list and empty wildcard set are enough for plain single-stack mapping
            // here.
            var converter = new JeiRecipeConverter(runtime, List.of(), Set.of());
            for (var key : runtime.registryKeys(LegacyRuntime.Registry.ITEM)) {
                if (!key.startsWith("Thaumcraft:")) continue;
                converter.map(new LegacyStack(key, 0, 1, "")).ifPresent(stack -> {
                    if (registered.add(stack.m_41720_())) registration
                            .registerSubtypeInterpreter(stack.m_41720_(), (ingredient, context) ->
                                    subtype(ingredient));
                });
            }
        });
    }

    /**
     * Returns "metadata:snbt" for the mapped legacy stack, e.g. metadata 3 with snbt "{}" gives
     * "3:{}". For a damageable item the metadata is written as 0. A missing runtime, an
     * unmapped stack or any RuntimeException yields "", so all such stacks share one subtype.
     */
    private static String subtype(ItemStack stack) {
        return TcModernApi.runtime().map(runtime -> {
            try {
                // Display name and repair cost don't count towards the subtype.
                var clean = stack.m_41777_();
                if (clean.m_41782_()) {
                    clean.m_41783_().m_128473_("display");
                    clean.m_41783_().m_128473_("RepairCost");
                }
                // The modern stack is mapped back to a legacy stack and snapshotted, so JEI tells
                // stacks apart by legacy metadata and NBT.
                return runtime.mappings().toLegacy("mfcl:item_stack", clean)
                        .map(runtime::snapshot)
                        .map(old -> (stack.m_41763_() ? 0 : old.metadata()) + ":" + old.snbt())
                        .orElse("");
            } catch (RuntimeException unsupported) {
                return "";
            }
        }).orElse("");
    }

    @Override public void registerIngredients(IModIngredientRegistration registration) {
        // Starts as an empty list, so a missing runtime or a failed read still registers the
        // aspect type, with no aspects in it.
        List<TcAspect> aspects = List.of();
        var runtime = TcModernApi.runtime();
        if (runtime.isPresent()) try {
            aspects = TcAspects.snapshot(runtime.get());
        } catch (RuntimeException failure) {
            LogUtils.getLogger().warn(
                    "TC4 JEI: cannot read the original aspects; aspects are not clickable.", failure);
        }
        // Catalog is filled before registration in every case; JeiAspect.all() and JeiAspect.of in
        // registerRecipes rely on it.
        JeiAspect.catalog(aspects);
        // Each aspect is registered as an ingredient with amount 0; recipes attach real amounts
        // through withAmount.
        registration.register(JeiAspect.TYPE,
                aspects.stream().map(aspect -> new JeiAspect(aspect, 0L)).toList(),
                new JeiAspect.Helper(), new JeiAspect.Renderer());
    }

    /**
     * Registers eight categories: three TcRecipeCategory instances sharing the class but differing
     * in type, translation key and vanilla icon, plus composition, furnace, wand conversion,
     * item-in-fluid and multiblock categories.
     */
    @Override public void registerCategories(IRecipeCategoryRegistration registration) {
        var helper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(
                new TcRecipeCategory(ARCANE, "jei.tc4modern.arcane",
                        helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                                new ItemStack(Items.f_41960_))),
                new TcRecipeCategory(CRUCIBLE, "jei.tc4modern.crucible",
                        helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                                new ItemStack(Items.f_42544_))),
                new TcRecipeCategory(INFUSION, "jei.tc4modern.infusion",
                        helper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
                                new ItemStack(Items.f_42729_))),
                new AspectCompositionCategory(),
                new AlchemyFurnaceCategory(helper.createDrawableIngredient(
                        VanillaTypes.ITEM_STACK, new ItemStack(Items.f_41962_))),
                new WandConversionCategory(helper.createDrawableIngredient(
                        VanillaTypes.ITEM_STACK, new ItemStack(Items.f_42398_))),
                new ItemInFluidCategory(helper.createDrawableIngredient(
                        VanillaTypes.ITEM_STACK, new ItemStack(Items.f_42447_))),
                new MultiblockCategory(helper.createDrawableIngredient(
                        VanillaTypes.ITEM_STACK, new ItemStack(Items.f_41995_))));
    }

    @Override public void registerRecipes(IRecipeRegistration registration) {
        var available = TcModernApi.runtime();
        // Without a runtime nothing is registered, and the categories from registerCategories stay
        // empty.
        if (available.isEmpty()) {
            LogUtils.getLogger().info(
                    "TC4 JEI: original Thaumcraft runtime is not ready; no TC4 recipes registered.");
            return;
        }
        var runtime = available.get();
        var snapshot = TcRecipes.snapshot(runtime);
        // Collects the keys of every recipe input stack whose metadata is 32767 and hands them to
        // the converter along with all ingredient stacks JEI knows.
        var wildcards = snapshot.recipes().stream()
                .flatMap(recipe -> recipe.inputs().stream()).flatMap(Collection::stream)
                .filter(stack -> stack.metadata() == 32767).map(LegacyStack::key)
                .collect(Collectors.toSet());
        var converter = new JeiRecipeConverter(runtime,
                registration.getIngredientManager().getAllItemStacks(), wildcards);
        // LinkedHashMap keeps insertion order, so addRecipes runs arcane, crucible, then infusion.
        // Pre-filled lists mean get(type) below never returns null.
        var recipes = new LinkedHashMap<RecipeType<JeiTcRecipe>, List<JeiTcRecipe>>();
        recipes.put(ARCANE, new ArrayList<>());
        recipes.put(CRUCIBLE, new ArrayList<>());
        recipes.put(INFUSION, new ArrayList<>());
        var unmapped = 0;
        for (var recipe : snapshot.recipes()) {
            try {
                var converted = converter.convert(recipe);
                // Shaped and shapeless arcane recipes share the ARCANE category; the switch covers
                // every kind, so type is always set.
                var type = switch (recipe.kind()) {
                    case ARCANE_SHAPED, ARCANE_SHAPELESS -> ARCANE;
                    case CRUCIBLE -> CRUCIBLE;
                    case INFUSION -> INFUSION;
                };
                recipes.get(type).add(converted);
            } catch (RuntimeException failure) {
                unmapped++;
                LogUtils.getLogger().debug("TC4 JEI omitted {}: {}", recipe.id(), failure.toString());
            }
        }
        recipes.forEach(registration::addRecipes);
        // Only aspects with exactly two components count as compositions; primal aspects and
        // others are left out.
        var compounds = JeiAspect.all().stream().filter(aspect -> aspect.components().size() == 2).toList();
        registration.addRecipes(AspectCompositionCategory.TYPE, compounds);
        var furnace = furnaceRecipes(runtime, registration.getIngredientManager().getAllItemStacks());
        registration.addRecipes(AlchemyFurnaceCategory.TYPE, furnace);
        // "unsupported" is the number of issues the snapshot reported, separate from recipes that
        // failed conversion here.
        LogUtils.getLogger().info(
                "TC4 JEI: arcane={}, crucible={}, infusion={}, aspects={}, unsupported={}, unmapped={}.",
                recipes.get(ARCANE).size(), recipes.get(CRUCIBLE).size(), recipes.get(INFUSION).size(),
                compounds.size(), snapshot.issues().size(), unmapped);
        var wand = wandConversions(runtime, registration.getIngredientManager().getAllItemStacks());
        registration.addRecipes(WandConversionCategory.TYPE, wand);
        var fluid = itemInFluidRecipes(converter);
        registration.addRecipes(ItemInFluidCategory.TYPE, fluid);
        // Multiblocks get a converter without the ingredient list or wildcard keys, plus the same
        // wand list that the wand conversions use.
        var multiblocks = Tc4Multiblocks.all(runtime,
                new JeiRecipeConverter(runtime, List.of(), Set.of()),
                wands(runtime, registration.getIngredientManager().getAllItemStacks()));
        registration.addRecipes(MultiblockCategory.TYPE, multiblocks);
        LogUtils.getLogger().info(
                "TC4 JEI: alchemical furnace={} items with essentia, wand conversions={}, "
                        + "multiblocks={}, item in fluid={}.", furnace.size(), wand.size(),
                multiblocks.size(), fluid.size());
        // Snapshot issues are logged one by one at debug, after the summary lines.
        snapshot.issues().forEach(issue -> LogUtils.getLogger().debug(
                "TC4 JEI source {}: {}", issue.source(), issue.detail()));
    }

    /**
     * Yields one recipe when both the bath salts and the pure fluid block map, and an empty list
     * otherwise.
     */
    private static List<ItemInFluidCategory.Recipe> itemInFluidRecipes(JeiRecipeConverter converter) {
        return converter.map(new LegacyStack(
                "Thaumcraft:ItemBathSalts", 0, 1, "")).flatMap(salt ->
                converter.map(new LegacyStack("Thaumcraft:blockFluidPure", 0, 1, ""))
                        .map(result -> new ItemInFluidCategory.Recipe(salt, result)))
                .map(List::of).orElseGet(List::of);
    }

    /**
     * Smoke check for index 3: there must be exactly one item-in-fluid recipe, its layout must
     * build, and four focuses must each find it. They are its result, its ingredient, a vanilla
     * item stack, and a FluidStack of 1000 units.
     */
    private static int checkItemInFluid(IJeiRuntime runtime) {
        var manager = runtime.getRecipeManager();
        var type = ItemInFluidCategory.TYPE;
        var recipes = manager.createRecipeLookup(type).get().toList();
        if (recipes.size() != 1)
            throw new IllegalStateException("Expected one bath salts conversion: " + recipes.size());
        var recipe = recipes.get(0);
        var factory = runtime.getJeiHelpers().getFocusFactory();
        if (manager.createRecipeLayoutDrawable(manager.getRecipeCategory(type), recipe,
                factory.getEmptyFocusGroup()).isEmpty())
            throw new IllegalStateException("JEI could not build bath salts layout");
        var output = factory.createFocus(RecipeIngredientRole.OUTPUT,
                VanillaTypes.ITEM_STACK, recipe.result());
        var salt = factory.createFocus(RecipeIngredientRole.INPUT,
                VanillaTypes.ITEM_STACK, recipe.ingredient());
        var bucket = factory.createFocus(RecipeIngredientRole.INPUT,
                VanillaTypes.ITEM_STACK, new ItemStack(Items.f_42447_));
        var water = factory.createFocus(RecipeIngredientRole.INPUT,
                ForgeTypes.FLUID_STACK,
                new FluidStack(Fluids.f_76193_, 1000));
        for (var focus : List.of(output, salt, bucket, water)) {
            if (manager.createRecipeLookup(type).limitFocus(List.of(focus)).get()
                    .noneMatch(recipe::equals))
                throw new IllegalStateException("JEI bath salts lookup failed for " + focus);
        }
        runtime.getRecipesGui().showTypes(List.of(type));
        return recipes.size();
    }

    /**
     * Builds one furnace entry per known stack that maps to a legacy stack with aspect values.
     * Stacks that do not map, or have no aspects, add nothing.
     */
    private static List<AlchemyFurnaceCategory.Recipe> furnaceRecipes(LegacyRuntime runtime,
            Collection<ItemStack> stacks) {
        var result = new ArrayList<AlchemyFurnaceCategory.Recipe>();
        for (var stack : stacks) {
            try {
                // Each stack is mapped as a copy with count 1. A stack that cannot be read is
                // logged and skipped, and the loop continues.
                var original = runtime.mappings().toLegacy("mfcl:item_stack", stack.m_255036_(1));
                if (original.isEmpty()) continue;
                TcItemAspects.of(runtime, original.get()).ifPresent(values -> {
                    // Stacks with more distinct aspects than AlchemyFurnaceCategory.MAX_ESSENTIA
                    // are left out rather than truncated.
                    if (values.amounts().size() > AlchemyFurnaceCategory.MAX_ESSENTIA) return;
                    var essentia = values.amounts().entrySet().stream().map(entry ->
                            JeiAspect.of(entry.getKey()).withAmount(entry.getValue())).toList();
                    // The entry keeps the original stack as given, not the count-1 copy used for
                    // mapping.
                    result.add(new AlchemyFurnaceCategory.Recipe(stack, essentia));
                });
            } catch (RuntimeException unreadable) {
                LogUtils.getLogger().debug("TC4 JEI: no essentia for {}: {}", stack, unreadable.toString());
            }
        }
        return result;
    }

    /**
     * Collects count-1 copies of every known stack whose legacy snapshot key is WAND. Stacks that
     * throw while mapping are skipped with no log.
     */
    private static List<ItemStack> wands(LegacyRuntime runtime,
            Collection<ItemStack> stacks) {
        var result = new ArrayList<ItemStack>();
        for (var stack : stacks) try {
            runtime.mappings().toLegacy("mfcl:item_stack", stack.m_255036_(1))
                    .map(runtime::snapshot)
                    .filter(old -> old.key().equals(WAND))
                    .ifPresent(old -> result.add(stack.m_255036_(1)));
        } catch (RuntimeException ignored) {
        }
        // When no stack matched, falls back to the mapped IRON_WOOD_WAND. The list is still empty
        // if that stack does not map either.
        if (result.isEmpty()) new JeiRecipeConverter(runtime, List.of(), Set.of())
                .map(IRON_WOOD_WAND).ifPresent(result::add);
        return result;
    }

    /**
     * Produces up to three conversions, each added only when its legacy blocks map. All of them
     * take the full wand list as their tool.
     */
    private static List<WandConversionCategory.Recipe> wandConversions(LegacyRuntime runtime,
            Collection<ItemStack> stacks) {
        var wands = wands(runtime, stacks);
        // With no wand to show, no conversion is registered at all.
        if (wands.isEmpty()) return List.of();
        var converter = new JeiRecipeConverter(runtime, List.of(), Set.of());
        var result = new ArrayList<WandConversionCategory.Recipe>();
        // The worktable conversion needs both the metadata-0 and metadata-15 variants of
        // blockTable to map; if either fails, it is dropped.
        converter.map(new LegacyStack("Thaumcraft:blockTable", 0, 1, "")).ifPresent(table ->
                converter.map(new LegacyStack("Thaumcraft:blockTable", 15, 1, "")).ifPresent(worktable ->
                        result.add(new WandConversionCategory.Recipe(
                                table, wands, worktable, "jei.tc4modern.wand.worktable"))));
        // The crucible and book conversions take a vanilla item as input and use the shared "any"
        // translation key.
        converter.map(new LegacyStack("Thaumcraft:blockMetalDevice", 0, 1, "")).ifPresent(crucible ->
                result.add(new WandConversionCategory.Recipe(
                        new ItemStack(Items.f_42544_), wands, crucible, "jei.tc4modern.wand.any")));
        converter.map(new LegacyStack("Thaumcraft:ItemThaumonomicon", 0, 1, "")).ifPresent(book ->
                result.add(new WandConversionCategory.Recipe(new ItemStack(Items.f_41997_), wands,
                        book, "jei.tc4modern.wand.any")));
        return result;
    }

    /**
     * Each catalyst is registered only if its legacy stack maps. The iron-wood wand serves two
     * categories, and the inkwell is a second multiblock catalyst. Metadata 15 of blockTable and 2
     * and 0 of blockStoneDevice pick the catalysts for arcane, infusion and furnace.
     */
    @Override public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        TcModernApi.runtime().ifPresent(runtime -> {
            var converter = new JeiRecipeConverter(runtime, List.of(), Set.of());
            converter.map(new LegacyStack("Thaumcraft:blockTable", 15, 1, ""))
                    .ifPresent(stack -> registration.addRecipeCatalyst(stack, ARCANE));
            converter.map(new LegacyStack("Thaumcraft:blockMetalDevice", 0, 1, ""))
                    .ifPresent(stack -> registration.addRecipeCatalyst(stack, CRUCIBLE));
            converter.map(new LegacyStack("Thaumcraft:blockStoneDevice", 2, 1, ""))
                    .ifPresent(stack -> registration.addRecipeCatalyst(stack, INFUSION));
            converter.map(new LegacyStack("Thaumcraft:blockStoneDevice", 0, 1, ""))
                    .ifPresent(stack -> registration.addRecipeCatalyst(stack, AlchemyFurnaceCategory.TYPE));
            converter.map(IRON_WOOD_WAND).ifPresent(stack -> {
                registration.addRecipeCatalyst(stack, WandConversionCategory.TYPE);
                registration.addRecipeCatalyst(stack, MultiblockCategory.TYPE);
            });
            converter.map(new LegacyStack("Thaumcraft:ItemInkwell", 0, 1, ""))
                    .ifPresent(stack -> registration.addRecipeCatalyst(stack, MultiblockCategory.TYPE));
        });
    }
}
