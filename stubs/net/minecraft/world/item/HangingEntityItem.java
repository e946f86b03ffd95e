// Stand-in for Minecraft 26.1: the painting item, which hangs a painting on the clicked face.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.item.context.UseOnContext;

public class HangingEntityItem {
    public InteractionResult useOn(UseOnContext context) {
        // Skips the game's checks on face and player and uses up no item.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        Optional<Painting> painting = Painting.create(context.getLevel(), pos, context.getClickedFace());
        if (painting.isEmpty()) {
            return InteractionResult.CONSUME;
        }
        context.getLevel().addFreshEntity(painting.get());
        return InteractionResult.SUCCESS;
    }
}
