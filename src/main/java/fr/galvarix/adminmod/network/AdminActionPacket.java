/*
 * Carries one admin command from client to server as an action plus a target player's UUID, and
 * runs it on the server. handle defers all work with enqueueWork, then rejects senders below
 * permission level 2, resolves the target among online players and dispatches to one private
 * method per action. Each method reports the result to the admin, and most also tell the target.
 * Teleports first save the moved player's position through BackManager and the back actions
 * consume it, while freeze state lives in FreezeManager.
 */
package fr.galvarix.adminmod.network;

import fr.galvarix.adminmod.manager.BackManager;
import fr.galvarix.adminmod.manager.FreezeManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.network.NetworkEvent;

public final class AdminActionPacket {
    private final Action action;
    private final UUID targetUuid;

    /**
     * Written as an enum constant by encode, so both sides need the same constants in the same
     * order for decode to map them back.
     */
    public enum Action {
        FREEZE,
        UNFREEZE,
        TELEPORT_TO_TARGET,
        TELEPORT_TARGET_HERE,
        BACK_TARGET,
        BACK_SELF,
        TOGGLE_FLY,
        HEAL,
        SURVIVAL,
        CREATIVE,
        ADVENTURE,
        SPECTATOR,
        KICK
    }

    public AdminActionPacket(Action action, UUID targetUuid) {
        this.action = action;
        this.targetUuid = targetUuid;
    }

    /**
     * Field order here must match decode: action first, then UUID.
     */
    public static void encode(AdminActionPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130068_(packet.action);
        buffer.m_130077_(packet.targetUuid);
    }

    public static AdminActionPacket decode(FriendlyByteBuf buffer) {
        Action action = buffer.m_130066_(Action.class);
        UUID targetUuid = buffer.m_130259_();
        return new AdminActionPacket(action, targetUuid);
    }

    public static void handle(AdminActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        // The lambda runs later on the main server thread, while setPacketHandled below is called
        // right away on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer admin = context.getSender();
            if (admin == null) {
                return;
            }

            // Requires permission level 2 (operator)
            if (!admin.m_20310_(2)) {
                admin.m_213846_(Component.m_237113_("§cVous n'avez pas la permission."));
                return;
            }

            MinecraftServer server = admin.m_20194_();
            if (server == null) {
                return;
            }

            // BACK_SELF acts on the sender, so it is handled before the UUID lookup and the
            // packet's target is never read for it.
            if (packet.action == Action.BACK_SELF) {
                back(admin, admin);
                return;
            }

            // Gives null when no online player has that UUID, for example when the target logged
            // out after the packet was sent.
            ServerPlayer target = server.m_6846_().m_11259_(packet.targetUuid);
            if (target == null) {
                admin.m_213846_(Component.m_237113_("§cCe joueur n'est plus connecté."));
                return;
            }

            switch (packet.action) {
                case FREEZE -> freeze(admin, target);
                case UNFREEZE -> unfreeze(admin, target);
                case TELEPORT_TO_TARGET -> teleportAdminToTarget(admin, target);
                case TELEPORT_TARGET_HERE -> teleportTargetToAdmin(admin, target);
                case BACK_TARGET -> back(admin, target);
                case TOGGLE_FLY -> toggleFly(admin, target);
                case HEAL -> heal(admin, target);
                case SURVIVAL -> setGameMode(admin, target, GameType.SURVIVAL);
                case CREATIVE -> setGameMode(admin, target, GameType.CREATIVE);
                case ADVENTURE -> setGameMode(admin, target, GameType.ADVENTURE);
                case SPECTATOR -> setGameMode(admin, target, GameType.SPECTATOR);
                case KICK -> kick(admin, target);
            }
        });

        context.setPacketHandled(true);
    }

    private static void freeze(ServerPlayer admin, ServerPlayer target) {
        if (FreezeManager.isFrozen(target)) {
            message(admin, "§e" + target.m_7755_().getString() + " est déjà freeze.");
            return;
        }

        FreezeManager.freeze(target);
        message(admin, "§a" + target.m_7755_().getString() + " a été freeze.");
        message(target, "§cVous avez été freeze.");
    }

    private static void unfreeze(ServerPlayer admin, ServerPlayer target) {
        if (!FreezeManager.isFrozen(target)) {
            message(admin, "§e" + target.m_7755_().getString() + " n'est pas freeze.");
            return;
        }

        FreezeManager.unfreeze(target);
        message(admin, "§a" + target.m_7755_().getString() + " a été unfreeze.");
        message(target, "§aVous avez été unfreeze.");
    }

    private static void teleportAdminToTarget(ServerPlayer admin, ServerPlayer target) {
        // Saved before moving, so BACK_SELF can return the admin to where they stood; the target's
        // own saved point is untouched.
        BackManager.savePosition(admin);

        admin.m_8999_(
                target.m_284548_(),
                target.m_20185_(),
                target.m_20186_(),
                target.m_20189_(),
                target.m_146908_(),
                target.m_146909_()
        );

        // Resets fall distance, as BackManager does after its teleport, so a fall built up before
        // the jump isn't carried to the destination.
        admin.f_19789_ = 0.0F;
        message(admin, "§aTéléportation vers " + target.m_7755_().getString() + ".");
    }

    private static void teleportTargetToAdmin(ServerPlayer admin, ServerPlayer target) {
        // The target's point is saved, so a later BACK_TARGET on the same player undoes this
        // teleport.
        BackManager.savePosition(target);

        target.m_8999_(
                admin.m_284548_(),
                admin.m_20185_(),
                admin.m_20186_(),
                admin.m_20189_(),
                admin.m_146908_(),
                admin.m_146909_()
        );

        target.f_19789_ = 0.0F;
        message(admin, "§a" + target.m_7755_().getString() + " a été téléporté vers vous.");
        message(target, "§eVous avez été téléporté par " + admin.m_7755_().getString() + ".");
    }

    /**
     * Shared by BACK_SELF, where admin and target are the same object, and BACK_TARGET; a failed
     * teleportBack only tells the admin.
     */
    private static void back(ServerPlayer admin, ServerPlayer target) {
        boolean success = BackManager.teleportBack(target);

        if (!success) {
            message(admin, "§cAucune position Back enregistrée pour " + target.m_7755_().getString() + ".");
            return;
        }

        message(admin, "§a" + target.m_7755_().getString() + " est revenu à son ancienne position.");

        // Reference comparison is enough because BACK_SELF passes the very same ServerPlayer
        // twice, so the self case gets one message instead of two.
        if (admin != target) {
            message(target, "§aVous êtes revenu à votre ancienne position.");
        }
    }

    private static void toggleFly(ServerPlayer admin, ServerPlayer target) {
        // Flips the permission flag; for example, a player who may fly ends with enabled false and
        // is also taken out of flight below.
        boolean enabled = !target.m_150110_().f_35936_;

        target.m_150110_().f_35936_ = enabled;

        // Stop any ongoing flight when flying is no longer allowed
        if (!enabled) {
            target.m_150110_().f_35935_ = false;
        }

        // Called after both fields are set, so it works with their final values.
        target.m_6885_();

        message(admin, enabled
                ? "§aFly activé pour " + target.m_7755_().getString() + "."
                : "§cFly désactivé pour " + target.m_7755_().getString() + "."
        );

        message(target, enabled
                ? "§aVotre Fly a été activé."
                : "§cVotre Fly a été désactivé."
        );
    }

    private static void heal(ServerPlayer admin, ServerPlayer target) {
        // Full health, food and saturation, clear effects and fire
        target.m_21153_(target.m_21233_());
        // 20 matches the full hunger bar of 20 points, and saturation is set to the same 20.
        target.m_36324_().m_38705_(20);
        target.m_36324_().m_38717_(20.0F);
        target.m_21219_();
        target.m_7311_(0);
        target.f_19789_ = 0.0F;

        message(admin, "§a" + target.m_7755_().getString() + " a été soigné.");
        message(target, "§aVous avez été soigné.");
    }

    private static void setGameMode(ServerPlayer admin, ServerPlayer target, GameType gameType) {
        target.m_143403_(gameType);

        message(admin, "§aMode de jeu de " + target.m_7755_().getString() + " : " + gameType.m_46405_() + ".");
        message(target, "§eVotre mode de jeu est maintenant : " + gameType.m_46405_() + ".");
    }

    private static void kick(ServerPlayer admin, ServerPlayer target) {
        // UUIDs are compared rather than references, refusing any kick the sender aims at
        // themselves.
        if (admin.m_20148_().equals(target.m_20148_())) {
            message(admin, "§cVous ne pouvez pas vous kick vous-même.");
            return;
        }

        // The name is read before the connection is closed and reused in the admin's confirmation.
        String targetName = target.m_7755_().getString();
        target.f_8906_.m_9942_(Component.m_237113_("Vous avez été expulsé par un administrateur."));

        message(admin, "§a" + targetName + " a été expulsé.");
    }

    /**
     * Sends plain literal text; the § codes at the start of each string set the chat color.
     */
    private static void message(ServerPlayer player, String text) {
        player.m_213846_(Component.m_237113_(text));
    }
}
