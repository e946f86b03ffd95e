/*
 * Replaces server-side painting creation. It analyzes the wall space at the given position and
 * fails the placement when no variant fits. Otherwise it builds the painting with the smallest
 * fitting variant. It leaves the analysis in PaintingTracker for the useOn return hook to pick up.
 */
package coffee.paintingsgui.mixin;

import coffee.paintingsgui.util.PaintingSpaceHelper;
import coffee.paintingsgui.util.PaintingTracker;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Painting.class)
public class PaintingMixin {

    /**
     * Each setReturnValue below cancels vanilla create, because the injection is cancellable.
     */
    @Inject(at = @At("HEAD"), method = "create", cancellable = true)
    private static void onCreate(Level level, BlockPos blockPos, Direction direction, CallbackInfoReturnable<Optional<Painting>> cir) {
        if (level.isClientSide()) {
            return;  // let client use vanilla logic
        }

        // Its validVariants are the variants that fit at blockPos facing direction.
        PaintingSpaceHelper.SpaceResult result = PaintingSpaceHelper.analyze(level, blockPos, direction);

        // Returning empty here stops the placement altogether.
        if (result.validVariants().isEmpty()) {
            cir.setReturnValue(Optional.empty());
            return;
        }

        // Create painting with smallest possible variant
        Holder<PaintingVariant> smallest = null;
        int minArea = Integer.MAX_VALUE;
        // Strict less-than keeps the first of equal areas; with areas 4, 1, 1 the second holder
        // wins with minArea 1.
        for (Holder<PaintingVariant> holder : result.validVariants()) {
            int area = holder.value().area();
            if (area < minArea) {
                minArea = area;
                smallest = holder;
            }
        }
        if (smallest == null) {
            // should never happen, but double-check
            cir.setReturnValue(Optional.empty());
            return;
        }

        // Store result for selector packet
        PaintingTracker.setCurrentResult(result, blockPos);

        // The painting is built with this variant and the list of choices is stored above, but
        // nothing here adds it to the level.
        Painting painting = new Painting(level, blockPos, direction, smallest);
        cir.setReturnValue(Optional.of(painting));
    }
}
