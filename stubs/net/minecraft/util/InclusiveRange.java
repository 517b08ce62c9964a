// Stand-in for the host's net.minecraft.util.InclusiveRange.
package net.minecraft.util;

public record InclusiveRange<T>(T minInclusive, T maxInclusive) {
	public InclusiveRange(T value) {
		this(value, value);
	}
}
