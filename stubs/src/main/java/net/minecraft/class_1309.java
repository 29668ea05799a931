// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
    /**
     * Health never changes here, unlike Minecraft.
     */
    private final float health, maxHealth;

    public class_1309(String name, float health, float maxHealth) { super(name); this.health = health; this.maxHealth = maxHealth; }

    public float method_6032() { return health; }

    public float method_6063() { return maxHealth; }
}
