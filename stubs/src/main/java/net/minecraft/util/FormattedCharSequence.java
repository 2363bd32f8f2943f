// Stand-in for Minecraft's FormattedCharSequence (a line of styled text); stand-in-internal text() gives its characters.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();
}
