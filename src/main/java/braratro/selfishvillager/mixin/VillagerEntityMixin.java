/*
 * Gives class_1646 the same GossipHolder getter, so code can treat this entity and GuardEntity
 * alike through the shared interface.
 */
package braratro.selfishvillager.mixin;

import net.minecraft.class_1646;
import net.minecraft.class_4136;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import braratro.selfishvillager.GossipHolder;

@Mixin(class_1646.class)
public class VillagerEntityMixin implements GossipHolder {
    /**
     * The shadowed name must match the target's field name exactly, or the mixin fails to apply.
     */
    @Shadow @Final private class_4136 field_18534;

    @Override
    @NotNull
    public class_4136 getSelfishvillager$gossips() {
        // Hands back the entity's live object itself.
        return this.field_18534;
    }
}
