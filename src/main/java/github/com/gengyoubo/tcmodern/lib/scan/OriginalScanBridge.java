package github.com.gengyoubo.tcmodern.lib.scan;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The legacy stack that stands for a modern block, item or entity key in the original's scans (the runtime's representation
 * of the host object). On first use the scan rules' aspects become the original's object tags of those stacks.
 */
public final class OriginalScanBridge {
    private static boolean installed;

    private OriginalScanBridge() {}

    public static LegacyStack stack(ScanKey key) {
        LegacyRuntime api = TcModernApi.runtime().orElseThrow();
        install(api);
        return represent(api, key);
    }

    private static LegacyStack represent(LegacyRuntime api, ScanKey key) {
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

    private static synchronized void install(LegacyRuntime api) {
        if (installed) return;
        ScanAccessors.ObjectTags tags = api.accessor(ScanAccessors.ObjectTags.class);
        ScanAccessors.AspectLookup aspects = api.accessor(ScanAccessors.AspectLookup.class);
        ScanRules.server().forEach((key, values) -> {
            LegacyObject list = api.accessor(ScanAccessors.Aspects.class).create();
            values.amounts().forEach((tag, amount) -> {
                LegacyObject aspect = aspects.find(tag);
                if (aspect != null) api.accessor(ScanAccessors.Aspects.class, list).add(aspect, amount);
            });
            tags.register(api.stack(represent(api, key)), list);
        });
        installed = true;
    }

    /** The original's scan result of an object stack. */
    static LegacyObject result(LegacyRuntime api, LegacyStack stack) {
        LegacyObject item = api.accessor(ScanAccessors.Stack.class, api.stack(stack)).item();
        return api.accessor(ScanAccessors.ResultFactory.class).create((byte) 1, api.accessor(ScanAccessors.Item.class).id(item), stack.metadata(), null, "");
    }
}
