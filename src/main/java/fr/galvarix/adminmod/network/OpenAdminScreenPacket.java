/*
 * Signals the client to open the admin screen and carries no data: encode writes nothing, decode
 * returns a fresh instance, and handle queues ClientHooks.openAdminScreen on the receiving side's
 * main thread before marking the packet handled.
 */
package fr.galvarix.adminmod.network;

import fr.galvarix.adminmod.client.ClientHooks;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenAdminScreenPacket {
    public static void encode(OpenAdminScreenPacket packet, FriendlyByteBuf buffer) {
    }

    public static OpenAdminScreenPacket decode(FriendlyByteBuf buffer) {
        return new OpenAdminScreenPacket();
    }

    public static void handle(OpenAdminScreenPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        context.enqueueWork(ClientHooks::openAdminScreen);
        context.setPacketHandled(true);
    }
}
