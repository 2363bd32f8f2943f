// Stand-in for Minecraft's EntityModelSet; holds only the members this project calls: the layers the
// stand-in defines, baked on request.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.HumanoidModel;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<ModelPart>> roots = Map.of(ModelLayers.f_171165_, HumanoidModel::mesh);

    public ModelPart m_171103_(ModelLayerLocation layer) {
        Supplier<ModelPart> root = roots.get(layer);
        if (root == null) throw new IllegalArgumentException("No model for layer " + layer);
        return root.get();
    }
}
