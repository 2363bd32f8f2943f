// Stand-in for Minecraft's BlockBehaviour and its Properties builder; holds only the members this project calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }

    public static class Properties {
        boolean requiresCorrectTool, replaceable, hasCollision = true;
        public static Properties m_284310_() { return new Properties(); }
        /**
         * Map colour, strength and sound are ignored and return the builder unchanged; vanilla
         * stores them on the properties.
         */
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }
        public Properties m_60999_() { requiresCorrectTool = true; return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_60910_() { hasCollision = false; return this; }
        public Properties m_280170_() { replaceable = true; return this; }
    }
}
