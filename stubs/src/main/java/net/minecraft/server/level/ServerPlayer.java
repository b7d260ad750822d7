// Stand-in for the host (Minecraft 1.20.1): a player on the server, its place, mode, rights and messages.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/**
 * Holds position, mode and permission level as plain fields, and appends every message to the
 * server log instead of sending it.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public ServerLevel level;
    public GameType gameType = GameType.SURVIVAL;
    public int permissionLevel;
    public final Connection f_8906_ = new Connection();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(UUID.randomUUID(), name);
        this.server = server;
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public ServerLevel m_284548_() {
        return level;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_143403_(GameType gameType) {
        this.gameType = gameType;
    }

    /**
     * Compares a stored level; Minecraft looks the level up from the server's operator list.
     */
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public void m_213846_(Component message) {
        server.log.add("[" + name + "] " + message.getString());
    }

    public void m_5661_(Component message, boolean actionBar) {
        server.log.add("[" + name + "] " + (actionBar ? "(action bar) " : "") + message.getString());
    }

    /** Sends the abilities to this player's client, when the client is this player's. */
    public void m_6885_() {
        Player own = Minecraft.m_91087_().f_91074_;
        if (own != null && own.uuid.equals(uuid)) {
            own.abilities.f_35936_ = abilities.f_35936_;
            own.abilities.f_35935_ = abilities.f_35935_;
        }
    }

    public class Connection {
        /**
         * Logs the reason, then removes the player and posts the logout event at once.
         */
        public void m_9942_(Component reason) {
            server.log.add("[" + name + "] disconnected: " + reason.getString());
            server.leave(ServerPlayer.this);
        }
    }
}
