// Stand-in for the host (Forge 47): a player tries to break or place a block.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    protected final Player player;

    public BlockEvent(Player player) {
        this.player = player;
    }

    public static class BreakEvent extends BlockEvent {
        public BreakEvent(Player player) {
            super(player);
        }

        public Player getPlayer() {
            return player;
        }
    }

    public static class EntityPlaceEvent extends BlockEvent {
        public EntityPlaceEvent(Player player) {
            super(player);
        }

        /**
         * Forge's version returns an Entity that may be null, not a Player.
         */
        public Player getEntity() {
            return player;
        }
    }
}
