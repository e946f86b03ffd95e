/*
 * Passes per-thread state between the mixin hooks of one placement: the player using the item, and
 * the space analysis together with the position it was made for.
 */
package coffee.paintingsgui.util;

import coffee.paintingsgui.util.PaintingSpaceHelper.SpaceResult;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public final class PaintingTracker {

    /**
     * ThreadLocal keeps each thread's values apart; callers must clear them, as clearAll does.
     */
    private static final ThreadLocal<ServerPlayer> PLACING_PLAYER = new ThreadLocal<>();
    private static final ThreadLocal<SpaceResult> CURRENT_RESULT = new ThreadLocal<>();
    private static final ThreadLocal<BlockPos> CURRENT_POS = new ThreadLocal<>();

    public static void setPlacingPlayer(ServerPlayer player) { PLACING_PLAYER.set(player); }
    public static ServerPlayer getPlacingPlayer() { return PLACING_PLAYER.get(); }
    public static void clearPlacingPlayer() { PLACING_PLAYER.remove(); }

    public static void setCurrentResult(SpaceResult result, BlockPos pos) {
        CURRENT_RESULT.set(result);
        CURRENT_POS.set(pos);
    }
    /**
     * Hands out the result only when the stored position equals expectedPos, and clears both
     * values on either path, so a second call returns null.
     */
    public static SpaceResult getAndClearCurrentResult(BlockPos expectedPos) {
        BlockPos stored = CURRENT_POS.get();
        if (stored != null && stored.equals(expectedPos)) {
            SpaceResult result = CURRENT_RESULT.get();
            clearCurrentResult();
            return result;
        }
        // Also reached when nothing was stored.
        clearCurrentResult();
        return null;
    }
    public static void clearCurrentResult() {
        CURRENT_RESULT.remove();
        CURRENT_POS.remove();
    }
    /**
     * Clears all three values in one call.
     */
    public static void clearAll() {
        clearPlacingPlayer();
        clearCurrentResult();
    }

}
