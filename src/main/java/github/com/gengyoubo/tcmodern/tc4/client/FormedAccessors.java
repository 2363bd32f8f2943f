/*
 * Declares legacy Thaumcraft and Forge types by class name, and their members by name and JVM
 * descriptor, for the MFCL bridge to bind. Instances of those types travel through the interfaces
 * as LegacyObject. The Wand statics pair a fit check with a replace call for each multiblock.
 * AspectsFactory creates an empty AspectList and Aspects.add fills it, giving a list that
 * Node.aspects can assign. Directions.of produces ForgeDirection values of the kind
 * Thaumatorium.facing accepts.
 */
package github.com.gengyoubo.tcmodern.tc4.client;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.mla.LegacyConstructor;
import github.com.gengyoubo.mfcl.api.mla.LegacyField;
import github.com.gengyoubo.mfcl.api.mla.LegacyMethod;
import github.com.gengyoubo.mfcl.api.mla.LegacyType;

public final class FormedAccessors {
    private FormedAccessors() {}

    @LegacyType("net.minecraft.world.World")
    public interface World {
        /**
         * Calls func_147438_o with three int coordinates, and the descriptor makes it return a
         * TileEntity.
         */
        @LegacyMethod(name = "func_147438_o", descriptor = "(III)Lnet/minecraft/tileentity/TileEntity;")
        LegacyObject tile(int x, int y, int z);
    }

    @LegacyType("thaumcraft.common.items.wands.WandManager")
    public interface Wand {
        /**
         * Each static binding takes the legacy world first. Per the descriptors, every fit method
         * and replaceArcaneFurnace return a boolean, while replaceInfusionAltar and replaceNodeJar
         * return void.
         */
        @LegacyMethod(name = "fitArcaneFurnace", descriptor = "(Lnet/minecraft/world/World;III)Z", isStatic = true)
        boolean fitsInfernalFurnace(LegacyObject world, int x, int y, int z);
        @LegacyMethod(name = "replaceArcaneFurnace", descriptor = "(Lnet/minecraft/world/World;III)Z", isStatic = true)
        boolean formInfernalFurnace(LegacyObject world, int x, int y, int z);
        @LegacyMethod(name = "fitInfusionAltar", descriptor = "(Lnet/minecraft/world/World;III)Z", isStatic = true)
        boolean fitsInfusionAltar(LegacyObject world, int x, int y, int z);
        @LegacyMethod(name = "replaceInfusionAltar", descriptor = "(Lnet/minecraft/world/World;III)V", isStatic = true)
        void formInfusionAltar(LegacyObject world, int x, int y, int z);
        @LegacyMethod(name = "fitNodeJar", descriptor = "(Lnet/minecraft/world/World;III)Z", isStatic = true)
        boolean fitsNodeJar(LegacyObject world, int x, int y, int z);
        @LegacyMethod(name = "replaceNodeJar", descriptor = "(Lnet/minecraft/world/World;III)V", isStatic = true)
        void formNodeJar(LegacyObject world, int x, int y, int z);
    }

    @LegacyType("thaumcraft.common.tiles.TileThaumatorium")
    public interface Thaumatorium {
        /**
         * Maps the facing field, typed ForgeDirection, onto a method that takes one value and
         * returns nothing.
         */
        @LegacyField(name = "facing", descriptor = "Lnet/minecraftforge/common/util/ForgeDirection;")
        void facing(LegacyObject direction);
    }

    @LegacyType("net.minecraftforge.common.util.ForgeDirection")
    public interface Directions {
        /**
         * getOrientation turns an int index into the matching ForgeDirection constant.
         */
        @LegacyMethod(name = "getOrientation", descriptor = "(I)Lnet/minecraftforge/common/util/ForgeDirection;", isStatic = true)
        LegacyObject of(int index);
    }

    @LegacyType("thaumcraft.api.nodes.INode")
    public interface Node {
        @LegacyMethod(name = "setAspects", descriptor = "(Lthaumcraft/api/aspects/AspectList;)V")
        void aspects(LegacyObject aspects);
    }

    @LegacyType("thaumcraft.api.aspects.AspectList")
    public interface AspectsFactory {
        /**
         * AspectList is declared twice. This interface exposes its no-argument constructor, and
         * Aspects exposes instance calls on the object created here.
         */
        @LegacyConstructor(descriptor = "()V")
        LegacyObject create();
    }

    @LegacyType("thaumcraft.api.aspects.AspectList")
    public interface Aspects {
        /**
         * Per the descriptor, add returns an AspectList, so several calls can be chained.
         */
        @LegacyMethod(name = "add", descriptor = "(Lthaumcraft/api/aspects/Aspect;I)Lthaumcraft/api/aspects/AspectList;")
        LegacyObject add(LegacyObject aspect, int amount);
    }
}
