/*
 * Checks the Curios integration: which Thaumcraft items each curio slot accepts, that goggles in
 * the head slot count as the worn legacy helmet, how goggles render, and how classification
 * changes when equipment or Baubles support is withheld. install sets the standin.mfcl.without
 * property around Tc4CuriosCompat.install and returns its log; after each test, test items are
 * removed and install runs again with nothing withheld.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.curios;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import github.com.gengyoubo.mfcl.api.LegacyEquipment;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.tc4.Started;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import legacy.baubles.api.BaubleType;
import legacy.baubles.api.IBauble;
import legacy.thaumcraft.common.items.armor.ItemGoggles;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

class Tc4CuriosCompatTest {
    /**
     * host loads the mod first, since these field initializers run before any test method.
     */
    private final Item goggles = host("item_goggles"), amulet = host("item_amulet_vis");
    private static final List<String> SLOTS = List.of("head", "amulet", "ring", "belt");

    // a test legacy item that is goggles and a bauble of the given type, counting the bauble type asks
    static final class BaubleGoggles extends ItemGoggles implements IBauble {
        /**
         * asked counts getBaubleType calls, so tests can tell whether classification ever
         * consulted the bauble type.
         */
        final BaubleType type;
        int asked;
        BaubleGoggles(String key, BaubleType type) { super(key); this.type = type; }
        @Override public BaubleType getBaubleType(legacy.net.minecraft.item.ItemStack stack) { asked++; return type; }
    }

    private static Item host(String path) { Started.load(); return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("mfcl", "thaumcraft/" + path)); }

    private static String install(String without) {
        Started.load();
        System.setProperty("standin.mfcl.without", without);
        try { return Started.stderr(Tc4CuriosCompat::install); } finally { System.clearProperty("standin.mfcl.without"); }
    }

    private static IDynamicStackHandler slot(Player player, String id) {
        return CuriosApi.getCuriosInventory(player).resolve().orElseThrow().getStacksHandler(id).orElseThrow().getStacks();
    }

    private static Player player() { return new Player(null, new BlockPos(0, 64, 0), 0, new GameProfile(UUID.randomUUID(), "i8")) {}; }

    @AfterEach
    void restore() {
        // Removes the items the tests registered under keys starting with Thaumcraft:Test, then
        // reinstalls so the next test sees the default classification.
        legacy.net.minecraft.item.Item.REGISTRY.keySet().removeIf(key -> key.startsWith("Thaumcraft:Test"));
        install("");
    }

    @Test
    void classifiedItemsAreAcceptedOnlyInTheirSlot() {
        assertTrue(install("").contains("classified 4 of 4 Thaumcraft items"));
        Player player = player();
        Map<Item, String> accepted = Map.of(goggles, "head", amulet, "amulet", host("item_ring_runic"), "ring", host("item_girdle_runic"), "belt");
        accepted.forEach((item, where) -> {
            // Every classified item must be accepted only by its own slot and refused by the three
            // others.
            for (String id : SLOTS) assertEquals(id.equals(where), slot(player, id).isItemValid(0, new ItemStack(item)), item + " in " + id);
        });
        // The non-Thaumcraft item is refused by all four slots.
        for (String id : SLOTS) assertFalse(slot(player, id).isItemValid(0, new ItemStack(Items.f_42398_)), id);
    }

    @Test
    void gogglesInTheHeadSlotAreTheWornHelmetAndChangedWritesTheSlot() {
        install("");
        LegacyEquipment equipment = TcModernApi.runtime().orElseThrow().equipment();
        Player player = player();
        ItemStack helmet = new ItemStack(Items.f_42398_), on = new ItemStack(goggles), worn = new ItemStack(goggles);
        player.m_8061_(EquipmentSlot.HEAD, helmet);
        // With an empty curio head slot, the worn head item is the one in the armor slot.
        assertSame(helmet, equipment.worn(player, LegacyEquipment.Slot.ARMOR_HEAD, false));
        slot(player, "head").setStackInSlot(0, on);
        assertSame(on, equipment.worn(player, LegacyEquipment.Slot.ARMOR_HEAD, false));
        equipment.replace(player, LegacyEquipment.Slot.ARMOR_HEAD, false, worn);
        // replace writes the curio slot while the armor slot keeps its item, so goggles and the
        // armor item do not overwrite each other.
        assertSame(worn, slot(player, "head").getStackInSlot(0));
        assertSame(helmet, player.m_6844_(EquipmentSlot.HEAD));
    }

    @Test
    void gogglesRenderHeadAndHatOnlyWithoutAHelmet() {
        install("");
        Started.client();
        Player player = player();
        slot(player, "head").setStackInSlot(0, new ItemStack(goggles));
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        CuriosRendererRegistry.render(player, new PoseStack(), buffers, 0);
        buffers.m_109911_();
        // Without an item in the armor head slot, the goggles draw twice with their texture.
        assertEquals(Map.of(new RenderType("armor_cutout_no_cull", new ResourceLocation("thaumcraft", "textures/models/goggles.png")), 2), buffers.drawn);
        buffers.drawn.clear();
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42398_));
        CuriosRendererRegistry.render(player, new PoseStack(), buffers, 0);
        buffers.m_109911_();
        // Once the armor head slot holds an item, the goggles draw nothing.
        assertEquals(Map.of(), buffers.drawn);
    }

    @Test
    void gogglesGoBeforeBaublesUnlessTheRuntimeHasNoEquipment() {
        BaubleGoggles both = new BaubleGoggles("Thaumcraft:TestBoth", BaubleType.AMULET);
        // The goggles-and-bauble item counts among five items but is never asked its bauble type,
        // so the goggles check comes first.
        assertTrue(install("").contains("classified 4 of 5"));
        assertEquals(0, both.asked);
        String log = install("equipment");
        // Withholding equipment keeps goggles as helmet only: the count drops to 3 of 4, the
        // bauble type is asked once and plain goggles get no slot.
        assertTrue(log.contains("goggles stay helmet-only") && log.contains("classified 3 of 4"), log);
        assertEquals(1, both.asked);
        assertNull(Tc4CuriosCompat.slotOf(goggles));
    }

    @Test
    void withoutBaublesOrWithAnUnknownTypeNoBaubleIsClassified() {
        String log = install("Baubles");
        // Without Baubles only the goggles are classified, into head, and the amulet gets no slot.
        assertTrue(log.contains("legacy Baubles is not loaded") && log.contains("classified 1 of 1"), log);
        assertEquals("head", Tc4CuriosCompat.slotOf(goggles));
        assertNull(Tc4CuriosCompat.slotOf(amulet));
        BaubleGoggles unknown = new BaubleGoggles("Thaumcraft:TestNull", null);
        // With Baubles back but equipment withheld, an item whose bauble type is null is asked
        // once and the count shows it left unclassified.
        assertTrue(install("equipment").contains("classified 3 of 4"));
        assertEquals(1, unknown.asked);
    }
}
