/*
 * Sets up the mod's single network channel and registers its two packets. Client and server accept
 * each other only when both report the same protocol version string. register hands out
 * discriminators from packetId in call order, so OpenAdminScreenPacket gets 0 and
 * AdminActionPacket gets 1, and both sides must register in that same order. Each packet is
 * limited to one direction: screen opening goes to the client, admin actions go to the server.
 */
package fr.galvarix.adminmod.network;

import fr.galvarix.adminmod.AdminMod;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(AdminMod.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    private static int packetId = 0;

    private ModNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                OpenAdminScreenPacket.class,
                OpenAdminScreenPacket::encode,
                OpenAdminScreenPacket::decode,
                OpenAdminScreenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        CHANNEL.registerMessage(
                packetId++,
                AdminActionPacket.class,
                AdminActionPacket::encode,
                AdminActionPacket::decode,
                AdminActionPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
    }
}
