// Stand-in for the host (Minecraft 1.20.1): a client screen with its buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;
    public int f_96543_;
    public int f_96544_;
    public Font f_96547_;
    public final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new Font();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_169413_() {
        widgets.clear();
    }

    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : widgets) {
            String label = "[" + button.message.getString() + "]" + (button.f_93623_ ? "" : " (inactive)");
            graphics.m_280488_(f_96547_, label, button.x, button.y, 0xFFFFFF);
        }
    }

    /** The dimmed background leaves no text. */
    public void m_280273_(GuiGraphics graphics) {
    }

    public boolean m_7043_() {
        return true;
    }

    /** The button with that label, colour codes and the "> " marker left out; null when there is none. */
    public Button button(String label) {
        return widgets.stream().filter(button -> button.message.getString().replaceAll("§.", "")
                .replaceFirst("^> ", "").equals(label)).findFirst().orElse(null);
    }

    /** Presses the button with that label and tells what came of it. */
    public String click(String label) {
        Button button = button(label);
        if (button == null) {
            return "No button " + label;
        }
        if (!button.f_93623_) {
            return label + " is inactive";
        }
        button.press();
        return "Pressed " + label;
    }
}
