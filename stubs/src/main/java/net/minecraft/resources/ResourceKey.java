// Stand-in for the host (Minecraft 1.20.1): a key, equal when the names are equal.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
