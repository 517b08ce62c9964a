// Stand-in for the host's net.minecraft.world.level.block.entity.SignBlockEntity: only its line height.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity {
	public int getTextLineHeight() {
		return 10;
	}
}
