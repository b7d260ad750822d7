// Stand-in for the host (Minecraft 1.20.1): a renderer with no pixels; it keeps the texts drawn, with positions.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class GuiGraphics {
    private record Drawn(int x, int y, String text) {
    }

    private final List<Drawn> drawn = new ArrayList<>();

    /** A fill leaves no text. */
    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
    }

    public void m_280137_(Font font, String text, int centreX, int y, int colour) {
        drawn.add(new Drawn(centreX, y, text));
    }

    public void m_280488_(Font font, String text, int x, int y, int colour) {
        drawn.add(new Drawn(x, y, text));
    }

    /** The texts drawn, a line for each row, top to bottom and left to right. */
    public List<String> rows() {
        Map<Integer, String> rows = drawn.stream().sorted(Comparator.comparingInt(Drawn::x)).collect(
                Collectors.groupingBy(Drawn::y, TreeMap::new, Collectors.mapping(Drawn::text, Collectors.joining("   "))));
        return List.copyOf(rows.values());
    }
}
