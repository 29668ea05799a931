// Stand-in for Fabric API's ClientCommandManager.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

/**
 * Fabric returns LiteralArgumentBuilder; this returns plain ArgumentBuilder.
 */
public class ClientCommandManager {
    public static ArgumentBuilder<FabricClientCommandSource> literal(String name) { return new ArgumentBuilder<>(name, null); }

    public static ArgumentBuilder<FabricClientCommandSource> argument(String name, ArgumentType<?> type) { return new ArgumentBuilder<>(name, type); }
}
