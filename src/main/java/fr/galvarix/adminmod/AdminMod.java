/*
 * Mod entry class whose constructor only calls ModNetwork.register, so network setup happens at
 * mod construction.
 */
package fr.galvarix.adminmod;

import fr.galvarix.adminmod.network.ModNetwork;

import net.minecraftforge.fml.common.Mod;

@Mod(AdminMod.MOD_ID)
public class AdminMod {

    public static final String MOD_ID = "adminmod";

    public AdminMod() {
        ModNetwork.register();
    }
}
