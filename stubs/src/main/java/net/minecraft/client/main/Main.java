// Stand-in for the Minecraft client: starts the mod as Fabric Loader would, then plays the lines from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Main {
    public static void main(String[] args) throws Exception {
        class_746 player = class_310.method_1551().field_1724 = new class_746("Player");
        var mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")));
        for (var entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        new MinecraftServer().method_3735();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.split(" ");
            try {
                if (line.startsWith("/")) {
                    dispatcher.execute(line.substring(1), message -> player.method_7353(message, false));
                } else if (words[0].equals("attack")) {
                    class_1297 target = words.length > 2
                        ? new class_1309(words[1], Float.parseFloat(words[2]), Float.parseFloat(words[3])) : new class_1297(words[1]);
                    for (boolean client : new boolean[] {true, false}) {
                        AttackEntityCallback.EVENT.invoker().interact(player, new class_1937(client), class_1268.field_5808, target, new class_3966());
                    }
                    // Ticks grow only on wait lines here, at 50 ms each, while Minecraft counts
                    // every game tick.
                    player.ticksSinceAttack = 0;
                } else if (words[0].equals("wait")) {
                    Thread.sleep(Long.parseLong(words[1]));
                    player.ticksSinceAttack += Long.parseLong(words[1]) / 50f;
                }
            } catch (RuntimeException e) {
                System.out.println("[error] " + e.getMessage());
            }
        }
    }
}
