/*
 * Runs the mod end to end: five tests start a new JVM on net.minecraft.client.main.Main with this
 * class path in a temporary folder, write script lines to its input, and check the printed
 * "[sound]", "[chat]" and "[error]" lines and config/jetsethits.json. The last test starts the mod
 * in this JVM and calls both mixin handlers by reflection.
 */
package custom.jetsethits;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.GsonBuilder;
import com.mojang.brigadier.CommandDispatcher;
import custom.jetsethits.mixin.*;
import java.io.*;
import java.nio.file.*;
import net.fabricmc.fabric.api.client.command.v2.*;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class JetSetHitsClientTest {
    @TempDir Path game;

    private String play(String... lines) throws IOException {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8", "-cp",
            System.getProperty("java.class.path"), "net.minecraft.client.main.Main").directory(game.toFile()).start();
        // Closing input ends Main's read loop so the process exits; otherwise readAllBytes below
        // would wait forever.
        try (OutputStream input = process.getOutputStream()) {
            input.write((String.join("\n", lines) + "\n").getBytes());
        }
        return new String(process.getInputStream().readAllBytes(), "UTF-8");
    }

    private String config() throws IOException { return Files.readString(game.resolve("config/jetsethits.json")); }

    // The numbers of the jetset sounds played, in order.
    private static String sounds(String output) {
        // Sound lines start with the 25 characters "[sound] jetsethits:jetset", so "[sound]
        // jetsethits:jetset3 volume 1.0" gives "3".
        return output.lines().filter(line -> line.startsWith("[sound]")).map(line -> line.substring(25, 26)).reduce("", String::concat);
    }

    @Test
    void startWritesDefaultsThenReadsTheFile() throws IOException {
        play();
        assertEquals(new GsonBuilder().setPrettyPrinting().create().toJson(new JetSetHitsClient.ModConfig()), config());
        Path file = game.resolve("config/jetsethits.json");
        // Empty and broken JSON both leave the defaults in force: jetset1 at volume 1.0.
        for (String text : new String[] {"", "{"}) {
            Files.writeString(file, text);
            assertEquals("[sound] jetsethits:jetset1 volume 1.0\n", play("attack Zombie 20 20"));
        }
        Files.writeString(file, "{\"debugMode\": true, \"soundVolume\": 0.5}");
        assertTrue(play("attack Zombie 20 20").startsWith("[sound] jetsethits:jetset1 volume 0.5\n[chat] §e[JetSetHits Debug]"));
    }

    @Test
    void meleeHitsPlayTheSequenceOnceEach() throws IOException {
        // Each 250 ms wait adds 5 ticks, a full cooldown, so all ten hits play.
        assertEquals("1234567891", sounds(play("attack Zombie 20 20\nwait 250\n".repeat(10))));

        // The second Zombie hit comes at 0 ticks and the first Boat hit after 100 ms, that is 2
        // ticks, so only two hits play.
        String output = play("/jetsethits debug true", "attack Zombie 15 20", "attack Zombie 15 20", "wait 100", "attack Boat", "wait 250", "attack Boat");
        assertEquals("12", sounds(output));
        assertTrue(output.contains("Target: Zombie | HP: 15.0/20.0\n") && output.contains("Target: Boat\n"));
    }

    @Test
    void sequenceRestartsAfterTheResetTime() throws IOException {
        // A hit 1100 ms after a 1 s reset starts over at jetset1; the one 300 ms later goes on.
        String output = play("/jetsethits resetTime 1", "attack Zombie 20 20", "wait 1100", "attack Zombie 20 20", "wait 300", "attack Zombie 20 20");
        assertEquals("112", sounds(output));
    }

    @Test
    void commandsAnswerAndSaveTheirSetting() throws IOException {
        String output = play("/jetsethits resetTime 45", "/jetsethits volume 0.25", "/jetsethits bowHits false",
            "/jetsethits selfOnly false", "/jetsethits debug true", "/jetsethits muteVanilla true");
        assertEquals("""
            Reset delay set to 45s
            Sound volume set to 25%
            Bow hits sound: false
            Self hits only: false
            Debug mode: true
            Mute vanilla hits: true
            """, output.replace("[chat] §a[JetSetHits] ", ""));
        // The 45 s delay is saved as 45000 ms; whitespace is stripped so the file's layout does
        // not matter.
        assertEquals("{\"resetDelayMs\":45000,\"selfHitsOnly\":false,\"debugMode\":true,\"muteVanilla\":true,\"bowHits\":false,\"soundVolume\":0.25}",
            config().replaceAll("\\s", ""));
    }

    @Test
    void badInputPrintsAnErrorAndLeavesTheFile() throws IOException {
        play();
        String before = config();
        // Each line fails while its words are parsed, so no command runs and the file stays as it
        // was.
        String output = play("/jetsethits resetTime 0", "/jetsethits resetTime 301", "/jetsethits volume 1.5", "/jetsethits debug yes", "/jetsethits loud true");
        assertEquals(5, output.lines().filter(line -> line.startsWith("[error] ")).count());
        assertEquals(before, config());
    }

    // The mixin handlers, called as Mixin would, on the mod started in this JVM as the stand-in game does (config under target/).
    @Test
    void mixinHandlersFollowTheirSettings() throws Exception {
        Files.deleteIfExists(Path.of("config/jetsethits.json"));
        class_310.method_1551().field_1724 = new class_746("Player");
        new JetSetHitsClient().onInitializeClient();
        var dispatcher = new CommandDispatcher<FabricClientCommandSource>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        // Sound lines now land in output, which handle reads to see whether a handler played
        // anything.
        System.setOut(new PrintStream(output, true));
        // Status 2 plays nothing until self-only hits are turned off; status 3 plays nothing even
        // then.
        assertEquals("", handle(new ClientPlayerMixin(), (byte) 2));
        dispatcher.execute("jetsethits selfOnly false", message -> {});
        assertEquals("played", handle(new ClientPlayerMixin(), (byte) 2));
        assertEquals("", handle(new ClientPlayerMixin(), (byte) 3));

        SoundManagerMixin soundManager = new SoundManagerMixin();
        assertEquals("played", handle(soundManager, "entity.arrow.hit_player"));
        assertEquals("", handle(soundManager, "entity.player.attack.strong"));
        dispatcher.execute("jetsethits bowHits false", message -> {});
        dispatcher.execute("jetsethits muteVanilla true", message -> {});
        assertEquals("", handle(soundManager, "entity.arrow.hit_player"));
        assertEquals("cancelled", handle(soundManager, "entity.player.attack.strong"));
        assertEquals("", handle(soundManager, "entity.generic.hurt"));
    }

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    private String handle(Object mixin, Object argument) throws Exception {
        // The second argument makes the callback cancellable; Mixin's cancel() throws otherwise.
        CallbackInfo ci = new CallbackInfo("handler", true);
        output.reset();
        // Takes the first declared method, so a mixin passed here must declare only one.
        var handler = mixin.getClass().getDeclaredMethods()[0];
        handler.setAccessible(true);
        // A String becomes a class_1113 for that path in the minecraft namespace at volume 1;
        // other arguments pass as they are.
        handler.invoke(mixin, argument instanceof String path ? new class_1113(class_2960.method_60655("minecraft", path), 1) : argument, ci);
        return (output.size() > 0 ? "played" : "") + (ci.isCancelled() ? "cancelled" : "");
    }
}
