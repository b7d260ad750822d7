/*
 * Drives the admin panel end to end through a simulated server and client. Each test joins an
 * operator and a regular player, opens the panel with /admin, presses buttons by label, then
 * checks player state, the server message log or what the screen draws. openPanel must run before
 * click, active or playerButtons, since they read the client's open screen. Positions are compared
 * as one list of level, coordinates and rotations, so a teleport is checked in a single assertion.
 */
package fr.galvarix.adminmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.galvarix.adminmod.client.AdminScreen;
import fr.galvarix.adminmod.manager.FreezeManager;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

/** Each test has a fresh stand-in server (which loads the mod once per JVM) with fresh players. */
class AdminModTest {
    /**
     * JUnit makes a new instance for each test, so levels, players and the log start fresh every
     * time.
     */
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel overworld = server.levels.get("overworld");
    private final ServerLevel nether = server.levels.get("the_nether");
    private final ServerLevel end = server.levels.get("the_end");
    /**
     * Joined at permission level 4, so /admin and the panel actions are allowed.
     */
    private final ServerPlayer admin = server.join("Admin", true);
    private final ServerPlayer bob = server.join("Bob", false);
    /**
     * The client is one static object shared by the JVM, so openPanel reconnects it each time.
     */
    private final Minecraft client = Minecraft.m_91087_();

    private void openPanel() {
        // Connecting first closes any open screen and makes the admin the client's own player.
        client.connect(admin);
        server.command(admin, "/admin");
    }

    private void click(String... labels) {
        for (String label : labels) {
            // click reports "Pressed" only for an existing, active button, so this fails on a
            // missing or inactive label.
            assertEquals("Pressed " + label, client.screen.click(label));
        }
    }

    private boolean active(String label) {
        return client.screen.button(label).f_93623_;
    }

    private List<String> playerButtons() {
        // The first seven widgets are taken as one page of player buttons.
        return client.screen.widgets.stream().map(button -> button.message.getString()).limit(7).toList();
    }

    private void said(String... lines) {
        // The supplier prints the whole log only when the check fails.
        assertTrue(server.log.containsAll(List.of(lines)), () -> server.log.toString());
    }

    private static List<Object> place(ServerPlayer player) {
        return List.of(player.level, player.x, player.y, player.z, player.yRot, player.xRot);
    }

    @Test
    void adminOpensThePanelForOperatorsOnly() {
        openPanel();
        assertInstanceOf(AdminScreen.class, client.screen);
        client.connect(bob);
        server.command(bob, "/admin");
        // A non-operator's /admin opens nothing, and connect already cleared the screen.
        assertNull(client.screen);
    }

    @Test
    void panelSortsPagesAndSelects() {
        List.of("carl", "Dave", "eve", "Fay", "gus", "Hal").forEach(name -> server.join(name, false));
        openPanel();
        // Eight players with seven per page, sorted regardless of case; the selected target
        // carries the green "> " marker.
        assertEquals(List.of("§a> Admin", "Bob", "carl", "Dave", "eve", "Fay", "gus"), playerButtons());
        assertFalse(active("<"));
        assertTrue(active(">"));
        click(">", "Hal");
        assertEquals("§a> Hal", playerButtons().get(0));
        // draw joins the texts of one row with three spaces, so the heading and the target share a
        // line.
        assertTrue(client.draw().contains("§fJoueurs connectés   §fCible : §aHal"));
        assertTrue(active("<"));
        assertFalse(active(">"));
        server.leave(server.players.byName("Hal"));
        click("Actualiser");
        // Without Hal one page remains and no button is marked, yet the heading still names Hal.
        assertEquals(List.of("Admin", "Bob", "carl", "Dave", "eve", "Fay", "gus"), playerButtons());
        assertFalse(active(">"));
        assertTrue(client.draw().contains("§fJoueurs connectés   §fCible : §aHal"));
    }

    @Test
    void freezeHoldsThePlayerAndCancelsHisTries() {
        openPanel();
        click("Bob", "Freeze");
        // Bob is moved, given motion and a value in f_19789_; the tick must undo all three.
        bob.m_8999_(end, 5, 70, 5, 90, 30);
        bob.m_20334_(1, 1, 1);
        bob.f_19789_ = 3;
        server.tick();
        // Bob goes back to the spot held when frozen: overworld, 0, 64, 0, with no rotation.
        assertEquals(List.of(overworld, 0.0, 64.0, 0.0, 0.0f, 0.0f), place(bob));
        assertEquals(List.of(0.0, 0.0, 0.0, 0.0f), List.of(bob.motionX, bob.motionY, bob.motionZ, bob.f_19789_));
        said("[Bob] (action bar) §cVous êtes freeze !");
        // While frozen, none of the tries may report done.
        assertFalse(server.tries(bob).contains("done"));
        click("Unfreeze");
        bob.m_8999_(end, 5, 70, 5, 90, 30);
        server.tick();
        assertEquals(end, bob.level);
        // After Unfreeze the move sticks and no try is cancelled.
        assertFalse(server.tries(bob).contains("cancelled"));
    }

    @Test
    void teleportsMoveTheRightPlayerAcrossDimensions() {
        bob.m_8999_(nether, 10, 70, 10, 45, 10);
        openPanel();
        click("Bob", "TP vers lui");
        assertEquals(place(bob), place(admin));
        admin.m_8999_(end, -3, 80, 7, 0, 0);
        click("TP ici");
        // Bob is sent to the admin's spot as it stands at click time, across dimensions.
        assertEquals(List.of(end, -3.0, 80.0, 7.0, 0.0f, 0.0f), place(bob));
    }

    @Test
    void backReturnsToTheSpotSavedByTheTeleport() {
        bob.m_8999_(nether, 10, 70, 10, 45, 10);
        List<Object> adminStart = place(admin);
        List<Object> bobStart = place(bob);
        openPanel();
        // Mon Back restores the spot the admin left through TP vers lui.
        click("Bob", "TP vers lui", "Mon Back");
        assertEquals(adminStart, place(admin));
        // TP ici saves Bob's nether spot, which Back joueur restores.
        click("TP ici", "Back joueur");
        assertEquals(bobStart, place(bob));
    }

    @Test
    void flyIsAllowedThenForbiddenAndStopped() {
        openPanel();
        click("Bob", "Fly ON / OFF");
        assertTrue(bob.abilities.f_35936_);
        // Setting the second flag too checks that turning fly off clears both.
        bob.abilities.f_35935_ = true;
        click("Fly ON / OFF");
        assertFalse(bob.abilities.f_35936_ || bob.abilities.f_35935_);
    }

    @Test
    void healRestoresThePlayer() {
        bob.m_21153_(3);
        bob.food.m_38705_(2);
        bob.m_7311_(80);
        bob.f_19789_ = 9;
        bob.effects.add("poison");
        openPanel();
        click("Bob", "Heal");
        // Saturation must reach 20, above its default of 5.
        assertEquals(List.of(20.0f, 20, 20.0f, 0, 0.0f, List.of()),
                List.of(bob.health, bob.food.foodLevel, bob.food.saturation, bob.fireTicks, bob.f_19789_, bob.effects));
    }

    @Test
    void eachGameModeButtonSetsItsMode() {
        openPanel();
        click("Bob");
        Map.of("Créatif", GameType.CREATIVE, "Aventure", GameType.ADVENTURE, "Spectateur", GameType.SPECTATOR,
                "Survie", GameType.SURVIVAL).forEach((label, mode) -> {
                    // Map.of has no fixed order, so the mode is cleared to show that each button
                    // sets it.
                    bob.gameType = null;
                    click(label);
                    assertEquals(mode, bob.gameType);
                });
    }

    @Test
    void kickDisconnectsTheTarget() {
        openPanel();
        click("Bob", "Kick");
        assertNull(server.players.m_11259_(bob.uuid));
        said("[Bob] disconnected: Vous avez été expulsé par un administrateur.", "[Admin] §aBob a été expulsé.");
    }

    @Test
    void freezeRefusesRepeatsAndEndsOnLeaving() {
        openPanel();
        // Unfreezing a player who is not frozen is refused; Freeze then holds Bob at x 0.
        click("Bob", "Unfreeze", "Freeze");
        bob.m_8999_(overworld, 5, 64, 5, 0, 0);
        // A repeated Freeze after moving to x 5 must keep the first spot, x 0.
        click("Freeze");
        said("[Admin] §eBob n'est pas freeze.", "[Admin] §eBob est déjà freeze.");
        assertEquals(0, FreezeManager.getPosition(bob).x());
        // Leaving posts the logout event, which must drop the freeze.
        server.leave(bob);
        assertFalse(FreezeManager.isFrozen(bob));
    }

    @Test
    void backNeedsASavedSpotAndUsesItOnce() {
        openPanel();
        click("Bob", "Back joueur", "TP vers lui", "Mon Back");
        admin.m_8999_(end, 1, 2, 3, 0, 0);
        // The spot was used up by the first Mon Back, so the admin stays in the end.
        click("Mon Back");
        assertEquals(end, admin.level);
        said("[Admin] §cAucune position Back enregistrée pour Bob.", "[Admin] §cAucune position Back enregistrée pour Admin.");
    }

    @Test
    void kickOfOneselfIsRefused() {
        openPanel();
        // With no player chosen, the target is the admin himself.
        click("Kick");
        assertNotNull(server.players.m_11259_(admin.uuid));
        said("[Admin] §cVous ne pouvez pas vous kick vous-même.");
    }

    @Test
    void actionsNeedAnOperatorAndAConnectedTarget() {
        openPanel();
        click("Bob");
        // Rights are dropped after the panel opened, so each action must check them again.
        admin.permissionLevel = 0;
        click("Freeze");
        said("[Admin] §cVous n'avez pas la permission.");
        assertFalse(FreezeManager.isFrozen(bob));
        admin.permissionLevel = 4;
        // Bob leaves while still selected.
        server.leave(bob);
        click("Freeze");
        said("[Admin] §cCe joueur n'est plus connecté.");
    }
}
