/*
 * Typed views onto the original's aspect, aspect list, resource location and object-tag classes,
 * each member bound by its legacy name and descriptor. Static members are reached through
 * runtime.accessor(type) and instance members through runtime.accessor(type, object). The aspect,
 * player, recipe and scan code pass LegacyObject handles from one view to another, such as an
 * aspect from AspectLookup into AspectList.add.
 */
package github.com.gengyoubo.tcmodern.api.aspect;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.mla.LegacyConstructor;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;

/** Accessors on the original's aspect classes. */
public final class TcAspectAccessors {
    private TcAspectAccessors() {}

    @LegacyType("thaumcraft.api.aspects.Aspect")
    public interface AspectLookup {
        /**
         * Callers treat a null result as an unknown tag and check it before using the aspect.
         */
        @LegacyMethod(name = "getAspect", descriptor = "(Ljava/lang/String;)Lthaumcraft/api/aspects/Aspect;", isStatic = true)
        LegacyObject find(String tag);
    }

    @LegacyType("thaumcraft.api.aspects.Aspect")
    public interface Aspects {
        @LegacyMethod(name = "getPrimalAspects", descriptor = "()Ljava/util/ArrayList;", isStatic = true)
        LegacyObject[] primal();
        @LegacyMethod(name = "getCompoundAspects", descriptor = "()Ljava/util/ArrayList;", isStatic = true)
        LegacyObject[] compound();
        /**
         * TcAspects.register passes an image made by Location.create and keeps no reference to the
         * object this returns.
         */
        @LegacyConstructor(descriptor = "(Ljava/lang/String;I[Lthaumcraft/api/aspects/Aspect;Lnet/minecraft/util/ResourceLocation;)V")
        LegacyObject create(String tag, int color, LegacyObject[] components, LegacyObject image);
    }

    @LegacyType("thaumcraft.api.aspects.Aspect")
    public interface Aspect {
        /**
         * components may be null, which TcAspects.of reads as no components; a null image is read
         * as an empty texture.
         */
        @LegacyMethod(name = "getTag", descriptor = "()Ljava/lang/String;")
        String tag();
        @LegacyMethod(name = "getColor", descriptor = "()I")
        int color();
        @LegacyMethod(name = "getComponents", descriptor = "()[Lthaumcraft/api/aspects/Aspect;")
        LegacyObject[] components();
        @LegacyMethod(name = "getImage", descriptor = "()Lnet/minecraft/util/ResourceLocation;")
        LegacyObject image();
    }

    @LegacyType("net.minecraft.util.ResourceLocation")
    public interface Location {
        @LegacyConstructor(descriptor = "(Ljava/lang/String;)V")
        LegacyObject create(String location);
        @LegacyMethod(name = "toString", descriptor = "()Ljava/lang/String;")
        String text();
    }

    @LegacyType("thaumcraft.api.aspects.AspectList")
    public interface AspectList {
        @LegacyConstructor(descriptor = "()V")
        LegacyObject create();
        /**
         * TcItemAspects, TcRecipes and the scan bridge pair aspects() with amount(aspect) to
         * rebuild tag-to-amount entries.
         */
        @LegacyMethod(name = "add", descriptor = "(Lthaumcraft/api/aspects/Aspect;I)Lthaumcraft/api/aspects/AspectList;")
        LegacyObject add(LegacyObject aspect, int amount);
        @LegacyMethod(name = "getAspects", descriptor = "()[Lthaumcraft/api/aspects/Aspect;")
        LegacyObject[] aspects();
        @LegacyMethod(name = "getAmount", descriptor = "(Lthaumcraft/api/aspects/Aspect;)I")
        int amount(LegacyObject aspect);
    }

    @LegacyType("thaumcraft.api.ThaumcraftApiHelper")
    public interface ObjectTags {
        /**
         * A null result means the original holds no tags for the stack, which TcItemAspects turns
         * into an empty Optional.
         */
        @LegacyMethod(name = "getObjectAspects", descriptor = "(Lnet/minecraft/item/ItemStack;)Lthaumcraft/api/aspects/AspectList;", isStatic = true)
        LegacyObject of(LegacyObject stack);
    }
}
