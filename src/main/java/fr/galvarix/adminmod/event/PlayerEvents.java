/*
 * Enforces the freeze state held by FreezeManager for server-side players. At the end of each
 * tick, a frozen player gets m_20334_ with zeros and f_19789_ reset, and is then moved with
 * m_8999_ to the stored level, coordinates and rotation, followed by a message. Block breaking,
 * block placing, attacks and right-clicks on blocks or items by frozen players are cancelled, and
 * logout calls FreezeManager.unfreeze.
 */
package fr.galvarix.adminmod.event;

import fr.galvarix.adminmod.AdminMod;
import fr.galvarix.adminmod.manager.FreezeManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AdminMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PlayerEvents {

    private PlayerEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so the reset runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Player ticks also fire for non-server player instances; this check limits the handler to
        // ServerPlayer.
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        if (!FreezeManager.isFrozen(player)) {
            return;
        }

        // A null position means no stored spot even though isFrozen returned true, so the tick is
        // skipped instead of failing.
        FreezeManager.FrozenPosition position = FreezeManager.getPosition(player);
        if (position == null) {
            return;
        }

        MinecraftServer server = player.m_20194_();
        if (server == null) {
            return;
        }

        // The stored dimension is resolved every tick; if m_129880_ returns null, the player is
        // left where they are.
        ServerLevel level = server.m_129880_(position.dimension());
        if (level == null) {
            return;
        }

        // Because this runs on every tick, any movement the player makes is undone at the end of
        // that same tick, which keeps them pinned to the stored spot.
        player.m_20334_(0.0D, 0.0D, 0.0D);
        player.f_19789_ = 0.0F;
        player.m_8999_(
                level,
                position.x(),
                position.y(),
                position.z(),
                position.yRot(),
                position.xRot()
        );

        player.m_5661_(Component.m_237113_("§cVous êtes freeze !"), true);
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // The same pattern holds in each cancel handler: only server players that FreezeManager
        // reports as frozen have the event cancelled, and everyone else is untouched.
        if (event.getPlayer() instanceof ServerPlayer player && FreezeManager.isFrozen(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && FreezeManager.isFrozen(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAttack(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && FreezeManager.isFrozen(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getEntity() instanceof ServerPlayer player && FreezeManager.isFrozen(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getEntity() instanceof ServerPlayer player && FreezeManager.isFrozen(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Every logout of a server player calls unfreeze, whether or not that player was
            // frozen.
            FreezeManager.unfreeze(player);
        }
    }
}
