/*
 * Lets a player pick which painting fills the spot after placing one. At the head of useOn the
 * clicking server player is stored in PaintingTracker, and PaintingMixin's create hook stores the
 * space analysis during the call. At return, a successful placement makes the code recover that
 * analysis, find the new painting entity and send the player an OpenPaintingSelectorPayload
 * listing each fitting variant's identifier. Tracker state is thread-local and is cleared at the
 * end of every call, whether it sends or returns early.
 */
package coffee.paintingsgui.mixin;

import coffee.paintingsgui.network.OpenPaintingSelectorPayload;
import coffee.paintingsgui.util.PaintingSpaceHelper;
import coffee.paintingsgui.util.PaintingTracker;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.item.HangingEntityItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HangingEntityItem.class)
public class HangingEntityItemMixin {

    /**
     * Runs before the vanilla logic, so the player is already recorded when Painting.create is
     * reached inside useOn; on the client or with no player nothing is stored.
     */
    @Inject(at = @At("HEAD"), method = "useOn")
    private void onUseOnHead(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        if (context.getPlayer() instanceof ServerPlayer player) {
            PaintingTracker.setPlacingPlayer(player);
        }
    }

    /**
     * Reads the thread-local values the HEAD hook and PaintingMixin left behind for this same
     * call.
     */
    @Inject(at = @At("RETURN"), method = "useOn")
    private void onUseOnReturn(UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        try {
            // Only process on successful placement
            if (cir.getReturnValue() != InteractionResult.SUCCESS) {
                return;
            }

            // Null when the item was used by no server player, since the HEAD hook then stored
            // nothing.
            ServerPlayer player = PaintingTracker.getPlacingPlayer();
            if (player == null) {
                return;
            }

            Direction face = context.getClickedFace();
            BlockPos clickPos = context.getClickedPos(); // block player clicked
            // Compared against the position PaintingMixin stored; on a mismatch the tracker
            // returns null and no packet is sent.
            BlockPos paintingPos = clickPos.relative(face); // position where painting will be placed

            PaintingSpaceHelper.SpaceResult result = PaintingTracker.getAndClearCurrentResult(paintingPos);
            if (result == null || result.validVariants().isEmpty()) {
                return;
            }

            Level level = context.getLevel();
            if (!(level instanceof ServerLevel serverLevel)) {
                return;
            }

            // Find the painting entity we just spawned
            AABB searchBox = new AABB(paintingPos).inflate(2.0);
            // Searches a box widened by two blocks on every side and keeps the first painting
            // whose block position equals the placement spot exactly.
            List<Painting> paintings = serverLevel.getEntitiesOfClass(Painting.class, searchBox);
            Painting newPainting = null;
            for (Painting p : paintings) {
                if (p.blockPosition().equals(paintingPos)) {
                    newPainting = p;
                    break;
                }
            }

            if (newPainting == null) {
                return;
            }

            // Build variant ID list
            List<Identifier> variantIds = new ArrayList<>();
            // Variants without a registry key are skipped, so the list sent can be shorter than
            // validVariants.
            for (Holder<PaintingVariant> holder : result.validVariants()) {
                holder.unwrapKey().ifPresent(key -> variantIds.add(key.identifier()));
            }

            // Send packet to the player
            ServerPlayNetworking.send(player, new OpenPaintingSelectorPayload(paintingPos, variantIds));

        } finally {
            // Runs after every early return as well, so stale player or result values never carry
            // over to a later useOn on the same server thread.
            PaintingTracker.clearAll();
        }
    }
}
