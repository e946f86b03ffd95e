// Stand-in for Minecraft 26.1.
package net.minecraft.world.level.block.state;

public record BlockState(boolean isSolid) {
    /**
     * Minecraft's BlockState has no such constants; its states come from blocks.
     */
    public static final BlockState AIR = new BlockState(false);
    public static final BlockState STONE = new BlockState(true);
}
