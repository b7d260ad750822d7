// Stand-in for the host (Minecraft 1.20.1): the server's online players.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/**
 * The online players as a plain list, searched by id or exact name.
 */
public class PlayerList {
    public final List<ServerPlayer> players = new ArrayList<>();

    public ServerPlayer m_11259_(UUID uuid) {
        return players.stream().filter(player -> player.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public ServerPlayer byName(String name) {
        return players.stream().filter(player -> player.name.equals(name)).findFirst().orElse(null);
    }
}
