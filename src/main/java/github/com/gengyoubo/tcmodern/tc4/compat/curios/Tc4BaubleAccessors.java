/*
 * Declares typed views of the legacy IBauble and BaubleType classes, bound through the LegacyType
 * and LegacyMethod annotations, which Tc4CuriosCompat obtains with runtime.accessor to read a
 * legacy item's bauble type name.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.curios;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;

/** Accessors for Baubles' IBauble interface and BaubleType enum. */
public final class Tc4BaubleAccessors {
    private Tc4BaubleAccessors() {
    }

    @LegacyType("baubles.api.IBauble")
    public interface Bauble {
        /**
         * Takes a legacy stack and returns the legacy type object, which callers must treat as
         * possibly null.
         */
        @LegacyMethod(name = "getBaubleType", descriptor = "(Lnet/minecraft/item/ItemStack;)Lbaubles/api/BaubleType;")
        LegacyObject baubleType(LegacyObject stack);
    }

    @LegacyType("baubles.api.BaubleType")
    public interface BaubleType {
        @LegacyMethod(name = "name", descriptor = "()Ljava/lang/String;")
        String name();
    }
}
