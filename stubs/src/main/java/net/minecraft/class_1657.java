// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1309 {
    // 5 ticks fill the cooldown of an empty hand.
    public float ticksSinceAttack = 5;

    public class_1657(String name) { super(name, 20, 20); }

    public float method_7261(float baseTime) { return Math.min(1, (ticksSinceAttack + baseTime) / 5); }

    public void method_7353(class_2561 message, boolean overlay) { System.out.println("[chat] " + message.getString()); }
}
