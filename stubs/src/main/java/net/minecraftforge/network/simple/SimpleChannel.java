// Stand-in for the host (Forge 47): carries a mod's messages, as bytes, between the client and the server.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final Supplier<String> version;
    public final Predicate<String> clientAccepts;
    public final Predicate<String> serverAccepts;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    public SimpleChannel(Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        // The index is ignored and messages are keyed by class alone, whereas Forge also writes
        // the index as each message's discriminator.
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }

    /** From the client to its player on the server. */
    public <M> void sendToServer(M message) {
        Minecraft client = Minecraft.m_91087_();
        if (client.m_91403_() != null && client.f_91074_ != null) {
            ServerPlayer sender = client.m_91403_().server.m_6846_().m_11259_(client.f_91074_.m_20148_());
            if (sender != null) {
                deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
            }
        }
    }

    /** Reaches the client only when the target is the client's own player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Minecraft client = Minecraft.m_91087_();
        // Forge sends to the given player's own connection; here only the local client can
        // receive, so messages for any other player are dropped.
        if (client.f_91074_ != null && client.f_91074_.m_20148_().equals(target.player().m_20148_())) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    /** Through the encoder into bytes and back through the decoder; dropped against its direction. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null || registered.direction().filter(way -> way != direction).isPresent()) {
            return;
        }
        FriendlyByteBuf bytes = new FriendlyByteBuf();
        registered.encoder().accept(message, bytes);
        bytes.flip();
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        registered.handler().accept(registered.decoder().apply(bytes), () -> context);
    }
}
