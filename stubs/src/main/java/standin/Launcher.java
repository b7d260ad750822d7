// Stand-in for the host (Minecraft 1.20.1 with Forge 47): starts a server and its one client, then reads typed lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] names) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer own = server.join(names[0], true);
        for (int i = 1; i < names.length; i++) {
            server.join(names[i], false);
        }
        Minecraft client = Minecraft.m_91087_();
        client.connect(own);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            out.println("> " + line);
            int seen = server.log.size();
            String said = run(server, client, line.trim());
            if (!said.isEmpty()) {
                out.println(said);
            }
            server.log.subList(seen, server.log.size()).forEach(out::println);
            client.draw().forEach(row -> out.println("  | " + row));
        }
    }

    private static String run(MinecraftServer server, Minecraft client, String line) {
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            ServerPlayer own = server.players.m_11259_(client.f_91074_.m_20148_());
            if (own == null) {
                return "You are not connected";
            }
            server.command(own, line);
            return "";
        }
        if (words[0].equals("click")) {
            return client.screen == null ? "No screen is open" : client.screen.click(line.substring(5).trim());
        }
        if (words[0].equals("tick")) {
            // Unlike the game, which ticks about twenty times a second on its own, time here moves
            // only by these typed ticks.
            for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                server.tick();
            }
            return "";
        }
        if (words.length < 2) {
            return "Unknown line: " + line;
        }
        if (words[0].equals("join")) {
            server.join(words[1], false);
            return words[1] + " joined";
        }
        ServerPlayer player = server.players.byName(words[1]);
        if (player == null) {
            return words[1] + " is offline";
        }
        switch (words[0]) {
            case "move" -> {
                ServerLevel level = server.levels.get(words.length > 5 ? words[5].replace("minecraft:", "") : "overworld");
                if (level == null) {
                    return "No dimension " + words[5];
                }
                player.m_8999_(level, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), player.yRot, player.xRot);
            }
            case "try" -> {
                return server.tries(player);
            }
            case "hurt" -> {
                player.m_21153_(4);
                player.food.m_38705_(3);
                player.food.m_38717_(0);
                player.m_7311_(100);
                player.f_19789_ = 12;
                player.effects.add("poison");
            }
            case "quit" -> server.leave(player);
            case "op", "deop" -> player.permissionLevel = words[0].equals("op") ? 4 : 0;
            case "show" -> {
                return String.format("%s in %s at %.1f %.1f %.1f, rotation %.1f %.1f, motion %.1f %.1f %.1f, fall distance %.1f,"
                        + " %s, health %.1f, food %d, saturation %.1f, fire %d, effects %s, may fly %b, flying %b",
                        player.name, player.level.m_46472_().location(), player.x, player.y, player.z, player.yRot, player.xRot,
                        player.motionX, player.motionY, player.motionZ, player.f_19789_, player.gameType.m_46405_(), player.health,
                        player.food.foodLevel, player.food.saturation, player.fireTicks, player.effects,
                        player.abilities.f_35936_, player.abilities.f_35935_);
            }
            default -> {
                return "Unknown line: " + line;
            }
        }
        return "Done";
    }
}
