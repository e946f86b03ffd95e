// Stand-in for Minecraft 26.1.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Holds no hand or item stack, unlike the game's context.
 */
public record UseOnContext(Level getLevel, Entity getPlayer, BlockPos getClickedPos, Direction getClickedFace) {}
