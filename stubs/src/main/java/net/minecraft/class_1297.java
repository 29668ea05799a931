// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
    private final String name;

    public class_1297(String name) { this.name = name; }

    /**
     * Gives the constructor's name as literal text; Minecraft uses the custom or type name.
     */
    public class_2561 method_5477() { return class_2561.method_43470(name); }
}
