/*
 * Drives Jade tooltips over legacy tiles placed in one shared ServerLevel and compares the lines
 * they produce as strings. Jar and Reservoir are LegacyType accessors over legacy tile fields. The
 * test places a host block, writes aspects through an accessor, then reads the tooltip back with
 * each line's elements joined by |. start must run first, because place and lines both use the
 * runtime and level it sets.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.mla.LegacyField;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspectAccessors;
import github.com.gengyoubo.tcmodern.tc4.Started;
import github.com.gengyoubo.tcmodern.tc4.client.AspectIcons;
import github.com.gengyoubo.tcmodern.tc4.client.FormedAccessors;
import github.com.gengyoubo.tcmodern.tc4.client.FormedStructures;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import snownee.jade.Jade;
import snownee.jade.api.ui.IElement;
import snownee.jade.impl.Tooltip;

class Tc4JadePluginTest {
    /**
     * Setter accessors for the jar tile's aspect, amount and aspectFilter fields; each descriptor
     * gives the field's legacy type.
     */
    @LegacyType("thaumcraft.common.tiles.TileJarFillable")
    interface Jar {
        @LegacyField(name = "aspect", descriptor = "Lthaumcraft/api/aspects/Aspect;") void aspect(LegacyObject aspect);
        @LegacyField(name = "amount", descriptor = "I") void amount(int amount);
        @LegacyField(name = "aspectFilter", descriptor = "Lthaumcraft/api/aspects/Aspect;") void filter(LegacyObject aspect);
    }

    /**
     * Getter for the reservoir's essentia aspect list, which the test then wraps in
     * FormedAccessors.Aspects so it can add to it.
     */
    @LegacyType("thaumcraft.common.tiles.TileEssentiaReservoir")
    interface Reservoir {
        @LegacyField(name = "essentia", descriptor = "Lthaumcraft/api/aspects/AspectList;") LegacyObject essentia();
    }

    private static LegacyRuntime runtime;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        Started.load();
        Started.client();
        runtime = TcModernApi.runtime().orElseThrow();
        level = new ServerLevel(null, new RecipeManager(), RandomSource.m_216335_(0));
    }

    /**
     * Puts the runtime's host block state for key and metadata at (x, 64, 0) and returns the
     * legacy tile the runtime finds for the block entity there, or null. Each call site uses its
     * own x so the tiles stay apart.
     */
    private static LegacyObject place(int x, String key, int metadata) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level.m_46597_(pos, runtime.hostBlock(key, metadata, BlockState.class).orElseThrow());
        return runtime.tile(level.m_7702_(pos)).orElse(null);
    }

    private static List<String> lines(Tooltip tooltip) {
        // Turns each tooltip line into one string made of its elements' messages joined by |.
        return tooltip.lines.stream().map(line -> line.stream().map(IElement::getMessage).collect(Collectors.joining("|"))).toList();
    }

    private static List<String> lines(int x, boolean details) { return lines(Jade.tooltip(level, new BlockPos(x, 64, 0), details)); }

    /**
     * Expected text for one aspect row with two elements: the aspect name followed by 0, then the
     * name followed by the amount.
     */
    private static String named(String tag, int amount) { return AspectIcons.name(tag) + " 0|" + AspectIcons.name(tag) + " " + amount; }

    @Test
    void tooltipShowsEssentiaAndFormedStructures() {
        TcAspectAccessors.AspectLookup aspects = runtime.accessor(TcAspectAccessors.AspectLookup.class);
        Jar jar = runtime.accessor(Jar.class, place(0, "Thaumcraft:blockJar", 0));
        // A jar with no aspect shows only Empty.
        assertEquals(List.of("Empty"), lines(0, false));
        jar.aspect(aspects.find("aqua"));
        jar.amount(20);
        assertEquals(List.of(named("aqua", 20)), lines(0, false));
        jar.filter(aspects.find("ignis"));
        // Setting a filter adds a Filter line above the aspect row.
        assertEquals(List.of("Filter: " + AspectIcons.name("ignis"), named("aqua", 20)), lines(0, false));

        FormedAccessors.Aspects essentia = runtime.accessor(FormedAccessors.Aspects.class,
                runtime.accessor(Reservoir.class, place(1, "Thaumcraft:blockEssentiaReservoir", 0)).essentia());
        List<String> six = List.of("aer", "ignis", "aqua", "terra", "ordo", "perditio");
        // Adds amounts 1 to 6 in list order, so the header total is 1+2+3+4+5+6 = 21.
        six.forEach(tag -> essentia.add(aspects.find(tag), six.indexOf(tag) + 1));
        // Without details, the six aspects share one line, each shown as name and amount.
        assertEquals(List.of("Essentia: 21", six.stream().map(tag -> AspectIcons.name(tag) + " " + (six.indexOf(tag) + 1))
                .collect(Collectors.joining("|"))), lines(1, false));
        List<String> details = lines(1, true);
        // With details, the header is followed by one two-element row per aspect, seven lines in
        // all, with the last one for perditio 6.
        assertEquals(7, details.size());
        assertEquals(named("perditio", 6), details.get(6));

        // Metadata 3 must report as a formed infusion altar.
        place(2, "Thaumcraft:blockStoneDevice", 3);
        Tooltip altar = Jade.tooltip(level, new BlockPos(2, 64, 0), false);
        assertEquals(List.of("Formed: " + Component.m_237115_("jei.tc4modern.multiblock.infusion_altar").getString()), lines(altar));
        // The tooltip icon is a FormedElement exactly when FormedStructures has a scene for
        // infusion_altar.
        assertEquals(FormedStructures.scene("infusion_altar").isPresent(), altar.icon instanceof FormedElement);
        place(3, "Thaumcraft:blockStoneDevice", 1);
        // Metadata 1 gives no tooltip lines at all.
        assertEquals(List.of(), lines(3, false));
    }
}
