/*
 * Declares the legacy-side views the scan code reads through: each nested interface is bound with
 * @LegacyType to one legacy class, and each method is bound by its legacy name and JVM descriptor
 * to a method, field or constructor there, with isStatic marking members that take no receiver. A
 * LegacyRuntime turns an interface into a usable object through api.accessor(Type.class), as
 * ScanResearch and the tests do. Several interfaces feed one another: Thaumometer.target and
 * ResultFactory.create yield scan results, and Manager checks or completes them for a player.
 */
package github.com.gengyoubo.tcmodern.lib.scan;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.mla.LegacyConstructor;
import github.com.gengyoubo.mfcl.api.mla.LegacyField;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspectAccessors;

/** Accessors on the original's scan path. */
public final class ScanAccessors {
    private ScanAccessors() {}

    /**
     * Both methods are static on the legacy class, so the player and scan result arrive as
     * LegacyObject arguments rather than through a receiver; complete also takes a prefix string,
     * and the tests pass "@".
     */
    @LegacyType("thaumcraft.common.lib.research.ScanManager")
    public interface Manager {
        @LegacyMethod(name = "completeScan", descriptor = "(Lnet/minecraft/entity/player/EntityPlayer;Lthaumcraft/api/research/ScanResult;Ljava/lang/String;)Z", isStatic = true)
        boolean complete(LegacyObject player, LegacyObject scan, String prefix);
        @LegacyMethod(name = "hasBeenScanned", descriptor = "(Lnet/minecraft/entity/player/EntityPlayer;Lthaumcraft/api/research/ScanResult;)Z", isStatic = true)
        boolean scanned(LegacyObject player, LegacyObject scan);
    }

    /**
     * Result and ResultFactory bind the same legacy class separately: one reads the int field id
     * from an existing result, the other calls the five-argument constructor (byte, int, int,
     * entity, string) to build one.
     */
    @LegacyType("thaumcraft.api.research.ScanResult")
    public interface Result {
        @LegacyField(name = "id", descriptor = "I")
        int id();
    }

    @LegacyType("thaumcraft.api.research.ScanResult")
    public interface ResultFactory {
        @LegacyConstructor(descriptor = "(BIILnet/minecraft/entity/Entity;Ljava/lang/String;)V")
        LegacyObject create(byte type, int id, int metadata, LegacyObject entity, String phenomena);
    }

    @LegacyType("net.minecraft.item.ItemStack")
    public interface Stack {
        @LegacyMethod(name = "func_77973_b", descriptor = "()Lnet/minecraft/item/Item;")
        LegacyObject item();
    }

    @LegacyType("net.minecraft.item.Item")
    public interface Item {
        @LegacyMethod(name = "func_150891_b", descriptor = "(Lnet/minecraft/item/Item;)I", isStatic = true)
        int id(LegacyObject item);
    }

    @LegacyType("net.minecraft.entity.Entity")
    public interface Entity {
        @LegacyField(name = "field_70170_p", descriptor = "Lnet/minecraft/world/World;")
        LegacyObject world();
    }

    /**
     * doScan is an instance method, so this accessor needs a Thaumometer instance behind it; it
     * returns the legacy scan result for what the held stack, world and player see, given an int
     * count.
     */
    @LegacyType("thaumcraft.common.items.relics.ItemThaumometer")
    public interface Thaumometer {
        @LegacyMethod(name = "doScan", descriptor = "(Lnet/minecraft/item/ItemStack;Lnet/minecraft/world/World;Lnet/minecraft/entity/player/EntityPlayer;I)Lthaumcraft/api/research/ScanResult;")
        LegacyObject target(LegacyObject stack, LegacyObject world, LegacyObject player, int count);
    }

    /**
     * Adds no members of its own and reuses the lookup declared in TcAspectAccessors, bound here
     * to the legacy Aspect class.
     */
    @LegacyType("thaumcraft.api.aspects.Aspect")
    public interface AspectLookup extends TcAspectAccessors.AspectLookup {}

    /**
     * Static registration of an aspect list against a legacy item stack.
     */
    @LegacyType("thaumcraft.api.ThaumcraftApi")
    public interface ObjectTags {
        @LegacyMethod(name = "registerObjectTag", descriptor = "(Lnet/minecraft/item/ItemStack;Lthaumcraft/api/aspects/AspectList;)V", isStatic = true)
        void register(LegacyObject stack, LegacyObject tags);
    }

    /**
     * Reads the static proxy field; the scan test starts from this object to reach the legacy
     * player knowledge.
     */
    @LegacyType("thaumcraft.common.Thaumcraft")
    public interface Thaumcraft {
        @LegacyField(name = "proxy", descriptor = "Lthaumcraft/common/CommonProxy;", isStatic = true)
        LegacyObject proxy();
    }
}
