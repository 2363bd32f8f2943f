// Stand-in for Brigadier's CommandSyntaxException (the message already says where parsing failed).
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
