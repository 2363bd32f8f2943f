// Stand-in for Minecraft's BakedModel; holds only the members this project calls: the model's id.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public record BakedModel(ResourceLocation id) {}
