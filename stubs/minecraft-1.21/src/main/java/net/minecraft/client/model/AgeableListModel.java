// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a model of head and body parts, drawn smaller for babies.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    private final boolean scaleHead;
    private final float babyYHeadOffset, babyZHeadOffset, babyHeadScale, babyBodyScale, bodyYOffset;

    protected AgeableListModel(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset,
                               float babyHeadScale, float babyBodyScale, float bodyYOffset) {
        this.scaleHead = scaleHead;
        this.babyYHeadOffset = babyYHeadOffset;
        this.babyZHeadOffset = babyZHeadOffset;
        this.babyHeadScale = babyHeadScale;
        this.babyBodyScale = babyBodyScale;
        this.bodyYOffset = bodyYOffset;
    }

    protected AgeableListModel(boolean scaleHead, float babyYHeadOffset, float babyZHeadOffset) {
        this(scaleHead, babyYHeadOffset, babyZHeadOffset, 2.0F, 2.0F, 24.0F);
    }

    protected AgeableListModel() { this(false, 5.0F, 2.0F); }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (young) {
            poseStack.pushPose();
            if (scaleHead) {
                float f = 1.5F / babyHeadScale;
                poseStack.scale(f, f, f);
            }
            poseStack.translate(0.0F, babyYHeadOffset / 16.0F, babyZHeadOffset / 16.0F);
            headParts().forEach(p -> p.render(poseStack, buffer, packedLight, packedOverlay, color));
            poseStack.popPose();
            poseStack.pushPose();
            float f = 1.0F / babyBodyScale;
            poseStack.scale(f, f, f);
            poseStack.translate(0.0F, bodyYOffset / 16.0F, 0.0F);
            bodyParts().forEach(p -> p.render(poseStack, buffer, packedLight, packedOverlay, color));
            poseStack.popPose();
        } else {
            headParts().forEach(p -> p.render(poseStack, buffer, packedLight, packedOverlay, color));
            bodyParts().forEach(p -> p.render(poseStack, buffer, packedLight, packedOverlay, color));
        }
    }

    protected abstract Iterable<ModelPart> headParts();

    protected abstract Iterable<ModelPart> bodyParts();
}
