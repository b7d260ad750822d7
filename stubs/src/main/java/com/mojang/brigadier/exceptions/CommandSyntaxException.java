// Stand-in for the host (brigadier, with Minecraft 1.20.1): a command that cannot run.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
