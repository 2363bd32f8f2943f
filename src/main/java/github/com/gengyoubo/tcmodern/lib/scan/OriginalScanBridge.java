package github.com.gengyoubo.tcmodern.lib.scan;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;

/** The legacy stack that stands for a modern block, item or entity key in the original's scans. */
public final class OriginalScanBridge {
    private OriginalScanBridge() {}

    public static LegacyStack stack(ScanKey key) {
        throw new UnsupportedOperationException("Thaumometer scans of modern blocks, items and entities; the modern scanner probe passes");
    }
}
