/*
 * Renders Kyrios armor through GeckoLib with one bone beyond the standard set: armorBodyPants,
 * held in body2, which takes the body's place for the LEGS slot. After the base bones are grabbed,
 * body2 is looked up. The visibility methods first hide everything, body2 included, then show the
 * bones for the slot or for the single vanilla ModelPart being drawn. applyBaseTransformations
 * copies each vanilla part's rotation onto its bone and places it with fixed offsets, moving body2
 * with the body and the boots with the legs.
 */
package net.renverio.bad_npcs.item.renderer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.renverio.bad_npcs.item.KyriosArmorItem;
import net.renverio.bad_npcs.item.model.KyriosArmorModel;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.RenderUtil;

public class KyriosArmorRenderer extends GeoArmorRenderer<KyriosArmorItem> {
    public KyriosArmorRenderer() {
        super(new KyriosArmorModel());
        this.addRenderLayer(new KyriosArmorGlowLayer(this));
    }

    @Nullable
    public GeoBone getBodyPantsBone() {
        // Returns null when the baked model has no bone by that name; body2 is then null and the
        // null checks in applyBaseTransformations skip it.
        return (GeoBone)this.model.getBone("armorBodyPants").orElse((GeoBone)null);
    }

    /**
     * Stays null until grabRelevantBones runs.
     */
    protected GeoBone body2 = null;

    @Override
    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        super.grabRelevantBones(bakedModel);
        // Refetched on every grab, so body2 always belongs to the model currently baked.
        this.body2 = this.getBodyPantsBone();
    }

    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        // Hiding all first, body2 included through the override below, leaves only the current
        // slot's bones visible.
        this.setAllVisible(false);

        switch (currentSlot) {
            case HEAD -> {
                this.setBoneVisible(this.head, true);
            }
            case CHEST -> {
                this.setBoneVisible(this.body, true);
                this.setBoneVisible(this.rightArm, true);
                this.setBoneVisible(this.leftArm, true);
            }
            // Leg armor shows the pants bone, not the body bone that the CHEST case uses.
            case LEGS -> {
                this.setBoneVisible(this.body2, true);
                this.setBoneVisible(this.rightLeg, true);
                this.setBoneVisible(this.leftLeg, true);
            }
            case FEET -> {
                this.setBoneVisible(this.rightBoot, true);
                this.setBoneVisible(this.leftBoot, true);
            }
            default -> {}
        }
    }

    public void applyBoneVisibilityByPart(EquipmentSlot currentSlot, ModelPart currentPart, HumanoidModel<?> model) {
        this.setAllVisible(false);
        // Only the vanilla part being drawn is made visible, and at most one bone; a part that
        // matches nothing leaves every bone hidden.
        currentPart.visible = true;

        GeoBone bone = null;

        if(currentPart == model.hat || currentPart == model.head){
            bone = this.head;
        } else if(currentPart == model.body){
            // The body part maps to body2 for leggings and to body otherwise, and leg parts map to
            // boots for FEET.
            bone = currentSlot == EquipmentSlot.LEGS ? this.body2 : this.body;
        } else if(currentPart == model.leftArm){
            bone = this.leftArm;
        }else if(currentPart == model.rightArm){
            bone = this.rightArm;
        } else if(currentPart == model.leftLeg){
            bone = currentSlot == EquipmentSlot.FEET ? this.leftBoot : this.leftLeg;
        }else if(currentPart == model.rightLeg){
            bone = currentSlot == EquipmentSlot.FEET ? this.rightBoot : this.rightLeg;
        }

        if (bone != null) {
            bone.setHidden(false);
        }
    }

    protected void applyBaseTransformations(HumanoidModel<?> baseModel) {
        if (this.head != null) {
            ModelPart headPart = baseModel.head;
            RenderUtil.matchModelPartRot(headPart, this.head);
            this.head.updatePosition(headPart.x, -headPart.y, headPart.z);
        }

        if (this.body != null) {
            ModelPart bodyPart = baseModel.body;
            RenderUtil.matchModelPartRot(bodyPart, this.body);
            this.body.updatePosition(bodyPart.x, -bodyPart.y, bodyPart.z);
            if(this.body2 != null){
                RenderUtil.matchModelPartRot(bodyPart, this.body2);
                this.body2.updatePosition(bodyPart.x, -bodyPart.y, bodyPart.z);
            }
        }

        if (this.rightArm != null) {
            ModelPart rightArmPart = baseModel.rightArm;
            RenderUtil.matchModelPartRot(rightArmPart, this.rightArm);
            // Arms shift by 5 on x, with y measured from 2, so a right arm part at x -5, y 2 lands
            // at 0, 0.
            this.rightArm.updatePosition(rightArmPart.x + 5.0F, 2.0F - rightArmPart.y, rightArmPart.z);
        }

        if (this.leftArm != null) {
            ModelPart leftArmPart = baseModel.leftArm;
            RenderUtil.matchModelPartRot(leftArmPart, this.leftArm);
            this.leftArm.updatePosition(leftArmPart.x - 5.0F, 2.0F - leftArmPart.y, leftArmPart.z);
        }

        if (this.rightLeg != null) {
            ModelPart rightLegPart = baseModel.rightLeg;
            RenderUtil.matchModelPartRot(rightLegPart, this.rightLeg);
            // Legs shift by 2 on x, with y measured from 12, so a right leg at x -1.9, y 12 lands
            // at 0.1, 0. Boots take the same values and move with the leg.
            this.rightLeg.updatePosition(rightLegPart.x + 2.0F, 12.0F - rightLegPart.y, rightLegPart.z);
            if(this.rightBoot != null){
                RenderUtil.matchModelPartRot(rightLegPart, this.rightBoot);
                this.rightBoot.updatePosition(rightLegPart.x + 2.0F, 12.0F - rightLegPart.y, rightLegPart.z);
            }
        }

        if (this.leftLeg != null) {
            ModelPart leftLegPart = baseModel.leftLeg;
            RenderUtil.matchModelPartRot(leftLegPart, this.leftLeg);
            this.leftLeg.updatePosition(leftLegPart.x - 2.0F, 12.0F - leftLegPart.y, leftLegPart.z);
            if(this.leftBoot != null){
                RenderUtil.matchModelPartRot(leftLegPart, this.leftBoot);
                this.leftBoot.updatePosition(leftLegPart.x - 2.0F, 12.0F - leftLegPart.y, leftLegPart.z);
            }
        }
    }

    @Override
    public void setAllVisible(boolean pIsVisible){
        // Keeps body2 in step with the standard bones whenever visibility is switched for all of
        // them.
        super.setAllVisible(pIsVisible);
        this.setBoneVisible(this.body2, pIsVisible);
    }
}
