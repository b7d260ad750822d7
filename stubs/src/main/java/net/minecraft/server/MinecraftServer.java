// Stand-in for the host (Minecraft 1.20.1): the server with its levels, players, commands and ticks.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import standin.Host;

public class MinecraftServer {
    public final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    public final PlayerList players = new PlayerList();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /** Every chat and action-bar message sent to a player, in order, as "[player] text". */
    public final List<String> log = new ArrayList<>();

    /** Loads the mods (once per JVM), makes the levels and has the commands registered. */
    public MinecraftServer() {
        Host.load();
        for (String name : List.of("overworld", "the_nether", "the_end")) {
            levels.put(name, new ServerLevel(new ResourceKey<>(new ResourceLocation("minecraft", name))));
        }
        Host.post(new RegisterCommandsEvent(dispatcher));
    }

    public PlayerList m_6846_() {
        return players;
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.values().stream().filter(level -> level.m_46472_().equals(dimension)).findFirst().orElse(null);
    }

    public ServerPlayer join(String name, boolean operator) {
        ServerPlayer player = new ServerPlayer(this, levels.get("overworld"), name, operator ? 4 : 0);
        players.players.add(player);
        return player;
    }

    public void leave(ServerPlayer player) {
        Host.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.players.remove(player);
    }

    /** A line such as "/admin" typed in chat by the player. */
    public void command(ServerPlayer player, String line) {
        try {
            dispatcher.execute(line.substring(1), new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.m_213846_(Component.m_237113_(e.getMessage()));
        }
    }

    /** Skipped while the client's open screen pauses the game. */
    public void tick() {
        Screen screen = Minecraft.m_91087_().screen;
        if (screen != null && screen.m_7043_()) {
            return;
        }
        for (ServerPlayer player : List.copyOf(players.players)) {
            Host.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            Host.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    /** The player tries to break, place, attack, use a block and use an item; each fails when cancelled. */
    public String tries(ServerPlayer player) {
        Map<String, Event> tries = new LinkedHashMap<>();
        tries.put("break a block", new BlockEvent.BreakEvent(player));
        tries.put("place a block", new BlockEvent.EntityPlaceEvent(player));
        tries.put("attack", new AttackEntityEvent(player));
        tries.put("use a block", new PlayerInteractEvent.RightClickBlock(player));
        tries.put("use an item", new PlayerInteractEvent.RightClickItem(player));
        StringBuilder result = new StringBuilder();
        tries.forEach((name, event) -> result.append(name).append(Host.post(event) ? ": cancelled\n" : ": done\n"));
        return result.toString().trim();
    }
}
