// Stand-in for Minecraft's ClientPlayerEntity.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(String name) { super(name); }

    /**
     * Pitch is ignored here, unlike Minecraft.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().method_1483().method_4873(new class_1113(sound.id(), volume));
    }

    public void method_5711(byte status) {}
}
