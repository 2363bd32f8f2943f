/*
 * Draws every TcRecipe kind as a research-book page inside JEI. setRecipe and draw share the
 * position, output and aspect helpers, so slot placement matches the fallback frames drawn when
 * the book textures are missing. Layout coordinates are written in page units and mapped to widget
 * pixels by itemX and itemY, which scale by SCALE around the item's centre. The static parchment
 * and hasBookArt methods are also used by the wand conversion category to draw the same
 * background.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import github.com.gengyoubo.tcmodern.api.recipe.TcRecipe;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/** Research-parchment presentation for all legacy recipe kinds. */
final class TcRecipeCategory implements IRecipeCategory<JeiTcRecipe> {
    static final int MAX_ASPECTS = 16;
    static final int MAX_COMPONENTS = 16;

    private static final ResourceLocation BOOK = ResourceLocation.fromNamespaceAndPath("thaumcraft",
            "textures/gui/gui_researchbook.png");
    private static final ResourceLocation OVERLAY = ResourceLocation.fromNamespaceAndPath("thaumcraft",
            "textures/gui/gui_researchbook_overlay.png");
    private static final int WIDTH = 160;
    private static final int HEIGHT = 140;
    /**
     * Page units to pixels: 72 / 128 = 0.5625, so a 128-unit page span fits in 72 pixels.
     */
    private static final float SCALE = 72.0F / 128.0F;
    /**
     * Centres the scaled 112-unit page: (160 - 63) / 2 = 48.5, which rounds to 49.
     */
    private static final int LEFT = Math.round((WIDTH - 112 * SCALE) / 2.0F);
    private static final int TOP = 4;
    /**
     * Baselines for the research line and the infusion instability line; getTooltip's hit band and
     * the infusion aspect placement are computed from these values.
     */
    private static final int RESEARCH_Y = 128;
    private static final int INSTABILITY_Y = 117;
    private static final int ASPECT = 18;
    private static final int INK = 0xFF505050;

    private final RecipeType<JeiTcRecipe> type;
    private final String title;
    private final IDrawable icon;

    TcRecipeCategory(RecipeType<JeiTcRecipe> type, String title, IDrawable icon) {
        this.type = type;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public RecipeType<JeiTcRecipe> getRecipeType() {
        return type;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_(title);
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
    public ResourceLocation getRegistryName(JeiTcRecipe recipe) {
        // The recipe's own id becomes the path under the tc4modern namespace, so the id must be
        // usable as a resource path.
        return ResourceLocation.fromNamespaceAndPath("tc4modern", recipe.source().id());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, JeiTcRecipe recipe, IFocusGroup focuses) {
        // Empty input entries get no slot, but the loop index still picks the position, so a
        // shaped grid keeps gaps where the pattern is empty.
        for (int slot = 0; slot < recipe.inputs().size(); slot++) {
            if (!recipe.inputs().get(slot).isEmpty()) {
                int[] position = position(recipe.source(), slot);
                builder.addSlot(RecipeIngredientRole.INPUT, position[0], position[1])
                        .addItemStacks(recipe.inputs().get(slot));
            }
        }
        int[] output = output(recipe.source());
        builder.addSlot(RecipeIngredientRole.OUTPUT, output[0], output[1]).addItemStack(recipe.output());

        // Aspect tooltips say vis for both arcane kinds and essentia for crucible and infusion.
        Component note = Component.m_237115_(isArcane(recipe.source())
                ? "jei.tc4modern.vis" : "jei.tc4modern.essentia");
        for (int slot = 0; slot < recipe.source().aspects().size(); slot++) {
            int[] position = aspect(recipe.source(), slot);
            builder.addSlot(RecipeIngredientRole.INPUT, position[0], position[1])
                    .addIngredient(JeiAspect.TYPE, JeiAspect.of(recipe.source().aspects().get(slot)))
                    .addRichTooltipCallback((slotView, tooltip) -> tooltip.add(note));
        }
        // Only the shapeless arcane kind is flagged shapeless; the shaped kind and the other kinds
        // keep their fixed layout.
        if (recipe.source().kind() == TcRecipe.Kind.ARCANE_SHAPELESS) {
            builder.setShapeless();
        }
    }

    @Override
    public void draw(JeiTcRecipe recipe, IRecipeSlotsView slots,
                     GuiGraphics graphics, double mouseX, double mouseY) {
        TcRecipe source = recipe.source();
        // Checked on every draw, so a resource reload that adds or removes either texture switches
        // between the parchment page and plain frames.
        boolean art = hasBookArt();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        if (art) {
            parchment(graphics, WIDTH, HEIGHT);
            switch (source.kind()) {
                case ARCANE_SHAPED, ARCANE_SHAPELESS -> {
                    // For arcane pages the third overlay is drawn with the colour set to 1, 1, 1,
                    // 0.4, and the colour is then set back to all ones so later overlays and text
                    // are not faded.
                    overlay(graphics, 0, 0, 2, 27, 112, 15, 52, 52);
                    overlay(graphics, 0, 0, 20, 7, 20, 3, 16, 16);
                    graphics.m_280246_(1.0F, 1.0F, 1.0F, 0.4F);
                    overlay(graphics, 0, 164, 0, 0, 68, 76, 12, 12);
                    graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
                }
                case CRUCIBLE -> {
                    overlay(graphics, 0, 28, 0, 0, 0, 3, 56, 17);
                    overlay(graphics, 0, 92, 0, 0, 0, 20, 56, 48);
                    overlay(graphics, 42, 76, 0, 0, 100, 84, 11, 13);
                }
                case INFUSION -> {
                    overlay(graphics, 0, 20, 0, 0, 0, 3, 56, 17);
                    overlay(graphics, 0, 58, 0, 0, 200, 77, 60, 44);
                }
            }
        } else {
            // Without the book art every input index gets a frame, including empty ones that have
            // no slot, plus one frame for the output.
            for (int slot = 0; slot < recipe.inputs().size(); slot++) {
                int[] position = position(source, slot);
                frame(graphics, position[0], position[1]);
            }
            int[] output = output(source);
            frame(graphics, output[0], output[1]);
        }
        if (source.kind() == TcRecipe.Kind.INFUSION) {
            // Prefer the legacy instability words when both translation keys exist.
            int level = Math.min(5, source.instability() / 2);
            String text = I18n.m_118936_("tc.inst") && I18n.m_118936_("tc.inst." + level)
                    ? I18n.m_118938_("tc.inst") + " " + I18n.m_118938_("tc.inst." + level)
                    : Component.m_237110_("jei.tc4modern.instability",
                            source.instability()).getString();
            centered(graphics, text, INSTABILITY_Y);
        }
        centered(graphics, research(source).getString(), RESEARCH_Y);
        RenderSystem.disableBlend();
    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip, JeiTcRecipe recipe,
                           IRecipeSlotsView slots, double x, double y) {
        // The hit band runs from y 126 up to but not including 138, around the research text drawn
        // at RESEARCH_Y.
        if (y >= RESEARCH_Y - 2 && y < RESEARCH_Y + 10) {
            tooltip.addAll(List.of(research(recipe.source()),
                    Component.m_237115_("jei.tc4modern.view_only")));
        }
    }

    static void parchment(GuiGraphics graphics, int width, int height) {
        graphics.m_280411_(BOOK, 0, 0, width, height, 258, 4, 234, 348, 512, 512);
    }

    static boolean hasBookArt() {
        return available(BOOK) && available(OVERLAY);
    }

    /**
     * An empty research key shows the no-research text; otherwise the text shows the translated
     * research name if its key exists, else the raw key.
     */
    private static Component research(TcRecipe recipe) {
        String key = recipe.research();
        if (key.isEmpty()) return Component.m_237115_("jei.tc4modern.no_research");
        String name = "tc.research_name." + key;
        return Component.m_237110_("jei.tc4modern.research",
                I18n.m_118936_(name) ? I18n.m_118938_(name) : key);
    }

    /**
     * Offsets by 8 before scaling and removes it after, so the item's centre, not its corner,
     * lands on the scaled spot and the 16-pixel slot keeps its size. itemX(48) = round(49 + 56 *
     * 0.5625) - 8 = 73.
     */
    private static int itemX(float x) {
        return Math.round(LEFT + (x + 8.0F) * SCALE) - 8;
    }

    /**
     * Same mapping vertically from TOP: itemY(22) = round(4 + 30 * 0.5625) - 8 = 13.
     */
    private static int itemY(float y) {
        return Math.round(TOP + (y + 8.0F) * SCALE) - 8;
    }

    private static int[] position(TcRecipe recipe, int slot) {
        return switch (recipe.kind()) {
            // Grid cells are 32 units apart starting at (16, 66), and the recipe width must be
            // above zero. With width 2, slot 3 is column 1, row 1, at page point (48, 98).
            case ARCANE_SHAPED -> new int[] {
                    itemX(16 + slot % recipe.width() * 32),
                    itemY(66 + slot / recipe.width() * 32)};
            // Shapeless inputs always use 3 columns, whatever the input count.
            case ARCANE_SHAPELESS -> new int[] {itemX(16 + slot % 3 * 32), itemY(66 + slot / 3 * 32)};
            // Every crucible input shares one spot.
            case CRUCIBLE -> new int[] {itemX(26), itemY(72)};
            case INFUSION -> {
                if (slot == 0) yield new int[] {itemX(48), itemY(94)};
                int components = recipe.inputs().size() - 1;
                // Components sit on a circle around the centre item, starting at the top.
                float angle = (-90.0F + 360.0F / components * (slot - 1)) * 0.017453292F;
                yield new int[] {itemX(56 + Mth.m_14089_(angle) * 40.0F - 8),
                        itemY(102 + Mth.m_14031_(angle) * 40.0F - 8)};
            }
        };
    }

    private static int[] output(TcRecipe recipe) {
        return switch (recipe.kind()) {
            case ARCANE_SHAPED, ARCANE_SHAPELESS -> new int[] {itemX(48), itemY(22)};
            case CRUCIBLE -> new int[] {itemX(48), itemY(36)};
            case INFUSION -> new int[] {itemX(48), itemY(28)};
        };
    }

    private static int[] aspect(TcRecipe recipe, int slot) {
        int count = recipe.aspects().size();
        int perRow = recipe.kind() == TcRecipe.Kind.CRUCIBLE ? 5 : 8;
        // rows is count divided by perRow rounded up, and inRow is the size of this slot's row,
        // which is smaller only on the last row. For 10 crucible aspects, slot 7 is in row 1 of 2
        // with 5 in the row, so left = 80 - 88 / 2 = 36 and x = 36 + 2 * 18 = 72.
        int rows = (count + perRow - 1) / perRow;
        int row = slot / perRow;
        int inRow = Math.min(perRow, count - row * perRow);
        int top = switch (recipe.kind()) {
            case ARCANE_SHAPED, ARCANE_SHAPELESS -> itemY(172);
            // Extra essentia rows shift the slots up above the research line.
            case CRUCIBLE -> itemY(128) - (rows - 1) * (ASPECT / 2);
            // Infusion aspects start at itemY(164) = 93 unless the rows would cross the
            // instability line: one row gives min(93, 97) = 93, two rows give min(93, 79) = 79.
            case INFUSION -> Math.min(itemY(164), INSTABILITY_Y - 2 - rows * ASPECT);
        };
        // Centres the row on the page, with the 2-pixel gap after the last 18-pixel cell left out
        // of the width.
        int left = WIDTH / 2 - (inRow * ASPECT - 2) / 2;
        return new int[] {left + slot % perRow * ASPECT, top + row * ASPECT};
    }

    private static void overlay(GuiGraphics graphics, int pageX, int pageY, int x, int y,
                                int u, int v, int width, int height) {
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        // The page offset uses the same LEFT, TOP and SCALE mapping as the item slots, and the
        // 1.125 factor then applies to the overlay's own x, y, width and height.
        pose.m_252880_(LEFT + pageX * SCALE, TOP + pageY * SCALE, 0.0F);
        pose.m_85841_(1.125F, 1.125F, 1.0F);
        graphics.m_280218_(OVERLAY, x, y, u, v, width, height);
        pose.m_85849_();
    }

    private static void centered(GuiGraphics graphics, String text, int y) {
        Font font = Minecraft.m_91087_().f_91062_;
        // The text is limited to WIDTH - 8 before it is measured, so a long research name is
        // centred by the width actually drawn.
        text = font.m_92834_(text, WIDTH - 8);
        graphics.m_280056_(font, text, (WIDTH - font.m_92895_(text)) / 2, y, INK, false);
    }

    private static boolean available(ResourceLocation texture) {
        return Minecraft.m_91087_().m_91098_().m_213713_(texture).isPresent();
    }

    private static boolean isArcane(TcRecipe recipe) {
        return recipe.kind() == TcRecipe.Kind.ARCANE_SHAPED
                || recipe.kind() == TcRecipe.Kind.ARCANE_SHAPELESS;
    }

    private static void frame(GuiGraphics graphics, int x, int y) {
        // An 18-pixel grey square with a 16-pixel light square inside leaves a one-pixel border
        // around the slot at x, y.
        graphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF777777);
        graphics.m_280509_(x, y, x + 16, y + 16, 0xFFE8E8E8);
    }
}
