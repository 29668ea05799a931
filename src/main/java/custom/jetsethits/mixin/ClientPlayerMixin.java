/*
 * Hooks the start of class_746's method_5711, and only status byte 2 reaches
 * JetSetHitsClient.triggerPlayerHurtSound, which then plays only when selfHitsOnly is disabled.
 */
package custom.jetsethits.mixin;

import custom.jetsethits.JetSetHitsClient;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class ClientPlayerMixin {
    @Inject(method = "method_5711", at = @At("HEAD"))
    private void onHandleStatus(byte status, CallbackInfo ci) {
        if (status == 2) {
            JetSetHitsClient.triggerPlayerHurtSound();
        }
    }
}
