/*
 * Defines the aspect-with-amount ingredient used by these JEI categories, together with its helper
 * and renderer. A static catalog, installed by catalog(...), maps tags to known aspects and keeps
 * their order. The of(...) factories look tags up there and build a fallback aspect when a tag is
 * missing. Helper gives JEI ids, names, amounts and colours keyed by tag alone. Renderer draws the
 * icon through AspectIcons with the amount beside it, and builds a tooltip of name, tag and
 * composition.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipe;
import github.com.gengyoubo.tcmodern.tc4.client.AspectIcons;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.subtypes.UidContext;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.TooltipFlag;

/**
 * A JEI ingredient naming a Thaumcraft aspect together with an amount. The amount is shown to the
 * player but is dropped when the ingredient is normalized, so identity is the aspect alone.
 */
record JeiAspect(TcAspect aspect, long amount) {
    static final IIngredientType<JeiAspect> TYPE = () -> JeiAspect.class;

    /**
     * Both fields are volatile and replaced whole rather than mutated, so readers on other threads
     * see a complete map or list.
     */
    private static volatile Map<String, TcAspect> catalog = Map.of();
    private static volatile List<TcAspect> ordered = List.of();

    static void catalog(List<TcAspect> aspects) {
        ordered = List.copyOf(aspects);
        // When a tag is listed twice, the merge function keeps the first aspect in the map, while
        // ordered still holds both entries.
        catalog = aspects.stream()
                .collect(Collectors.toUnmodifiableMap(TcAspect::tag, Function.identity(), (a, b) -> a));
    }

    static List<TcAspect> all() {
        return ordered;
    }

    static JeiAspect of(TcRecipe.AspectCost cost) {
        TcAspect known = catalog.get(cost.tag());
        // A tag missing from the catalog still yields a displayable aspect. It is built from the
        // cost's own colour and texture, with an empty component list.
        return new JeiAspect(known != null ? known
                : new TcAspect(cost.tag(), cost.color(), cost.texture(), List.of()), cost.amount());
    }

    static JeiAspect of(String tag) {
        TcAspect known = catalog.get(tag);
        // Without cost data, the fallback uses colour 0xFFFFFF and amount 0, so no count is drawn
        // for it.
        return new JeiAspect(known != null ? known
                : new TcAspect(tag, 0xFFFFFF, "", List.of()), 0);
    }

    JeiAspect withAmount(long amount) {
        return new JeiAspect(aspect, amount);
    }

    static String name(String tag) {
        return AspectIcons.name(tag);
    }

    static void renderIcon(GuiGraphics graphics, TcAspect aspect, int x, int y) {
        AspectIcons.render(graphics, aspect, x, y);
    }

    static final class Helper implements IIngredientHelper<JeiAspect> {
        @Override
        public IIngredientType<JeiAspect> getIngredientType() {
            return TYPE;
        }

        @Override
        public String getDisplayName(JeiAspect ingredient) {
            return name(ingredient.aspect().tag());
        }

        @Override
        public String getUniqueId(JeiAspect ingredient, UidContext context) {
            // The id ignores the amount, matching normalizeIngredient, so one aspect at any amount
            // is a single JEI entry.
            return "tc4modern:aspect/" + ingredient.aspect().tag();
        }

        @Override
        public ResourceLocation getResourceLocation(JeiAspect ingredient) {
            return ResourceLocation.fromNamespaceAndPath("tc4modern",
                    "aspect/" + ingredient.aspect().tag());
        }

        @Override
        public String getDisplayModId(JeiAspect ingredient) {
            TcAspect aspect = ingredient.aspect();
            // A non-blank texture location supplies the mod id through its namespace. A blank one
            // falls back to "thaumcraft".
            ResourceLocation texture = aspect.texture().isBlank() ? null
                    : ResourceLocation.m_135820_(aspect.texture());
            return texture != null ? texture.m_135827_() : "thaumcraft";
        }

        @Override
        public long getAmount(JeiAspect ingredient) {
            // JEI is never given an amount below 1, so display-only aspects with amount 0 count as
            // 1.
            return Math.max(1, ingredient.amount());
        }

        @Override
        public JeiAspect copyWithAmount(JeiAspect ingredient, long amount) {
            return new JeiAspect(ingredient.aspect(), amount);
        }

        @Override
        public JeiAspect copyIngredient(JeiAspect ingredient) {
            // The record's fields are final, so the instance itself is returned as the copy.
            return ingredient;
        }

        @Override
        public JeiAspect normalizeIngredient(JeiAspect ingredient) {
            // Identity is the aspect alone; the amount is dropped.
            return new JeiAspect(ingredient.aspect(), 0);
        }

        @Override
        public Iterable<Integer> getColors(JeiAspect ingredient) {
            return List.of(ingredient.aspect().color());
        }

        @Override
        public String getErrorInfo(JeiAspect ingredient) {
            return ingredient == null ? "null aspect" : "aspect " + ingredient.aspect().tag();
        }
    }

    static final class Renderer implements IIngredientRenderer<JeiAspect> {
        @Override
        public void render(GuiGraphics graphics, JeiAspect ingredient) {
            renderIcon(graphics, ingredient.aspect(), 0, 0);
            // Amounts of 0 or below draw only the icon, which is how the amount-0 aspects built
            // elsewhere here appear.
            if (ingredient.amount() <= 0) {
                return;
            }
            // Lift the amount text above the icon.
            Font font = Minecraft.m_91087_().f_91062_;
            String amount = Long.toString(ingredient.amount());
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0, 0, 200);
            // Subtracting the text width from 17 right-aligns the count at y 9, so a 12-pixel-wide
            // string starts at x 5.
            graphics.m_280056_(font, amount, 17 - font.m_92895_(amount), 9, 0xFFFFFFFF, true);
            graphics.m_280168_().m_85849_();
        }

        @Override
        public List<Component> getTooltip(JeiAspect ingredient, TooltipFlag flag) {
            TcAspect aspect = ingredient.aspect();
            ArrayList<Component> lines = new ArrayList<>();
            // The multiplier suffix appears only for positive amounts, e.g. the name followed by "
            // × 5".
            lines.add(Component.m_237113_(name(aspect.tag())
                    + (ingredient.amount() > 0 ? " \u00d7 " + ingredient.amount() : "")));
            lines.add(Component.m_237113_(aspect.tag()).m_130940_(ChatFormatting.GRAY));
            // Compound aspects list each component tag passed through name(), joined by " + ".
            lines.add((aspect.primal()
                    ? Component.m_237115_("jei.tc4modern.aspect.primal")
                    : Component.m_237110_("jei.tc4modern.aspect.components",
                            aspect.components().stream().map(JeiAspect::name).collect(Collectors.joining(" + "))))
                    .m_130940_(ChatFormatting.DARK_AQUA));
            lines.add(Component.m_237115_("jei.tc4modern.aspect.lookup").m_130940_(ChatFormatting.DARK_GRAY));
            return lines;
        }
    }
}
