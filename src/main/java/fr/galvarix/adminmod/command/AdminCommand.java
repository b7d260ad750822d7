/*
 * Registers an /admin command on the Forge event bus, gated by the requires predicate m_6761_(2).
 * Running it sends an OpenAdminScreenPacket only to the player who ran it.
 */
package fr.galvarix.adminmod.command;

import fr.galvarix.adminmod.AdminMod;
import fr.galvarix.adminmod.network.ModNetwork;
import fr.galvarix.adminmod.network.OpenAdminScreenPacket;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = AdminMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AdminCommand {

    private AdminCommand() {
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("admin")
                .requires(source -> source.m_6761_(2))
                .executes(context -> {
                    // The player is resolved on each execution, and the lambda below captures them
                    // so that PacketDistributor.PLAYER targets just that player.
                    ServerPlayer admin = context.getSource().m_81375_();

                    ModNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> admin),
                            new OpenAdminScreenPacket()
                    );

                    // Returning 1 reports a single success to Brigadier.
                    return 1;
                })
        );
    }
}
