// Stand-in for the host (Minecraft 1.20.1): the client's connection to its server.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import java.util.Collection;

import net.minecraft.server.MinecraftServer;

/**
 * Lists players straight from the server's list, not from packets.
 */
public class ClientPacketListener {
    public final MinecraftServer server;

    public ClientPacketListener(MinecraftServer server) {
        this.server = server;
    }

    public Collection<PlayerInfo> m_105142_() {
        return server.players.players.stream()
                .map(player -> new PlayerInfo(new GameProfile(player.m_20148_(), player.name))).toList();
    }
}
