// Stand-in for the host's net.minecraft.world.level.block.entity.HangingSignBlockEntity: only its line height.
package net.minecraft.world.level.block.entity;

public class HangingSignBlockEntity extends SignBlockEntity {
	@Override
	public int getTextLineHeight() {
		return 9;
	}
}
