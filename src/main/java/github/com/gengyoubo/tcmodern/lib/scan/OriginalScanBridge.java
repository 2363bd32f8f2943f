/*
 * Maps a ScanKey to the legacy stack that stands for its host object, and writes the scan rules
 * into the original after loading. loaded queues install, which builds an AspectList for each rule
 * and registers it as that key's object tags. stack serves later callers through the same
 * represent path, and result builds the original's scan result for a stack.
 */
package github.com.gengyoubo.tcmodern.lib.scan;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspectAccessors;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

/**
 * The legacy stack that stands for a modern block, item or entity key in the original's scans (the runtime's representation
 * of the host object). Once loading completes, the scan rules' aspects become the original's object tags of those stacks.
 */
@Mod.EventBusSubscriber(modid = "tc4modern", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class OriginalScanBridge {
    private OriginalScanBridge() {}

    /**
     * install runs through the event's work queue, and only if a runtime exists at that point;
     * with none, no rules reach the original.
     */
    @SubscribeEvent
    public static void loaded(FMLLoadCompleteEvent event) { event.enqueueWork(() -> TcModernApi.runtime().ifPresent(OriginalScanBridge::install)); }

    /**
     * orElseThrow throws NoSuchElementException when no runtime exists.
     */
    public static LegacyStack stack(ScanKey key) { return represent(TcModernApi.runtime().orElseThrow(), key); }

    private static LegacyStack represent(LegacyRuntime api, ScanKey key) {
        // An id that fails to parse or is absent from the chosen registry throws
        // IllegalArgumentException. An Item is wrapped in a new ItemStack of count one; other host
        // objects pass unchanged.
        Registry<?> registry = switch (key.kind()) {
            case BLOCK -> BuiltInRegistries.f_256975_;
            case ITEM -> BuiltInRegistries.f_257033_;
            case ENTITY -> BuiltInRegistries.f_256780_;
        };
        ResourceLocation id = ResourceLocation.m_135820_(key.id());
        if (id == null || !registry.m_7804_(id)) throw new IllegalArgumentException("Unknown " + key);
        Object host = registry.m_7745_(id);
        return api.snapshot(api.hostRepresentations().of(host instanceof Item item ? new ItemStack(item) : host));
    }

    private static void install(LegacyRuntime api) {
        ScanAccessors.ObjectTags tags = api.accessor(ScanAccessors.ObjectTags.class);
        ScanAccessors.AspectLookup aspects = api.accessor(ScanAccessors.AspectLookup.class);
        ScanRules.server().forEach((key, values) -> {
            LegacyObject list = api.accessor(TcAspectAccessors.AspectList.class).create();
            values.amounts().forEach((tag, amount) -> {
                LegacyObject aspect = aspects.find(tag);
                // Unknown tags are skipped here, unlike in TcRecipeRegistrar. A key that represent
                // cannot resolve throws and stops the remaining rules.
                if (aspect != null) api.accessor(TcAspectAccessors.AspectList.class, list).add(aspect, amount);
            });
            tags.register(api.stack(represent(api, key)), list);
        });
    }

    /** The original's scan result of an object stack. */
    static LegacyObject result(LegacyRuntime api, LegacyStack stack) {
        LegacyObject item = api.accessor(ScanAccessors.Stack.class, api.stack(stack)).item();
        // The stack's item is resolved to the original's item id and passed with the stack's
        // metadata to the result factory.
        return api.accessor(ScanAccessors.ResultFactory.class).create((byte) 1, api.accessor(ScanAccessors.Item.class).id(item), stack.metadata(), null, "");
    }
}
