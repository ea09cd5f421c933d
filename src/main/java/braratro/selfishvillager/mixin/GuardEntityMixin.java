/*
 * Mixes GossipHolder into GuardEntity, exposing its private gossips field through the interface
 * getter so callers can read it without knowing the concrete entity type.
 */
package braratro.selfishvillager.mixin;

import dev.sterner.guardvillagers.common.entity.GuardEntity;

import net.minecraft.class_4136;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import braratro.selfishvillager.GossipHolder;

@Mixin(GuardEntity.class)
public class GuardEntityMixin implements GossipHolder {
    /**
     * Shadow binds this to the target's existing private final field, and Final forbids
     * reassigning it here.
     */
    @Shadow @Final private class_4136 gossips;

    @Override
    @NotNull
    public class_4136 getSelfishvillager$gossips() {
        // Returns the entity's own instance, so changes made through it act on the guard.
        return this.gossips;
    }
}
