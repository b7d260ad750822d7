/*
 * Records where a player was frozen in a static map keyed by UUID. freeze stores dimension,
 * coordinates and rotation and clears the player's motion, unfreeze drops the entry, and isFrozen
 * and getPosition read it back. getPosition gives null for a player who isn't frozen. Freezing
 * twice overwrites the stored point; the packet handler checks isFrozen before calling freeze.
 */
package fr.galvarix.adminmod.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class FreezeManager {
    private static final Map<UUID, FrozenPosition> FROZEN_PLAYERS = new HashMap<>();

    private FreezeManager() {
    }

    public static void freeze(ServerPlayer player) {
        FROZEN_PLAYERS.put(player.m_20148_(), new FrozenPosition(
                player.m_284548_().m_46472_(),
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                player.m_146908_(),
                player.m_146909_()
        ));

        player.m_20334_(0.0D, 0.0D, 0.0D);
    }

    public static void unfreeze(ServerPlayer player) {
        FROZEN_PLAYERS.remove(player.m_20148_());
    }

    public static boolean isFrozen(ServerPlayer player) {
        return FROZEN_PLAYERS.containsKey(player.m_20148_());
    }

    public static FrozenPosition getPosition(ServerPlayer player) {
        return FROZEN_PLAYERS.get(player.m_20148_());
    }

    public record FrozenPosition(
            ResourceKey<Level> dimension,
            double x,
            double y,
            double z,
            float yRot,
            float xRot
    ) {
    }
}
