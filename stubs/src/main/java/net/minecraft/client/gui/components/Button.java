// Stand-in for the host (Minecraft 1.20.1): a labelled button that runs its action when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * A label, a press action and a position.
 */
public class Button {
    public final Component message;
    private final OnPress onPress;
    public int x;
    public int y;
    public boolean f_93623_ = true;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public void press() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Button button;

        private Builder(Button button) {
            this.button = button;
        }

        /**
         * Width and height are dropped; Minecraft keeps them as the size.
         */
        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            return this;
        }

        public Button m_253136_() {
            return button;
        }
    }
}
