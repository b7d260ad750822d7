// Stand-in for the host (Forge 47): the mods' network channels and their version check.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        SimpleChannel channel = new SimpleChannel(version, clientAccepts, serverAccepts);
        CHANNELS.add(channel);
        return channel;
    }

    /** Client and server run the same mods here, so each side's version is the channel's own. */
    public static boolean versionsAccepted() {
        return CHANNELS.stream().allMatch(channel -> channel.clientAccepts.test(channel.version.get())
                && channel.serverAccepts.test(channel.version.get()));
    }
}
