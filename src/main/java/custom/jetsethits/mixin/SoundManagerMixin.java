/*
 * Hooks the start of class_1144.method_4873 and sorts each sound by its id path: an arrow hit also
 * calls JetSetHitsClient.triggerBowHitSound, while paths under "entity.player.attack." are
 * cancelled when muting is enabled.
 */
package custom.jetsethits.mixin;

import custom.jetsethits.JetSetHitsClient;

import net.minecraft.class_1113;
import net.minecraft.class_1144;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1144.class)
public class SoundManagerMixin {
    /**
     * Acts on the arrow hit and vanilla melee sounds; the rest, jetset ones included, play as they are.
     */
    @Inject(method = "method_4873(Lnet/minecraft/class_1113;)V", at = @At("HEAD"), cancellable = true)
    private void onPlay(class_1113 sound, CallbackInfo ci) {
        String path = sound.method_4775().method_12832();
        // Not cancelled, so the arrow sound itself still plays.
        if (path.equals("entity.arrow.hit_player")) {
            JetSetHitsClient.triggerBowHitSound();
        } else if (path.startsWith("entity.player.attack.") && JetSetHitsClient.isMuteVanillaEnabled()) {
            // Cancelling at HEAD means the method body never runs.
            ci.cancel();
        }
    }
}
