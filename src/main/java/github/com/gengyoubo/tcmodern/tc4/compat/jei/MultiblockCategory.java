/*
 * Builds a JEI recipe category that lays out a multiblock recipe page and shows an interactive 3D
 * preview of it. setRecipe places the tool, aspect-cost and material slots, draw paints their
 * frames and the text lines, and getTooltip answers by vertical band, all from the same layout
 * constants, so moving one must keep the others in step. createRecipeExtras attaches a fresh
 * StructureView per layout, acting as both widget and input handler and holding its own rotation,
 * layer and formed state. The view hands the formed model to FormedStructures and renders the
 * unformed plan block by block through a chain of fallbacks ending in a placeholder box.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import github.com.gengyoubo.tcmodern.tc4.client.FormedStructures;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.inputs.IJeiInputHandler;
import mezz.jei.api.gui.inputs.IJeiUserInput;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.gui.widgets.IRecipeWidget;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Recipe page for a multiblock structure: a rotatable 3D view of the structure, the
 * tools, the required research, the aspect cost, the materials and a short note.
 *
 * <p>Anything that cannot be rendered is drawn as a translucent placeholder box rather
 * than left empty.</p>
 */
final class MultiblockCategory implements IRecipeCategory<MultiblockCategory.Recipe> {
    /**
     * One structure block: the block state if any, the item stacks standing in for it,
     * whether it is the trigger block, and an optional legacy block key with metadata.
     */
    record Part(BlockState state, List<ItemStack> items, boolean trigger, String legacyKey, int metadata) {
        /**
         * Runs for every construction path, including the three-argument constructor and
         * asTrigger, so each stored list is the stream-mapped copy from Stream.toList, which is
         * unmodifiable, rather than the caller's list.
         */
        Part {
            items = items.stream().map(stack -> stack.m_255036_(1)).toList();
        }

        /**
         * No legacy key (null) and metadata 0, so render skips the FormedStructures.renderBlock
         * attempt for these parts.
         */
        Part(BlockState state, List<ItemStack> items, boolean trigger) {
            this(state, items, trigger, null, 0);
        }

        /**
         * Copies every other field and sets trigger, which makes setRecipe add the gold trigger
         * tooltip to this part's material slot.
         */
        Part asTrigger() {
            return new Part(state, items, true, legacyKey, metadata);
        }
    }

    /**
     * Cell coordinates inside the sizeX by sizeY by sizeZ box; y is matched against
     * StructureView.layer, so a block shows in single-layer mode only when y lies in 0..sizeY-1.
     */
    record Placed(int x, int y, int z, Part part) {
    }

    /** A material entry: the part and how many of it the build needs. */
    record Material(Part part, int count) {
    }

    /**
     * @param blocks  the placed blocks of the structure
     * @param tools   items shown as catalysts beside the view
     * @param cost    aspect cost
     */
    record Recipe(String id, String research, List<Placed> blocks, int sizeX, int sizeY, int sizeZ,
                  List<Material> materials, List<ItemStack> tools, List<JeiAspect> cost) {
        /**
         * List.copyOf detaches the recipe from later changes to the caller's lists and throws
         * NullPointerException on a null list or null element.
         */
        Recipe {
            blocks = List.copyOf(blocks);
            materials = List.copyOf(materials);
            tools = List.copyOf(tools);
            cost = List.copyOf(cost);
        }
    }

    /**
     * Returned by getRecipeType; recipes must be registered under this same type to reach this
     * category.
     */
    static final RecipeType<Recipe> TYPE =
            RecipeType.create("tc4modern", "multiblock", Recipe.class);

    private static final int WIDTH = 150;
    private static final int HEIGHT = 142;

    /**
     * The band from RESEARCH_Y up to VIEW_Y (12..21) is the research line, and getTooltip uses
     * exactly this band.
     */
    private static final int RESEARCH_Y = 12;
    private static final int VIEW_X = 0;
    private static final int VIEW_Y = 22;
    private static final int VIEW_W = 96;
    private static final int VIEW_H = 78;

    // Tools and aspect cost share the right column.
    private static final int SIDE_X = 102;
    private static final int TOOL_Y = 22;
    private static final int COST_Y = 46;
    private static final int MATERIAL_Y = 102;

    /**
     * Two note lines at 122 and 132, each 10 high, end at 142, which is HEIGHT.
     */
    private static final int NOTE_Y = 122;

    // Line spacing of the note.
    private static final int NOTE_LINE_H = 10;

    private static final int INK = 0xFF505050;
    /**
     * Colours the research line when a research id is present, otherwise INK is used.
     */
    private static final int REQUIRED = 0xFF8B1A1A;

    private final IDrawable icon;

    MultiblockCategory(IDrawable icon) {
        this.icon = icon;
    }

    @Override
    public RecipeType<Recipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.tc4modern.multiblock");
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
        // The recipe id becomes part of the resource path, so ids must be unique within this
        // category and valid path characters.
        return ResourceLocation.fromNamespaceAndPath("tc4modern", "multiblock/" + recipe.id());
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, Recipe recipe, IFocusGroup focuses) {
        // Tools in the right column.
        builder.addSlot(RecipeIngredientRole.CATALYST, SIDE_X, TOOL_Y).addItemStacks(recipe.tools());
        // Created once and captured by every cost slot's tooltip callback.
        MutableComponent vis = Component.m_237115_("jei.tc4modern.vis");
        for (int i = 0; i < recipe.cost().size(); i++) {
            // Two columns 24 px apart and rows 18 px apart, e.g. entry i=3 lands at x=102+24=126,
            // y=46+18=64.
            builder.addSlot(RecipeIngredientRole.INPUT, SIDE_X + (i % 2) * 24, COST_Y + (i / 2) * 18)
                    .addIngredient(JeiAspect.TYPE, recipe.cost().get(i))
                    .addRichTooltipCallback((slot, tooltip) -> tooltip.add(vis));
        }
        // Advances only for materials that have stacks, so slots stay contiguous; draw filters the
        // same way to paint matching frames.
        int column = 0;
        for (Material material : recipe.materials()) {
            List<ItemStack> stacks = material.part().items().stream()
                    .map(stack -> stack.m_255036_(material.count()))
                    .toList();
            if (stacks.isEmpty()) {
                continue;
            }
            // Slot x is 1+column*18, e.g. the third material sits at 37; frame draws one pixel
            // outside, so neighbouring frames touch.
            IRecipeSlotBuilder slot = builder.addSlot(RecipeIngredientRole.INPUT, 1 + (column++) * 18, MATERIAL_Y)
                    .addItemStacks(stacks);
            if (material.part().trigger()) {
                slot.addRichTooltipCallback((view, tooltip) ->
                        tooltip.add(Component.m_237115_("jei.tc4modern.multiblock.trigger").m_130940_(ChatFormatting.GOLD)));
            }
        }
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, Recipe recipe, IFocusGroup focuses) {
        StructureView view = new StructureView(recipe);
        builder.addWidget(view);
        builder.addInputHandler(view);
    }

    @Override
    public void draw(Recipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        Font font = Minecraft.m_91087_().f_91062_;

        frame(graphics, SIDE_X, TOOL_Y);
        // The filtered count is recomputed on each loop test; it must stay equal to the number of
        // slots setRecipe created.
        for (int i = 0; i < recipe.materials().stream().filter(material -> !material.part().items().isEmpty()).count(); i++) {
            frame(graphics, 1 + i * 18, MATERIAL_Y);
        }

        // The title is keyed by name(recipe) and drawn at y=2; the research line below it turns
        // REQUIRED-coloured when a research id is set.
        graphics.m_280056_(font, font.m_92834_(Component.m_237115_(name(recipe)).getString(), 96), 0, 2, INK, false);
        graphics.m_280056_(font, font.m_92834_(research(recipe).getString(), WIDTH), 0, RESEARCH_Y,
                recipe.research().isEmpty() ? INK : REQUIRED, false);

        // With no aspect cost, a free label fills the space the cost slots would use.
        if (recipe.cost().isEmpty()) {
            graphics.m_280614_(font, Component.m_237115_("jei.tc4modern.multiblock.free"), SIDE_X, COST_Y + 4, INK, false);
        }

        // The note wraps to at most two lines.
        List<FormattedCharSequence> lines = font.m_92923_(Component.m_237115_(name(recipe) + ".note"), WIDTH);
        // Only the first two wrapped lines fit above HEIGHT; the whole note stays readable through
        // the tooltip at NOTE_Y and below.
        for (int i = 0; i < Math.min(2, lines.size()); i++) {
            graphics.m_280649_(font, lines.get(i), 0, NOTE_Y + i * NOTE_LINE_H, INK, false);
        }
    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip, Recipe recipe, IRecipeSlotsView slots, double x, double y) {
        // Coordinates are relative to the recipe area; the research hint is added only when a
        // research is actually required.
        if (y >= RESEARCH_Y && y < VIEW_Y) {
            tooltip.add(research(recipe));
            if (!recipe.research().isEmpty()) {
                tooltip.add(Component.m_237115_("jei.tc4modern.multiblock.research.hint").m_130940_(ChatFormatting.GRAY));
            }
        } else if (y >= NOTE_Y) {
            tooltip.add(Component.m_237115_(name(recipe) + ".note"));
        }
    }

    /**
     * Shared prefix for the title key; draw and getTooltip append ".note" to it for the note key.
     */
    private static String name(Recipe recipe) {
        return "jei.tc4modern.multiblock." + recipe.id();
    }

    /**
     * An empty research id yields the no-research text; otherwise the translation of
     * tc.research_name.<id> is used when the I18n check passes, else the raw id.
     */
    private static Component research(Recipe recipe) {
        if (recipe.research().isEmpty()) {
            return Component.m_237115_("jei.tc4modern.no_research");
        }
        String name = "tc.research_name." + recipe.research();
        return Component.m_237110_("jei.tc4modern.multiblock.research",
                I18n.m_118936_(name) ? I18n.m_118938_(name) : recipe.research());
    }

    /**
     * A 18x18 grey square drawn one pixel outside a 16x16 light square, e.g. x=102 gives a border
     * from 101 to 119 around the slot.
     */
    private static void frame(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF777777);
        graphics.m_280509_(x, y, x + 16, y + 16, 0xFFE8E8E8);
    }

    /**
     * The interactive 3D preview: drag to rotate, scroll or click the caption to show one
     * layer at a time (or the whole structure), and a toggle between the unformed plan and
     * the formed model drawn by {@link FormedStructures}.
     */
    private static final class StructureView implements IRecipeWidget, IJeiInputHandler {
        /**
         * Packed light value passed to every block, item and vertex drawn here, so the preview
         * ignores world lighting.
         */
        private static final int FULL_BRIGHT = 0xF000F0;

        private final Recipe recipe;
        /** -1 = whole structure; otherwise the single layer to show. */
        private int layer = -1;
        /**
         * False shows the plan rendered by renderStructure; handleInput flips it when the toggle
         * label is clicked.
         */
        private boolean formed;
        /**
         * Starting yaw; until the first drag currentYaw adds time-based spin to it.
         */
        private float yaw = 45F;
        private float pitch = 30F;
        /**
         * Set by the first drag and never cleared, which stops the automatic spin for this view.
         */
        private boolean turned;
        /**
         * Creation time in milliseconds, the origin of the automatic spin.
         */
        private final long start = Util.m_137550_();

        StructureView(Recipe recipe) {
            this.recipe = recipe;
        }

        @Override
        public ScreenPosition getPosition() {
            return new ScreenPosition(VIEW_X, VIEW_Y);
        }

        @Override
        public ScreenRectangle getArea() {
            return new ScreenRectangle(VIEW_X, VIEW_Y, VIEW_W, VIEW_H);
        }

        @Override
        public void drawWidget(GuiGraphics graphics, double mouseX, double mouseY) {
            Font font = Minecraft.m_91087_().f_91062_;
            int cx = VIEW_X + 48;
            // Same vertical centre that renderStructure translates to, so the formed and unformed
            // models sit in the same spot.
            int cy = 34;

            // Formed: FormedStructures draws the model. Unformed: the plan is drawn here.
            boolean shown = !formed || FormedStructures.render(graphics, recipe.id(),
                    cx, cy, Math.min(VIEW_W, VIEW_H - 10), 20F, currentYaw(), pitch);
            if (!formed) {
                renderStructure(graphics);
            }

            // Controls draw above the scene.
            graphics.m_280168_().m_85836_();
            // Pushed to z=400, above the plan drawn at z=200, so the captions are not hidden by
            // depth-tested geometry; popped at the end of the method.
            graphics.m_280168_().m_252880_(0, 0, 400);
            if (!shown) {
                // The formed model is unavailable: show a notice centered where it would be.
                List<FormattedCharSequence> lines = font.m_92923_(
                        Component.m_237115_("jei.tc4modern.multiblock.formed.unavailable"), VIEW_W - 8);
                for (int i = 0; i < lines.size(); i++) {
                    // Centres the block of lines on cy, e.g. three lines start at 34-15=19, then
                    // 29 and 39.
                    graphics.m_280649_(font, lines.get(i), 4, cy - lines.size() * 5 + i * 10, INK, false);
                }
            }
            if (!formed) {
                Component label = layerLabel();
                // Mouse coordinates are local to the widget; the caption hit zone is the bottom 10
                // px, the same zone handleInput tests.
                boolean hover = mouseX >= 0 && mouseX < font.m_92852_(label) + 4
                        && mouseY >= VIEW_H - 10 && mouseY < VIEW_H;
                graphics.m_280614_(font, label, 0, VIEW_H - 9, hover ? 0xFF2050C0 : INK, false);
            }
            Component toggle = formLabel();
            // Right-aligned toggle whose clickable zone extends 4 px to its left, matching
            // handleInput.
            int toggleX = VIEW_W - font.m_92852_(toggle);
            boolean hover = mouseX >= toggleX - 4 && mouseX < VIEW_W
                    && mouseY >= VIEW_H - 10 && mouseY < VIEW_H;
            graphics.m_280614_(font, toggle, toggleX, VIEW_H - 9, hover ? 0xFF2050C0 : INK, false);
            graphics.m_280168_().m_85849_();
        }

        /** The label names what clicking the toggle does. */
        private Component formLabel() {
            return Component.m_237115_(formed
                    ? "jei.tc4modern.multiblock.show_unformed"
                    : "jei.tc4modern.multiblock.show_formed");
        }

        /** Which slice of the planner render is showing — only meaningful when unformed. */
        private Component layerLabel() {
            return layer < 0
                    ? Component.m_237115_("jei.tc4modern.multiblock.layers.all")
                    : Component.m_237110_("jei.tc4modern.multiblock.layers.one", layer + 1, recipe.sizeY());
        }

        @Override
        public void getTooltip(ITooltipBuilder tooltip, double mouseX, double mouseY) {
            tooltip.add(Component.m_237115_("jei.tc4modern.multiblock.controls").m_130940_(ChatFormatting.GRAY));
        }

        @Override
        public boolean handleInput(double mouseX, double mouseY, IJeiUserInput input) {
            InputConstants.Key key = input.getKey();
            // Only the left mouse button is handled; everything else returns false so JEI can pass
            // it on.
            if (key.m_84868_() != InputConstants.Type.MOUSE || key.m_84873_() != InputConstants.MOUSE_BUTTON_LEFT) {
                return false;
            }
            Font font = Minecraft.m_91087_().f_91062_;
            if (mouseY < VIEW_H - 10 || mouseY >= VIEW_H) {
                return false;
            }
            int toggleX = VIEW_W - font.m_92852_(formLabel());
            // The toggle is tested before the layer caption, so where the two zones overlap the
            // toggle wins.
            if (mouseX >= toggleX - 4 && mouseX < VIEW_W) {
                // In simulation the method still reports true but leaves state untouched, so only
                // the real click changes anything.
                if (!input.isSimulate()) {
                    formed = !formed;
                }
                return true;
            }
            // The layer caption is a button too, only in plan mode.
            if (!formed && mouseX >= 0 && mouseX < font.m_92852_(layerLabel()) + 4) {
                if (!input.isSimulate()) {
                    stepLayer(1);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean handleMouseScrolled(double mouseX, double mouseY, double delta) {
            // No layer stepping when formed, with fewer than two layers, or for a zero delta;
            // returning false lets the scroll go elsewhere.
            if (formed || recipe.sizeY() < 2 || delta == 0) {
                return false;
            }
            stepLayer(delta > 0 ? 1 : -1);
            return true;
        }

        @Override
        public boolean handleMouseDragged(double mouseX, double mouseY, InputConstants.Key key, double dragX, double dragY) {
            // Captures the current spun yaw on the first drag so the model does not jump back to
            // its starting angle.
            if (!turned) {
                yaw = currentYaw();
                turned = true;
            }
            // Two degrees per pixel on each axis; pitch is held between -90 and 90.
            yaw += (float) dragX * 2;
            pitch = Mth.m_14036_(pitch + (float) dragY * 2, -90, 90);
            return true;
        }

        /** Scroll order: whole structure first, then up through the layers. */
        private void stepLayer(int step) {
            // Shifting layer by one maps -1 to state 0, e.g. sizeY=3: from layer 2 stepping +1
            // gives floorMod(4,4)-1=-1, the whole structure, and from -1 stepping -1 gives
            // floorMod(-1,4)-1=2.
            int states = recipe.sizeY() + 1;
            layer = Math.floorMod(layer + 1 + step, states) - 1;
        }

        private float currentYaw() {
            // Spins one degree per 60 ms while untouched, e.g. after 3000 ms yaw is 45+50=95.
            return turned ? yaw : yaw + (Util.m_137550_() - start) / 60F;
        }

        private void renderStructure(GuiGraphics graphics) {
            Minecraft mc = Minecraft.m_91087_();
            float diagonal = Mth.m_14116_(recipe.sizeX() * recipe.sizeX()
                    + recipe.sizeY() * recipe.sizeY()
                    + recipe.sizeZ() * recipe.sizeZ());
            // Fits the box's diagonal into 68 px, capped at 20, e.g. 3x3x3 gives 68/5.196 ≈ 13.1
            // px per block while 1x1x1 hits the cap.
            float scale = Math.min(20F, Math.min(VIEW_W, VIEW_H - 10) / diagonal);

            PoseStack pose = graphics.m_280168_();
            pose.m_85836_();
            pose.m_252880_(VIEW_X + VIEW_W / 2F, 34F, 200);
            // Y is scaled negatively because screen y grows downward while block y grows upward.
            pose.m_85841_(scale, -scale, scale);
            pose.m_252781_(Axis.f_252529_.m_252977_(pitch));
            pose.m_252781_(Axis.f_252436_.m_252977_(currentYaw()));
            // Moves the box centre to the origin so both rotations turn about the middle of the
            // structure.
            pose.m_252880_(-recipe.sizeX() / 2F, -recipe.sizeY() / 2F, -recipe.sizeZ() / 2F);

            Lighting.m_166384_();
            RenderSystem.enableDepthTest();
            MultiBufferSource.BufferSource buffers = graphics.m_280091_();
            for (Placed block : recipe.blocks()) {
                // In single-layer mode only blocks whose y equals layer are drawn.
                if (layer >= 0 && block.y() != layer) {
                    continue;
                }
                pose.m_85836_();
                pose.m_252880_(block.x(), block.y(), block.z());
                // Yaw and pitch are passed along for the legacy path, which receives the yaw plus
                // 180.
                render(mc, block.part(), pose, buffers, currentYaw(), pitch);
                pose.m_85849_();
            }
            graphics.m_280262_();
            Lighting.m_84931_();
            pose.m_85849_();
        }

        /**
         * Tries, in order, the legacy FormedStructures block, the block's own model, its first
         * item, a cube textured with its sprite, and finally a placeholder box; a RuntimeException
         * from the middle steps drops to the placeholder, but one from renderBlock is not caught
         * here.
         */
        private static void render(Minecraft mc, Part part, PoseStack pose, MultiBufferSource buffers,
                                   float yaw, float pitch) {
            // Legacy keys are drawn by FormedStructures when it can handle them.
            if (part.legacyKey() != null
                    && FormedStructures.renderBlock(part.legacyKey(), part.metadata(), pose, buffers, yaw + 180F, pitch)) {
                return;
            }

            BlockState state = part.state();
            BlockRenderDispatcher blocks = mc.m_91289_();
            try {
                // Only real block models render directly; the missing model falls through.
                if (state != null && state.m_60819_().m_76178_()
                        && state.m_60799_() == RenderShape.MODEL
                        && blocks.m_110910_(state) != mc.m_91304_().m_119409_()) {
                    blocks.renderSingleBlock(state, pose, buffers, FULL_BRIGHT, OverlayTexture.f_118083_,
                            ModelData.EMPTY, null);
                    return;
                }
                // Only reached without a usable model; an item stands in when there is no state or
                // the state passes the same fluid-state check as above.
                if (!part.items().isEmpty() && (state == null || state.m_60819_().m_76178_())) {
                    // No block model: draw the first item centered in the cell instead.
                    pose.m_85836_();
                    // Items draw around their own origin, so they are shifted to the centre of the
                    // unit cell that block models fill.
                    pose.m_85837_(0.5, 0.5, 0.5);
                    mc.m_91291_().m_269128_(part.items().get(0), ItemDisplayContext.NONE,
                            FULL_BRIGHT, OverlayTexture.f_118083_, pose, buffers, mc.f_91073_, 0);
                    pose.m_85849_();
                    return;
                }
                // Uses the sprite from the block model shaper unless its name equals the missing
                // texture's, which would otherwise draw the missing-texture pattern.
                if (state != null) {
                    TextureAtlasSprite sprite = blocks.m_110907_().m_110882_(state);
                    if (!sprite.m_245424_().m_246162_().equals(MissingTextureAtlasSprite.m_118071_())) {
                        cube(pose, buffers.m_6299_(RenderType.m_110458_(InventoryMenu.f_39692_)), sprite);
                        return;
                    }
                }
            } catch (RuntimeException ignored) {
                // fall through to the placeholder
            }
            // Nothing resolved: a translucent placeholder box.
            LevelRenderer.m_269208_(pose, buffers.m_6299_(RenderType.m_269313_()),
                    0.3, 0.3, 0.3, 0.7, 0.7, 0.7, 0.85F, 0.6F, 1F, 0.8F);
        }

        /** Full-bright unit cube with the sprite on every face. */
        private static void cube(PoseStack pose, VertexConsumer consumer, TextureAtlasSprite sprite) {
            // Writes four vertices per face for all six faces, each with white colour, full light,
            // no overlay and the face's direction as normal.
            Matrix4f matrix = pose.m_85850_().m_252922_();
            Matrix3f normals = pose.m_85850_().m_252943_();
            float u0 = sprite.m_118409_();
            float u1 = sprite.m_118410_();
            float v0 = sprite.m_118411_();
            float v1 = sprite.m_118412_();
            for (Direction face : Direction.values()) {
                Vec3i n = face.m_122436_();
                float[][] corners = corners(face);
                // UV entries pair with the corners of corners(face) by index, so reordering either
                // array rotates or mirrors the texture on that face.
                float[][] uv = {{u0, v1}, {u1, v1}, {u1, v0}, {u0, v0}};
                for (int i = 0; i < 4; i++) {
                    consumer.m_252986_(matrix, corners[i][0], corners[i][1], corners[i][2])
                            .m_6122_(255, 255, 255, 255)
                            .m_7421_(uv[i][0], uv[i][1])
                            .m_86008_(OverlayTexture.f_118083_)
                            .m_85969_(FULL_BRIGHT)
                            .m_252939_(normals, n.m_123341_(), n.m_123342_(), n.m_123343_())
                            .m_5752_();
                }
            }
        }

        /**
         * Each face lies at 0 or 1 on its own axis of the unit cube and lists four corners going
         * around the face.
         */
        private static float[][] corners(Direction face) {
            return switch (face) {
                case DOWN -> new float[][]{{0, 0, 1}, {0, 0, 0}, {1, 0, 0}, {1, 0, 1}};
                case UP -> new float[][]{{0, 1, 0}, {0, 1, 1}, {1, 1, 1}, {1, 1, 0}};
                case NORTH -> new float[][]{{1, 0, 0}, {0, 0, 0}, {0, 1, 0}, {1, 1, 0}};
                case SOUTH -> new float[][]{{0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}};
                case WEST -> new float[][]{{0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {0, 1, 0}};
                case EAST -> new float[][]{{1, 0, 1}, {1, 0, 0}, {1, 1, 0}, {1, 1, 1}};
            };
        }
    }
}
