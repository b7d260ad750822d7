// Stand-in for the host (Minecraft 1.20.1): a player's body, health, food and abilities.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * Concrete here, unlike Minecraft's abstract Player; body state is public fields, and effects are
 * a list of names.
 */
public class Player {
    public final UUID uuid;
    public final String name;
    public double x;
    public double y = 64;
    public double z;
    public float yRot;
    public float xRot;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float f_19789_;
    public int fireTicks;
    public float health = 20;
    public final List<String> effects = new ArrayList<>();
    public final FoodData food = new FoodData();
    public final Abilities abilities = new Abilities();

    public Player(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_20334_(double x, double y, double z) {
        motionX = x;
        motionY = y;
        motionZ = z;
    }

    public void m_7311_(int ticks) {
        fireTicks = ticks;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    /**
     * Always 20 here; Minecraft reads the max-health attribute.
     */
    public float m_21233_() {
        return 20;
    }

    public void m_21219_() {
        effects.clear();
    }

    public FoodData m_36324_() {
        return food;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public static class FoodData {
        public int foodLevel = 20;
        public float saturation = 5;

        public void m_38705_(int foodLevel) {
            this.foodLevel = foodLevel;
        }

        public void m_38717_(float saturation) {
            this.saturation = saturation;
        }
    }

    public static class Abilities {
        public boolean f_35936_;
        public boolean f_35935_;
    }
}
