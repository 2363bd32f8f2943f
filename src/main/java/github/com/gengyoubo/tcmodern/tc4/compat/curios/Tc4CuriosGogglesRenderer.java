/*
 * Draws goggles worn in the Curios head slot onto the wearer as a head-only humanoid model using
 * the item's armor texture. register attaches a renderer factory to each goggles item. render
 * skips entities whose own head equipment slot is filled, so the goggles never draw over a real
 * helmet. It then resolves and caches the texture, builds the model once, copies the pose from the
 * parent model or follows head rotations, and renders only the head parts.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.curios;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;

/** Renders goggles worn in the Curios head slot when no helmet is equipped. */
final class Tc4CuriosGogglesRenderer implements ICurioRenderer {
    /**
     * Caches the ResourceLocation for each texture path string, so the same path is not parsed
     * again every frame.
     */
    private final Map<String, ResourceLocation> textures = new ConcurrentHashMap<>();
    /**
     * Built on first render, not in the constructor, then reused for every later frame of this
     * instance.
     */
    private HumanoidModel<LivingEntity> model;

    private Tc4CuriosGogglesRenderer() {
    }

    static void register(Set<Item> gogglesItems) {
        for (Item item : gogglesItems) {
            // The constructor is passed as a factory, so each renderer it creates has its own
            // model and texture cache.
            CuriosRendererRegistry.register(item, Tc4CuriosGogglesRenderer::new);
        }
    }

    @Override
    public <T extends LivingEntity, M extends EntityModel<T>> void render(
            ItemStack stack, SlotContext slotContext, PoseStack poseStack,
            RenderLayerParent<T, M> renderLayerParent, MultiBufferSource buffer, int light,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks,
            float netHeadYaw, float headPitch) {
        LivingEntity entity = slotContext.entity();
        if (!entity.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            return;
        }
        // No armor type is passed. A null path means the item supplies no texture, and nothing is
        // drawn.
        String path = stack.m_41720_().getArmorTexture(
                stack, entity, EquipmentSlot.HEAD, null);
        ResourceLocation texture = path == null ? null :
                textures.computeIfAbsent(path, ResourceLocation::m_135820_);
        if (texture == null) {
            return;
        }
        if (model == null) {
            model = new HumanoidModel<>(Minecraft.m_91087_().m_167973_()
                    .m_171103_(ModelLayers.f_171165_));
        }
        // A humanoid parent copies its current pose into this model; for any other parent the two
        // head parts are turned to match the entity's head.
        if (renderLayerParent.m_7200_() instanceof HumanoidModel<?> parentModel) {
            parentModel.m_102872_(model);
        } else {
            ICurioRenderer.followHeadRotations(entity, model.f_102808_, model.f_102809_);
        }
        // The whole model is hidden first, and then only the two parts that follow head rotation
        // are made visible again, so no body or limbs are drawn.
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.f_102809_.f_104207_ = true;
        VertexConsumer consumer = ItemRenderer.m_115184_(
                buffer, RenderType.m_110431_(texture), false, stack.m_41790_());
        // All four colour factors are 1.0, so the texture is drawn without tint or transparency.
        model.m_7695_(poseStack, consumer, light, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
    }
}
