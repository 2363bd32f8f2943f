// Stand-in for the Curios API type ICurioRenderer; holds only the members this project calls.
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioRenderer {
    <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext, PoseStack matrixStack,
            RenderLayerParent<T, M> renderLayerParent, MultiBufferSource renderTypeBuffer, int light, float limbSwing,
            float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch);
    // stand-in entities turn head and body together: the parts take the entity's pitch and no yaw of their own
    static void followHeadRotations(LivingEntity livingEntity, ModelPart... renderers) {
        for (ModelPart part : renderers) { part.f_104203_ = livingEntity.m_146909_() * (float) Math.PI / 180; part.f_104204_ = 0; }
    }
}
