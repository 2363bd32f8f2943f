/*
 * Checks what one mod load leaves behind: the eight deepslate ore blocks with matching block
 * items, the creative tab listing exactly them in order, a smelting recipe, four features, the
 * aspect set from the legacy runtime, no ready-callback failures and the order of three load log
 * messages. A second test checks that aspect registration rejects bad input without adding the
 * aspect.
 */
package github.com.gengyoubo.tcmodern.tc4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4CreativeTabs;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class Tc4ModernLoadTest {
    /**
     * The order here matters because the tab's items are compared against this list as a whole.
     */
    private static final List<String> ORES = List.of("deepslate_cinnabar_ore", "deepslate_air_infused_stone",
            "deepslate_fire_infused_stone", "deepslate_water_infused_stone", "deepslate_earth_infused_stone",
            "deepslate_order_infused_stone", "deepslate_entropy_infused_stone", "deepslate_amber_bearing_stone");

    @Test
    void loadingRegistersContentAndRunsTheReadyCallbacksInOrder() {
        String log = Started.load();
        for (String ore : ORES) {
            ResourceLocation id = new ResourceLocation("tc4modern", ore);
            assertNotNull(ForgeRegistries.BLOCKS.getValue(id), ore);
            // Each ore's item must be a BlockItem whose m_40614_ is the very block registered
            // under the same id.
            assertTrue(ForgeRegistries.ITEMS.getValue(id) instanceof BlockItem item && item.m_40614_() == ForgeRegistries.BLOCKS.getValue(id), ore);
        }
        var tab = Tc4CreativeTabs.CONTENT.get();
        assertEquals(Component.m_237115_("itemGroup.tc4modern").getString(), tab.m_40786_().getString());
        assertEquals(ORES, tab.items().stream().map(stack -> BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_()).toList());
        assertNotNull(BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation("tc4modern", "legacy_result_smelting")));
        for (String feature : List.of("ores", "vegetation", "tree", "decoration"))
            assertNotNull(ForgeRegistries.FEATURES.getValue(new ResourceLocation("tc4modern", feature)), feature);

        var runtime = TcModernApi.runtime().orElseThrow();
        Map<String, TcAspect> aspects = TcAspects.snapshot(runtime).stream().collect(Collectors.toMap(TcAspect::tag, a -> a));
        // A modern-only aspect is expected with its exact colour, texture path and two legacy
        // components.
        assertEquals(new TcAspect("antiquitas", 0x9C7B4B, "tc4modern:textures/aspects/antiquitas.png", List.of("terra", "cognitio")), aspects.get("antiquitas"));
        assertEquals(List.of("cognitio", "permutatio"), aspects.get("modernitas").components());
        assertEquals(List.of("sensus", "motus"), aspects.get("echo").components());
        assertTrue(aspects.containsKey("aer") && aspects.containsKey("ignis"));
        // The assertion message prints all diagnostics, so a failure shows which callback failed.
        assertTrue(runtime.diagnostics().stream().noneMatch(failure -> failure.code().equals("READY_CALLBACK")), runtime.diagnostics().toString());
        int connected = log.indexOf("TC4: Modern connected to original Thaumcraft through MFCL (legacy " + runtime.sourceVersion() + ").");
        int curios = log.indexOf("TC4: Modern did not detect Curios");
        int recipes = log.indexOf("TC4 recipes: added");
        // indexOf yields -1 for a missing message, so this requires all three messages and in this
        // order: if the second were missing, connected < -1 would fail.
        assertTrue(connected >= 0 && connected < curios && curios < recipes, log);
    }

    @Test
    void registerRefusesAnAspectWhoseComponentsTheOriginalLacks() {
        Started.load();
        var runtime = TcModernApi.runtime().orElseThrow();
        // Both calls must throw: fabula names an unknown component, and echo already exists from
        // the loaded set with components terra and aer both known, so registering that tag again
        // is also expected to be refused.
        assertThrows(IllegalArgumentException.class, () -> TcAspects.register(runtime, "fabula", 0x123456, "terra", "nosuch", "tc4modern:textures/aspects/fabula.png"));
        assertThrows(IllegalArgumentException.class, () -> TcAspects.register(runtime, "echo", 0x123456, "terra", "aer", "tc4modern:textures/aspects/echo.png"));
        assertTrue(TcAspects.snapshot(runtime).stream().noneMatch(aspect -> aspect.tag().equals("fabula")));
    }
}
