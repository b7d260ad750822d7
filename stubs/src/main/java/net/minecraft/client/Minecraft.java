// Stand-in for the host (Minecraft 1.20.1): the one client, its connection, own player and open screen.
package net.minecraft.client;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;

public class Minecraft {
    private static final Minecraft CLIENT = new Minecraft();
    public LocalPlayer f_91074_;
    public Screen screen;
    private ClientPacketListener connection;

    public static Minecraft m_91087_() {
        return CLIENT;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(854, 480);
        }
    }

    /** Joins the player's server as that player; refused unless both sides take each other's network version. */
    public void connect(ServerPlayer player) {
        m_91152_(null);
        if (!NetworkRegistry.versionsAccepted()) {
            throw new IllegalStateException("Connection refused: the network versions differ");
        }
        connection = new ClientPacketListener(player.m_20194_());
        f_91074_ = new LocalPlayer(player.m_20148_(), player.name);
    }

    /** What the open screen draws, a line for each row, top to bottom. */
    public List<String> draw() {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) {
            screen.m_88315_(graphics, 0, 0, 0);
        }
        return graphics.rows();
    }
}
