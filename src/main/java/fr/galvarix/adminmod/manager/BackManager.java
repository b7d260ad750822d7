/*
 * Keeps one return point per player in a static map keyed by the player's UUID. savePosition
 * records the current dimension, coordinates and rotation, replacing any earlier entry for that
 * player. teleportBack sends the player there and then drops the entry, so each saved point works
 * once. The map has no locking; the packet handler here reaches it only from work queued through
 * enqueueWork.
 */
package fr.galvarix.adminmod.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class BackManager {
    private static final Map<UUID, SavedPosition> SAVED_POSITIONS = new HashMap<>();

    private BackManager() {
    }

    public static void savePosition(ServerPlayer player) {
        SAVED_POSITIONS.put(player.m_20148_(), new SavedPosition(
                player.m_284548_().m_46472_(),
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                player.m_146908_(),
                player.m_146909_()
        ));
    }

    /**
     * Returns false and leaves the entry in place when nothing is saved, the server is missing or
     * the saved dimension's level can't be found, so a later call can still succeed.
     */
    public static boolean teleportBack(ServerPlayer player) {
        SavedPosition savedPosition = SAVED_POSITIONS.get(player.m_20148_());
        if (savedPosition == null) {
            return false;
        }

        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return false;
        }

        ServerLevel level = server.m_129880_(savedPosition.dimension());
        if (level == null) {
            return false;
        }

        player.m_8999_(
                level,
                savedPosition.x(),
                savedPosition.y(),
                savedPosition.z(),
                savedPosition.yRot(),
                savedPosition.xRot()
        );

        // Clear motion and fall distance after the teleport
        player.m_20334_(0.0D, 0.0D, 0.0D);
        player.f_19789_ = 0.0F;
        SAVED_POSITIONS.remove(player.m_20148_());
        return true;
    }

    public record SavedPosition(
            ResourceKey<Level> dimension,
            double x,
            double y,
            double z,
            float yRot,
            float xRot
    ) {
    }
}
