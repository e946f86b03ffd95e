package coffee.paintingsgui.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.PaintingVariantTags;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PaintingSpaceHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger("PaintingsGUI");
    /**
     * Half a block minus 1/32: shifting the block center this far toward the wall leaves the
     * 1/16-deep box running from the wall surface outward.
     */
    private static final double DEPTH = 0.46875;
    private static final int MAX_SCAN = 16;

    public record SpaceResult(int maxWidth, int maxHeight, List<Holder<PaintingVariant>> validVariants) {}

    public static SpaceResult analyze(Level level, BlockPos paintingPos, Direction face) {
        // Wall block must be solid
        BlockPos wallPos = paintingPos.relative(face.getOpposite());
        if (!level.getBlockState(wallPos).isSolid()) {
            LOGGER.info("PaintingsGUI @ {} facing {}: wall block {} not solid", paintingPos, face, wallPos);
            // Same shape as the result when no variant fits: 0x0 and no variants.
            return new SpaceResult(0, 0, List.of());
        }

        Registry<PaintingVariant> registry = level.registryAccess().lookupOrThrow(Registries.PAINTING_VARIANT);
        // With no entries under the placeable tag, the result is 0x0 with an empty list.
        Iterable<Holder<PaintingVariant>> candidates = registry.getTagOrEmpty(PaintingVariantTags.PLACEABLE);

        Direction widthDir = face.getCounterClockWise(); // horizontal axis, +width direction

        List<Holder<PaintingVariant>> valid = new ArrayList<>();
        BlockPos.MutableBlockPos mutable = paintingPos.mutable(); // reusable for wall checks

        for (Holder<PaintingVariant> holder : candidates) {
            PaintingVariant v = holder.value();

            if (variantFits(v, level, paintingPos, face, widthDir, mutable)) {
                valid.add(holder);
            }
        }

        int maxW = 0, maxH = 0;
        for (Holder<PaintingVariant> h : valid) {
            PaintingVariant v = h.value();
            // Width and height maxima are tracked separately, so maxW x maxH need not be the size
            // of any single valid variant.
            if (v.width() > maxW) maxW = v.width();
            if (v.height() > maxH) maxH = v.height();
        }

        LOGGER.info("PaintingsGUI @ {} facing {}: max usable space = {}x{}", paintingPos, face, maxW, maxH);
        LOGGER.info("Valid variants ({}):", valid.size());
        for (Holder<PaintingVariant> h : valid) {
            PaintingVariant v = h.value();
            LOGGER.info("  {} ({}x{}) area={}", h.getRegisteredName(), v.width(), v.height(), v.area());
        }

        // The caller gets an unmodifiable copy, so later changes to valid never reach it.
        return new SpaceResult(maxW, maxH, List.copyOf(valid));
    }

    private static boolean variantFits(PaintingVariant v, Level level, BlockPos paintingPos,
                                       Direction face, Direction widthDir, BlockPos.MutableBlockPos mutable) {
        int w = v.width();
        int h = v.height();

        // Determine how far the painting extends on each side of the painting position
        // For an even size: +side = size/2, -side = size/2 - 1
        // For an odd size: centered, so +side = (size-1)/2, -side = (size-1)/2
        boolean wEven = (w & 1) == 0;
        boolean hEven = (h & 1) == 0;

        // Even sizes reach one extra block toward +widthDir and up, matching the half-block nudge
        // in buildAABB. Width 4 gives dw -1..2, and width 3 gives -1..1.
        int needPosW = wEven ? w / 2 : (w - 1) / 2;
        int needNegW = wEven ? w / 2 - 1 : (w - 1) / 2;
        int needPosH = hEven ? h / 2 : (h - 1) / 2;
        int needNegH = hEven ? h / 2 - 1 : (h - 1) / 2;

        // Check every wall block that the painting would occupy
        BlockPos wallBase = paintingPos.relative(face.getOpposite()); // wall block behind the painting position
        for (int dw = -needNegW; dw <= needPosW; dw++) {
            for (int dh = -needNegH; dh <= needPosH; dh++) {
                // set() restarts from wallBase on every cell, so the one mutable position shared
                // across variants carries nothing over.
                mutable.set(wallBase)
                        .move(widthDir, dw)
                        .move(Direction.UP, dh);
                if (!isWallBlockValid(level, mutable)) return false;
            }
        }

        // Build painting AABB and reject any block obstruction
        AABB paintingBox = buildAABB(paintingPos, face, v);
        return !hasAnyObstruction(level, paintingBox);
    }

    private static boolean isWallBlockValid(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isSolid();
    }

    private static AABB buildAABB(BlockPos pos, Direction face, PaintingVariant v) {
        // AABB center is close to the wall surface
        Vec3 center = Vec3.atCenterOf(pos).relative(face, -DEPTH);

        // Even-sized dimensions are nudged half a block along their axis
        double widthOffset = (v.width() & 1) == 0 ? 0.5 : 0.0;
        double heightOffset = (v.height() & 1) == 0 ? 0.5 : 0.0;

        // widthDir is the horizontal axis matching v.width(); heightDir is vertical (v.height())
        Direction widthDir = face.getCounterClockWise();
        Direction heightDir = Direction.UP;

        Vec3 offsetCenter = center
                .relative(widthDir, widthOffset)
                .relative(heightDir, heightOffset);

        // Thin box, one sixteenth of a block deep
        double xSize, zSize;
        if (face.getAxis() == Direction.Axis.X) {
            xSize = 1.0 / 16.0;   // 0.0625
            // Facing along X, the painting's width runs along Z.
            zSize = v.width();
        } else {
            xSize = v.width();
            zSize = 1.0 / 16.0;
        }
        double ySize = v.height();

        return AABB.ofSize(offsetCenter, xSize, ySize, zSize);
    }

    /**
     * With a null entity only block collision shapes count, so entities already in the box don't
     * reject a variant.
     */
    private static boolean hasAnyObstruction(Level level, AABB box) {
        // Any block collision inside the box counts as an obstruction
        return !level.noBlockCollision(null, box);
    }
}
