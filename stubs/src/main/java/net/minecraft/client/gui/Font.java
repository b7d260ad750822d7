// Stand-in for the host (Minecraft 1.20.1): the client's font; the text renderer needs nothing of it.
package net.minecraft.client.gui;

public class Font {
}
