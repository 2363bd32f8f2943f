/*
 * Package-private views of the original's recipe API. Api adds recipes and lists all of them, and
 * there is one view per recipe class for reading its fields or getters. TcRecipeRegistrar uses
 * only Api's add methods. TcRecipes reads Api.recipes, tests each element against Arcane, Crucible
 * and Infusion, and reads it through the matching view.
 */
package github.com.gengyoubo.tcmodern.api.recipe;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.mla.LegacyField;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;

/** Accessors on the original's recipe classes; ingredients cross as Object: a legacy stack, an ore name, or an ore's stack list. */
final class TcRecipeAccessors {
    private TcRecipeAccessors() {}

    /**
     * The add methods are static and return the created recipe, which TcRecipeRegistrar ignores.
     * Their Object arguments carry the strings, characters, booleans and legacy stacks the
     * registrar builds.
     */
    @LegacyType("thaumcraft.api.ThaumcraftApi")
    interface Api {
        @LegacyMethod(name = "getCraftingRecipes", descriptor = "()Ljava/util/List;", isStatic = true)
        LegacyObject[] recipes();
        @LegacyMethod(name = "addArcaneCraftingRecipe", descriptor = "(Ljava/lang/String;Lnet/minecraft/item/ItemStack;Lthaumcraft/api/aspects/AspectList;[Ljava/lang/Object;)Lthaumcraft/api/crafting/ShapedArcaneRecipe;", isStatic = true)
        LegacyObject shaped(String research, LegacyObject result, LegacyObject aspects, Object[] recipe);
        @LegacyMethod(name = "addShapelessArcaneCraftingRecipe", descriptor = "(Ljava/lang/String;Lnet/minecraft/item/ItemStack;Lthaumcraft/api/aspects/AspectList;[Ljava/lang/Object;)Lthaumcraft/api/crafting/ShapelessArcaneRecipe;", isStatic = true)
        LegacyObject shapeless(String research, LegacyObject result, LegacyObject aspects, Object[] recipe);
        @LegacyMethod(name = "addCrucibleRecipe", descriptor = "(Ljava/lang/String;Lnet/minecraft/item/ItemStack;Ljava/lang/Object;Lthaumcraft/api/aspects/AspectList;)Lthaumcraft/api/crafting/CrucibleRecipe;", isStatic = true)
        LegacyObject crucible(String research, LegacyObject result, Object catalyst, LegacyObject aspects);
        @LegacyMethod(name = "addInfusionCraftingRecipe", descriptor = "(Ljava/lang/String;Ljava/lang/Object;ILthaumcraft/api/aspects/AspectList;Lnet/minecraft/item/ItemStack;[Lnet/minecraft/item/ItemStack;)Lthaumcraft/api/crafting/InfusionRecipe;", isStatic = true)
        LegacyObject infusion(String research, Object result, int instability, LegacyObject aspects, LegacyObject input, LegacyObject[] components);
    }

    /**
     * Arcane covers both shaped and shapeless recipes. TcRecipes reads research, aspects and
     * output through it, and uses Shaped or Shapeless only for the inputs and width.
     */
    @LegacyType("thaumcraft.api.crafting.IArcaneRecipe")
    interface Arcane {
        @LegacyMethod(name = "getResearch", descriptor = "()Ljava/lang/String;")
        String research();
        @LegacyMethod(name = "getAspects", descriptor = "()Lthaumcraft/api/aspects/AspectList;")
        LegacyObject aspects();
        @LegacyMethod(name = "getRecipeOutput", descriptor = "()Lnet/minecraft/item/ItemStack;")
        Object output();
    }

    @LegacyType("thaumcraft.api.crafting.ShapedArcaneRecipe")
    interface Shaped {
        /**
         * TcRecipes treats each input entry as a slot: null becomes an empty choice list and an
         * array becomes an ore's alternatives. width is copied unchanged into TcRecipe.width.
         */
        @LegacyField(name = "input", descriptor = "[Ljava/lang/Object;")
        Object[] input();
        @LegacyField(name = "width", descriptor = "I")
        int width();
    }

    @LegacyType("thaumcraft.api.crafting.ShapelessArcaneRecipe")
    interface Shapeless {
        /**
         * The field is declared as an ArrayList, but TcRecipes consumes input() as an array of the
         * same ingredient forms as the shaped view.
         */
        @LegacyField(name = "input", descriptor = "Ljava/util/ArrayList;")
        Object[] input();
    }

    @LegacyType("thaumcraft.api.crafting.CrucibleRecipe")
    interface Crucible {
        /**
         * These are field reads. key is exposed as research, and catalyst becomes the crucible
         * recipe's only input slot.
         */
        @LegacyField(name = "key", descriptor = "Ljava/lang/String;")
        String research();
        @LegacyField(name = "aspects", descriptor = "Lthaumcraft/api/aspects/AspectList;")
        LegacyObject aspects();
        @LegacyField(name = "catalyst", descriptor = "Ljava/lang/Object;")
        Object catalyst();
        @LegacyField(name = "output", descriptor = "Lnet/minecraft/item/ItemStack;")
        Object output();
    }

    @LegacyType("thaumcraft.api.crafting.InfusionRecipe")
    interface Infusion {
        @LegacyField(name = "research", descriptor = "Ljava/lang/String;")
        String research();
        @LegacyField(name = "aspects", descriptor = "Lthaumcraft/api/aspects/AspectList;")
        LegacyObject aspects();
        @LegacyField(name = "input", descriptor = "Lnet/minecraft/item/ItemStack;")
        Object input();
        @LegacyField(name = "components", descriptor = "[Lnet/minecraft/item/ItemStack;")
        Object[] components();
        /**
         * output is declared Object, so TcRecipes accepts it only when it arrives as a
         * LegacyObject and records any other value as an issue. input forms the first slot and
         * components the rest.
         */
        @LegacyField(name = "output", descriptor = "Ljava/lang/Object;")
        Object output();
        @LegacyField(name = "instability", descriptor = "I")
        int instability();
    }
}
