// Stand-in Jade runtime (stand-in-internal): keeps the @WailaPlugin instances the loader hands over and what they register;
// each client frame builds the tooltip of the block under the player's crosshair (server data first, then the client
// components for the block's class) and draws it; holds only the members this project calls.
package snownee.jade;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;
import snownee.jade.impl.Tooltip;

/**
 * Plugins register data and component providers bound to a class; each tooltip runs matching data
 * providers, then icon providers (a later non-null icon replaces an earlier one), then component
 * providers.
 */
public final class Jade {
    private record Bound<P>(P provider, Class<?> type) {}
    private record Accessor(BlockState getBlockState, BlockEntity getBlockEntity, CompoundTag getServerData, boolean showDetails) implements BlockAccessor {}
    private static final double REACH = 5, EYE_HEIGHT = 1.62;
    private static final IPluginConfig CONFIG = new IPluginConfig() {};
    private static final List<Bound<IServerDataProvider<BlockAccessor>>> DATA = new CopyOnWriteArrayList<>();
    private static final List<Bound<IBlockComponentProvider>> COMPONENTS = new CopyOnWriteArrayList<>(), ICONS = new CopyOnWriteArrayList<>();
    private Jade() {}

    public static synchronized void register(IWailaPlugin plugin) {
        plugin.register((provider, type) -> DATA.add(new Bound<>(provider, type)));
        plugin.registerClient(new IWailaClientRegistration() {
            @Override public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> type) { COMPONENTS.add(new Bound<>(provider, type)); }
            @Override public void registerBlockIcon(IBlockComponentProvider provider, Class<? extends Block> type) { ICONS.add(new Bound<>(provider, type)); }
        });
    }

    public static Tooltip tooltip(Level level, BlockPos pos, boolean details) {
        BlockState state = level.m_8055_(pos);
        BlockEntity entity = level.m_7702_(pos);
        Accessor accessor = new Accessor(state, entity, new CompoundTag(), details);
        // Server data is filled here on the client from the client level's block entity on every
        // call, unlike Jade, which gathers it on the server and sends the tag over.
        if (entity != null) DATA.stream().filter(b -> b.type.isInstance(entity)).forEach(b -> b.provider.appendServerData(accessor.getServerData(), accessor));
        Tooltip tooltip = new Tooltip();
        for (Bound<IBlockComponentProvider> b : ICONS) {
            IElement icon = b.type.isInstance(state.m_60734_()) ? b.provider.getIcon(accessor, CONFIG, tooltip.icon) : null;
            if (icon != null) tooltip.icon = icon;
        }
        COMPONENTS.stream().filter(b -> b.type.isInstance(state.m_60734_())).forEach(b -> b.provider.appendTooltip(tooltip, accessor, CONFIG));
        return tooltip;
    }

    // Walks the look ray from the player's eyes to the first block that is not air; sneaking shows details.
    public static void draw(Minecraft minecraft, GuiGraphics graphics) {
        Player player = minecraft.f_91074_;
        Level level = minecraft.f_91073_;
        if (player == null || level == null) return;
        double yaw = Math.toRadians(player.m_146908_()), pitch = Math.toRadians(player.m_146909_());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        for (double d = 0; d <= REACH; d += 0.05) {
            BlockPos pos = new BlockPos((int) Math.floor(player.m_20185_() + dx * d), (int) Math.floor(player.m_20186_() + EYE_HEIGHT + dy * d), (int) Math.floor(player.m_20189_() + dz * d));
            if (level.m_8055_(pos).m_60795_()) continue;
            Tooltip tooltip = tooltip(level, pos, player.m_6144_());
            if (!tooltip.lines.isEmpty() || tooltip.icon != null) tooltip.draw(graphics, minecraft.m_91268_().width / 2f, 8);
            return;
        }
    }
}
