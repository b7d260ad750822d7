/*
 * Opens a new AdminScreen instance, so selection and page start at their defaults each time.
 */
package fr.galvarix.adminmod.client;

import net.minecraft.client.Minecraft;

public final class ClientHooks {

    private ClientHooks() {
    }

    public static void openAdminScreen() {
        Minecraft.m_91087_().m_91152_(new AdminScreen());
    }
}
