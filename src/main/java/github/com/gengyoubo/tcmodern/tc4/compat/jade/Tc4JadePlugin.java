/*
 * Hooks essentia and formed-structure information into Jade tooltips. On the server, Server reads
 * LegacyEssentia from the looked-at block entity and stores its toTag form under SERVER_KEY. On
 * the client, Client prefers that compound and otherwise reads the block entity locally. It then
 * renders a filter line, an empty or total line, and either named rows or an icon grid. Formed
 * works independently: it swaps the block icon for a rotating structure preview and adds a gray
 * line naming the structure when the block state belongs to one. Server and Client share the
 * ESSENTIA uid.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jade;

import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;
import github.com.gengyoubo.tcmodern.tc4.client.AspectIcons;
import github.com.gengyoubo.tcmodern.tc4.client.FormedStructures;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec2;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;

/** Jade integration for essentia contents and formed structures. */
@WailaPlugin("tc4modern")
public final class Tc4JadePlugin implements IWailaPlugin {
    static final ResourceLocation ESSENTIA = ResourceLocation.fromNamespaceAndPath("tc4modern", "essentia");
    static final ResourceLocation FORMED = ResourceLocation.fromNamespaceAndPath("tc4modern", "formed_structure");
    /**
     * Up to this many aspects are listed one per line with their names; more collapse into an icon
     * grid unless Jade's details view is on.
     */
    private static final int NAMED_LIMIT = 4;
    /**
     * Icons per grid row; for example, 19 aspects fill rows of 8, 8 and 3.
     */
    private static final int ICONS_PER_ROW = 8;

    @Override
    public void register(IWailaCommonRegistration registration) {
        // Registered for every BlockEntity. LegacyEssentia.read returns empty for non-mfcl types,
        // so other blocks get no essentia data.
        registration.registerBlockDataProvider(Server.INSTANCE, BlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(Client.INSTANCE, Block.class);
        registration.registerBlockIcon(
                Formed.INSTANCE,
                Block.class);
        registration.registerBlockComponent(Formed.INSTANCE, Block.class);
    }

    private enum Formed implements IBlockComponentProvider {
        INSTANCE;

        @Override
        public IElement getIcon(BlockAccessor accessor, IPluginConfig config, IElement currentIcon) {
            // The icon is replaced only when the block belongs to a structure and a scene exists
            // for its id; otherwise Jade's current icon is kept.
            return FormedStructures.partOf(accessor.getBlockState())
                    .filter(id -> FormedStructures.scene(id).isPresent())
                    .<IElement>map(FormedElement::new)
                    .orElse(currentIcon);
        }

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            // Unlike getIcon, the name line needs no scene, so it appears even when no preview can
            // be drawn.
            FormedStructures.partOf(accessor.getBlockState()).ifPresent(id -> tooltip.add(Component.m_237110_(
                            "jade.tc4modern.formed",
                            Component.m_237115_("jei.tc4modern.multiblock." + id))
                    .m_130940_(ChatFormatting.GRAY)));
        }

        @Override
        public ResourceLocation getUid() {
            return FORMED;
        }
    }

    private enum Server implements IServerDataProvider<BlockAccessor> {
        INSTANCE;

        @Override
        public void appendServerData(CompoundTag data, BlockAccessor accessor) {
            LegacyEssentia.read(accessor.getBlockEntity())
                    .ifPresent(essentia -> data.m_128365_(LegacyEssentia.SERVER_KEY, essentia.toTag()));
        }

        @Override
        public ResourceLocation getUid() {
            return ESSENTIA;
        }
    }

    private enum Client implements IBlockComponentProvider {
        INSTANCE;

        /**
         * Lazily built tag-to-aspect map shared across tooltip calls; it is volatile so a map
         * built on one thread is seen by others.
         */
        private volatile Map<String, TcAspect> catalog;

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            CompoundTag server = accessor.getServerData();
            // 10 = compound tag
            Optional<LegacyEssentia> essentia = server.m_128425_(LegacyEssentia.SERVER_KEY, 10)
                    ? LegacyEssentia.fromTag(server.m_128469_(LegacyEssentia.SERVER_KEY))
                    : LegacyEssentia.read(accessor.getBlockEntity());
            essentia.ifPresent(contents -> append(tooltip, contents, accessor.showDetails()));
        }

        private void append(ITooltip tooltip, LegacyEssentia contents, boolean details) {
            if (!contents.filter().isEmpty()) {
                tooltip.add(Component.m_237110_(
                                "jade.tc4modern.essentia.filter", AspectIcons.name(contents.filter()))
                        .m_130940_(ChatFormatting.GRAY));
            }
            if (contents.aspects().isEmpty()) {
                tooltip.add(Component.m_237115_("jade.tc4modern.essentia.empty").m_130940_(ChatFormatting.GRAY));
                return;
            }
            // The total line is skipped for a single aspect, where it would only repeat that
            // aspect's amount.
            if (contents.aspects().size() > 1) {
                tooltip.add(Component.m_237110_("jade.tc4modern.essentia.total", contents.total()));
            }

            IElementHelper helper = IElementHelper.get();
            if (details || contents.aspects().size() <= NAMED_LIMIT) {
                contents.aspects().forEach((tag, amount) -> {
                    // Amount 0 keeps AspectElement from drawing a count, because the name and
                    // amount follow as text appended to the same line and shifted by (2, 5) beside
                    // the icon.
                    tooltip.add(new AspectElement(aspect(tag), 0));
                    tooltip.append(helper.text(Component.m_237113_(AspectIcons.name(tag) + " ")
                                    .m_7220_(Component.m_237113_(Integer.toString(amount))
                                            .m_130940_(ChatFormatting.WHITE)))
                            .translate(new Vec2(2, 5)));
                });
                return;
            }

            ArrayList<IElement> row = new ArrayList<>();
            contents.aspects().forEach((tag, amount) -> {
                row.add(new AspectElement(aspect(tag), amount));
                if (row.size() == ICONS_PER_ROW) {
                    // A copy is added because the same row list is cleared and refilled for the
                    // next row. The final partial row is not reused, so it goes in directly.
                    tooltip.add(List.copyOf(row));
                    row.clear();
                }
            });
            if (!row.isEmpty()) {
                tooltip.add(row);
            }
        }

        private TcAspect aspect(String tag) {
            Map<String, TcAspect> known = catalog;
            // An empty result, whether the runtime is absent or has no aspects, is rebuilt on the
            // next call instead of being kept. When tags are duplicated, the first aspect wins.
            if (known == null || known.isEmpty()) {
                known = TcModernApi.runtime().map(TcAspects::snapshot).orElse(List.of()).stream()
                        .collect(Collectors.toUnmodifiableMap(
                                TcAspect::tag, Function.identity(), (left, right) -> left));
                catalog = known;
            }
            TcAspect aspect = known.get(tag);
            // Unknown tags fall back to a plain white aspect.
            return aspect != null ? aspect : new TcAspect(tag, 0xFFFFFF, "", List.of());
        }

        @Override
        public ResourceLocation getUid() {
            return ESSENTIA;
        }
    }
}
