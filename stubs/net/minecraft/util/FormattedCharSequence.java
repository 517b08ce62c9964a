// Stand-in for the host's net.minecraft.util.FormattedCharSequence: one line of plain text.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
