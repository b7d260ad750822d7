/*
 * Client-side admin menu that lists players from the connection's player info and sends an
 * AdminActionPacket for the chosen action and target to the server. The player list, the selection
 * and the page index live in fields. Every selection, page change or refresh reruns createWidgets,
 * which rebuilds the player, action and navigation buttons from that state so that labels and
 * enabled flags match it. Action buttons send the selected player's UUID, except BACK_SELF, which
 * targets the local player. m_88315_ draws the panel background and headings before calling super.
 */
package fr.galvarix.adminmod.client;

import com.mojang.authlib.GameProfile;

import fr.galvarix.adminmod.network.AdminActionPacket;
import fr.galvarix.adminmod.network.ModNetwork;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

public final class AdminScreen extends Screen {

    /**
     * Seven player buttons per page, spaced 24 pixels apart and starting 25 below top.
     */
    private static final int PLAYERS_PER_PAGE = 7;
    private final List<PlayerEntry> players = new ArrayList<>();
    /**
     * Null until a player is selected; while it is null, action buttons other than BACK_SELF are
     * created with f_93623_ false.
     */
    private UUID selectedPlayer;
    /**
     * Text shown in the target heading until a selection is made.
     */
    private String selectedPlayerName = "Aucun";
    private int page = 0;

    public AdminScreen() {
        super(Component.m_237113_("Administration"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        loadPlayers();
        createWidgets();
    }

    /**
     * Rebuilds the list from scratch and sorts it by lower-cased name. An existing selection is
     * kept even if that player no longer appears; otherwise the first sorted player is picked.
     */
    private void loadPlayers() {
        players.clear();
        Minecraft minecraft = Minecraft.m_91087_();
        // With no connection the list stays empty and the selection is left unchanged.
        if (minecraft.m_91403_() == null) {
            return;
        }
        for (PlayerInfo playerInfo : minecraft.m_91403_().m_105142_()) {
            GameProfile profile = playerInfo.m_105312_();
            players.add(new PlayerEntry(profile.getId(), profile.getName()));
        }
        players.sort(Comparator.comparing(entry -> entry.name().toLowerCase()));
        if (selectedPlayer == null && !players.isEmpty()) {
            selectPlayer(players.get(0));
        }
    }

    private void createWidgets() {
        m_169413_();

        // The 440-wide button area is centred inside the 460x270 panel that m_88315_ draws, and it
        // starts 15 pixels below that panel's top (h/2-120 against h/2-135).
        int panelWidth = 440;
        int panelLeft = this.f_96543_ / 2 - panelWidth / 2;
        int top = this.f_96544_ / 2 - 120;

        createPlayerButtons(panelLeft, top);
        createActionButtons(panelLeft + 155, top);
        createNavigationButtons(panelLeft, top);
    }

    private void createPlayerButtons(int panelLeft, int top) {
        // Example: with 17 players on page 2, startIndex is 14 and endIndex is min(21, 17) = 17,
        // so three buttons go in rows 0 to 2.
        int startIndex = page * PLAYERS_PER_PAGE;
        int endIndex = Math.min(startIndex + PLAYERS_PER_PAGE, players.size());

        for (int index = startIndex; index < endIndex; index++) {
            PlayerEntry entry = players.get(index);
            int row = index - startIndex;
            // The selected player's button gets a colour-coded "> " prefix, which is computed only
            // when the button is built.
            String prefix = entry.uuid().equals(selectedPlayer) ? "§a> " : "";

            m_142416_(Button.m_253074_(Component.m_237113_(prefix + entry.name()), button -> {
                selectPlayer(entry);
                // Rebuilding right away moves the prefix to the new selection and re-evaluates the
                // action buttons' flags.
                createWidgets();
            }).m_252987_(panelLeft, top + 25 + row * 24, 140, 20).m_253136_());
        }
    }

    private void createActionButtons(int left, int top) {
        addActionButton("Freeze", left, top + 25, AdminActionPacket.Action.FREEZE);
        addActionButton("Unfreeze", left + 135, top + 25, AdminActionPacket.Action.UNFREEZE);
        addActionButton("TP vers lui", left, top + 50, AdminActionPacket.Action.TELEPORT_TO_TARGET);
        addActionButton("TP ici", left + 135, top + 50, AdminActionPacket.Action.TELEPORT_TARGET_HERE);
        addActionButton("Back joueur", left, top + 75, AdminActionPacket.Action.BACK_TARGET);
        // Added directly, without setting f_93623_, so its state does not depend on the selection;
        // sendAction then targets the local player.
        m_142416_(Button.m_253074_(Component.m_237113_("Mon Back"),
                button -> sendAction(AdminActionPacket.Action.BACK_SELF)).m_252987_(left + 135, top + 75, 125, 20).m_253136_());
        addActionButton("Fly ON / OFF", left, top + 100, AdminActionPacket.Action.TOGGLE_FLY);
        addActionButton("Heal", left + 135, top + 100, AdminActionPacket.Action.HEAL);
        addActionButton("Survie", left, top + 125, AdminActionPacket.Action.SURVIVAL);
        addActionButton("Créatif", left + 135, top + 125, AdminActionPacket.Action.CREATIVE);
        addActionButton("Aventure", left, top + 150, AdminActionPacket.Action.ADVENTURE);
        addActionButton("Spectateur", left + 135, top + 150, AdminActionPacket.Action.SPECTATOR);
        // Kick spans both columns: 125 + the 10-pixel gap + 125 = 260.
        addActionButton("Kick", left, top + 180, AdminActionPacket.Action.KICK, 260);
        m_142416_(Button.m_253074_(Component.m_237113_("Fermer"), button -> m_7379_())
                .m_252987_(left, top + 210, 260, 20).m_253136_());
    }

    private void createNavigationButtons(int panelLeft, int top) {
        // Ceiling division with a floor of one page: 0 players gives 1 page, 7 gives 1, and 8
        // gives 2.
        int totalPages = Math.max(1, (int) Math.ceil(players.size() / (double) PLAYERS_PER_PAGE));

        Button previous = Button.m_253074_(Component.m_237113_("<"), button -> {
            this.page--;
            createWidgets();
        }).m_252987_(panelLeft, top + 200, 42, 20).m_253136_();
        // Both arrows take f_93623_ from the page bounds, so clicking them keeps page within
        // 0..totalPages-1.
        previous.f_93623_ = this.page > 0;
        m_142416_(previous);

        Button refresh = Button.m_253074_(Component.m_237113_("Actualiser"), button -> {
            loadPlayers();
            // Page count after reloading, so the current page stays within range
            int reloadedPages = Math.max(1, (int) Math.ceil(players.size() / (double) PLAYERS_PER_PAGE));
            // Example: on page index 2 of 3, dropping to 10 players gives 2 pages, so page is
            // clamped to 1.
            if (this.page >= reloadedPages) {
                this.page = Math.max(0, reloadedPages - 1);
            }
            createWidgets();
        }).m_252987_(panelLeft + 47, top + 200, 72, 20).m_253136_();
        m_142416_(refresh);

        Button next = Button.m_253074_(Component.m_237113_(">"), button -> {
            this.page++;
            createWidgets();
        }).m_252987_(panelLeft + 124, top + 200, 42, 20).m_253136_();
        next.f_93623_ = this.page < totalPages - 1;
        m_142416_(next);
    }

    private void addActionButton(String text, int x, int y, AdminActionPacket.Action action) {
        addActionButton(text, x, y, action, 125);
    }

    private void addActionButton(String text, int x, int y, AdminActionPacket.Action action, int width) {
        Button button = Button.m_253074_(Component.m_237113_(text), clicked -> sendAction(action))
                .m_252987_(x, y, width, 20).m_253136_();
        // Every action except BACK_SELF needs a selected player for this flag to be true.
        button.f_93623_ = selectedPlayer != null || action == AdminActionPacket.Action.BACK_SELF;
        m_142416_(button);
    }

    private void selectPlayer(PlayerEntry entry) {
        selectedPlayer = entry.uuid();
        selectedPlayerName = entry.name();
    }

    /**
     * Uses the selected UUID, or for BACK_SELF the local player's UUID from m_20148_. Nothing is
     * sent when there is no local player or no selection.
     */
    private void sendAction(AdminActionPacket.Action action) {
        UUID target = selectedPlayer;

        if (action == AdminActionPacket.Action.BACK_SELF) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null) {
                return;
            }
            target = minecraft.f_91074_.m_20148_();
        }

        if (target == null) {
            return;
        }

        ModNetwork.CHANNEL.sendToServer(new AdminActionPacket(action, target));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);

        int panelWidth = 460;
        int panelHeight = 270;
        int left = this.f_96543_ / 2 - panelWidth / 2;
        int top = this.f_96544_ / 2 - 135;

        // The colour is ARGB: alpha 0xD0 gives a mostly opaque, near-black fill.
        graphics.m_280509_(left, top, left + panelWidth, top + panelHeight, 0xD0101010);
        graphics.m_280137_(this.f_96547_, "§6Menu administrateur", this.f_96543_ / 2, top + 8, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, "§fJoueurs connectés", left + 10, top + 27, 0xFFFFFF);
        graphics.m_280488_(this.f_96547_, "§fCible : §a" + selectedPlayerName, left + 165, top + 27, 0xFFFFFF);

        // super runs after the panel and text, so anything it draws lands on top of them.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * One player's UUID and name; the UUID drives selection matching and the packet target.
     */
    private record PlayerEntry(UUID uuid, String name) {
    }
}
