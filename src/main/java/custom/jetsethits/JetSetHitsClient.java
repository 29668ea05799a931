/*
 * Plays a cycling series of nine registered sounds on hits: melee attacks by the local player,
 * plus bow hits and received damage when other code calls the public trigger methods. Every
 * trigger funnels into playNextHitSound, which shares currentHitIndex and lastHitTimestamp, so
 * sounds advance in order across all sources and restart at the first after a quiet gap. Settings
 * live in a ModConfig loaded from and saved to a JSON file in the config directory. Client
 * commands change each setting and save immediately. onInitializeClient must run first, since it
 * loads configFile and fills SOUNDS before any hit can play.
 */
package custom.jetsethits;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class JetSetHitsClient implements ClientModInitializer {
    public static final String MOD_ID = "jetsethits";
    
    private static final int SOUND_COUNT = 9;
    /**
     * Filled in onInitializeClient; playNextHitSound indexes it with currentHitIndex, which stays
     * in 0..SOUND_COUNT-1.
     */
    private static final class_3414[] SOUNDS = new class_3414[SOUND_COUNT];
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File configFile;
    
    /**
     * Shared by every hit source, so a melee hit and a bow hit advance the same sequence.
     */
    private static int currentHitIndex = 0;
    private static long lastHitTimestamp = 0;
    
    /**
     * Gson fills this from the JSON file, and fields missing from the file keep these initial
     * values.
     */
    public static class ModConfig {
        /**
         * Idle time in milliseconds after which the next hit starts again at the first sound.
         */
        public long resetDelayMs = 20000;       
        public boolean selfHitsOnly = true;       
        public boolean debugMode = false;         
        public boolean muteVanilla = false; // Option to mute normal hit sounds
        public boolean bowHits = true;            
        /**
         * The volume command limits this to 0.0..1.0, but a value edited into the file is used as
         * read.
         */
        public float soundVolume = 1.0f;          
    }
    
    private static ModConfig config = new ModConfig();
    
	public static boolean isMuteVanillaEnabled() {
		return config.muteVanilla;
	}
	
    /**
     * Plays only when selfHitsOnly is false, so by default received damage makes no sound.
     */
    public static void triggerPlayerHurtSound() {
        if (!config.selfHitsOnly) {
            playNextHitSound(null, "Player (Received Damage)");
        }
    }
    
    public static void triggerBowHitSound() {
        if (config.bowHits) {
            playNextHitSound(null, "Bow Target (Ranged Hit)");
        }
    }
    
    /**
     * Picks the sound at the current index, plays it through the local player, optionally reports
     * it in chat, then advances the index. A null target makes the debug line show targetName
     * instead of health.
     */
    private static void playNextHitSound(class_1309 targetEntity, String targetName) {
        class_310 client = class_310.method_1551();
        // Without a local player nothing plays, and neither the index nor the timestamp changes.
        if (client.field_1724 == null) return;
        
        long currentTime = System.currentTimeMillis();
        // Example: with resetDelayMs 20000 and the last hit 25000 ms ago, the gap exceeds the
        // delay and jetset1 plays next.
        if (currentTime - lastHitTimestamp > config.resetDelayMs) {
            currentHitIndex = 0;
        }
        
        class_3414 soundToPlay = SOUNDS[currentHitIndex];
        client.field_1724.method_5783(soundToPlay, config.soundVolume, 1.0f);

        if (config.debugMode) {
            StringBuilder debugMsg = new StringBuilder();
            // Sound ids are numbered from 1, so index 0 is reported as jetset1.
            debugMsg.append("§e[JetSetHits Debug] Played jetset").append(currentHitIndex + 1).append(".ogg\n");
            debugMsg.append("§b➤ Local Player: ").append(client.field_1724.method_5477().getString());
            
            if (targetEntity != null) {
                debugMsg.append("\n§d➤ Target: ").append(targetEntity.method_5477().getString())
                        .append(" | HP: ").append(String.format("%.1f/%.1f", targetEntity.method_6032(), targetEntity.method_6063()));
            } else {
                debugMsg.append("\n§d➤ Target: ").append(targetName);
            }
            client.field_1724.method_7353(class_2561.method_43470(debugMsg.toString()), false);
        }
        
        // Wraps after the ninth sound: index 8 becomes (8 + 1) % 9 = 0.
        currentHitIndex = (currentHitIndex + 1) % SOUND_COUNT;
        // Stamped only after a sound plays, so the reset gap is measured between played hits.
        lastHitTimestamp = currentTime;
    }

    @Override
    public void onInitializeClient() {
        // Must come first: it sets configFile, which every saveConfig call from the commands
        // relies on.
        loadConfig();
        
        for (int i = 0; i < SOUND_COUNT; i++) {
            // Builds ids jetset1 through jetset9 under the mod namespace, matching SOUND_COUNT
            // entries.
            class_2960 id = class_2960.method_60655(MOD_ID, "jetset" + (i + 1));
            SOUNDS[i] = class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
        }

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            class_310 client = class_310.method_1551();
            
            if (world.method_8608() && client.field_1724 != null) {
                // Hits from any hand other than class_1268.field_5808 play nothing.
                if (hand != class_1268.field_5808) return class_1269.field_5811;
                // A hit scoring below 0.8 from method_7261(0.0f) plays nothing and does not
                // advance the sequence.
                if (client.field_1724.method_7261(0.0f) < 0.8f) return class_1269.field_5811;
                
                // Non-living entities pass null, so debug output shows only their name.
                class_1309 targetLiving = entity instanceof class_1309 ? (class_1309) entity : null;
                playNextHitSound(targetLiving, entity.method_5477().getString());
            }
            // Every path returns the same class_1269 value, whether or not a sound played.
            return class_1269.field_5811;
        });

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("jetsethits")
                .then(ClientCommandManager.literal("resetTime")
                    .then(ClientCommandManager.argument("seconds", IntegerArgumentType.integer(1, 300))
                        .executes(context -> {
                            int seconds = IntegerArgumentType.getInteger(context, "seconds");
                            // The long literal keeps the product in long; 30 seconds becomes 30000
                            // ms.
                            config.resetDelayMs = seconds * 1000L;
                            saveConfig();
                            context.getSource().sendFeedback(class_2561.method_43470("§a[JetSetHits] Reset delay set to " + seconds + "s"));
                            return 1;
                        })
                    )
                )
                .then(ClientCommandManager.literal("volume")
                    .then(ClientCommandManager.argument("level", FloatArgumentType.floatArg(0.0f, 1.0f))
                        .executes(context -> {
                            config.soundVolume = FloatArgumentType.getFloat(context, "level");
                            saveConfig();
                            // Shown as a truncated percentage: level 0.5 prints 50%.
                            context.getSource().sendFeedback(class_2561.method_43470("§a[JetSetHits] Sound volume set to " + (int)(config.soundVolume * 100) + "%"));
                            return 1;
                        })
                    )
                )
                .then(ClientCommandManager.literal("bowHits")
                    .then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
                        .executes(context -> {
                            config.bowHits = BoolArgumentType.getBool(context, "enabled");
                            saveConfig();
                            context.getSource().sendFeedback(class_2561.method_43470("§a[JetSetHits] Bow hits sound: " + config.bowHits));
                            return 1;
                        })
                    )
                )
                .then(ClientCommandManager.literal("selfOnly")
                    .then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
                        .executes(context -> {
                            config.selfHitsOnly = BoolArgumentType.getBool(context, "enabled");
                            saveConfig();
                            context.getSource().sendFeedback(class_2561.method_43470("§a[JetSetHits] Self hits only: " + config.selfHitsOnly));
                            return 1;
                        })
                    )
                )
                .then(ClientCommandManager.literal("debug")
                    .then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
                        .executes(context -> {
                            config.debugMode = BoolArgumentType.getBool(context, "enabled");
                            saveConfig();
                            context.getSource().sendFeedback(class_2561.method_43470("§a[JetSetHits] Debug mode: " + config.debugMode));
                            return 1;
                        })
                    )
                )
                // Command to toggle muting of vanilla attack sounds
                .then(ClientCommandManager.literal("muteVanilla")
                    .then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
                        .executes(context -> {
                            config.muteVanilla = BoolArgumentType.getBool(context, "enabled");
                            saveConfig();
                            context.getSource().sendFeedback(class_2561.method_43470("§a[JetSetHits] Mute vanilla hits: " + config.muteVanilla));
                            return 1;
                        })
                    )
                )
            );
        });
    }

    /**
     * A missing file is created with the defaults. An unreadable or invalid file leaves the
     * in-memory defaults and prints the stack trace. An empty file parses to null and also keeps
     * the defaults.
     */
    private void loadConfig() {
        configFile = new File(FabricLoader.getInstance().getConfigDir().toFile(), MOD_ID + ".json");
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                if (loaded != null) config = loaded;
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        } else {
            saveConfig();
        }
    }

    /**
     * Rewrites the whole file from the current config, creating the config directory if needed.
     * Write errors are printed, and the in-memory change stays in effect.
     */
    private static void saveConfig() {
        try {
            if (configFile.getParentFile() != null && !configFile.getParentFile().exists()) {
                configFile.getParentFile().mkdirs();
            }
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
