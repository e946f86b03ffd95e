// Stand-in for Minecraft 26.1.
package net.minecraft.world.entity.decoration.painting;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Painting extends Entity {
    private final Direction direction;
    private Holder<PaintingVariant> variant;

    public Painting(Level level, BlockPos pos, Direction direction, Holder<PaintingVariant> variant) {
        super(level, Vec3.atCenterOf(pos));
        this.direction = direction;
        this.variant = variant;
    }

    /**
     * Always empty; the game picks a random largest placeable variant that fits, if any.
     */
    public static Optional<Painting> create(Level level, BlockPos pos, Direction direction) { return Optional.empty(); }
    public Direction getDirection() { return direction; }
    public Holder<PaintingVariant> getVariant() { return variant; }
    private void setVariant(Holder<PaintingVariant> variant) { this.variant = variant; }
}
