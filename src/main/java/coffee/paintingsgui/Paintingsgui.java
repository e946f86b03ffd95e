/*
 * Registers the mod's network packets and a server-side handler that lets a player change the
 * variant of an existing painting by sending a block position and a variant id. The handler runs
 * on the server thread and checks the id against the painting variant registry. It then looks for
 * a painting whose block position matches and applies the variant only if the player is within
 * reach and the variant fits the wall space there.
 */
package coffee.paintingsgui;

import coffee.paintingsgui.mixin.PaintingAccessor;
import coffee.paintingsgui.network.PacketRegistration;
import coffee.paintingsgui.network.SelectPaintingPayload;
import coffee.paintingsgui.util.PaintingSpaceHelper;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.phys.AABB;

public class Paintingsgui implements ModInitializer {
    @Override
    public void onInitialize() {
        // Payload types are registered first, so the receiver below can use
        // SelectPaintingPayload.TYPE.
        PacketRegistration.register();

        ServerPlayNetworking.registerGlobalReceiver(SelectPaintingPayload.TYPE, (payload, context) -> {
            // Network callbacks run off the main thread, so execute moves the world and entity
            // access onto the server thread.
            context.server().execute(() -> {
                ServerPlayer player = context.player();
                ServerLevel level = player.level();

                BlockPos pos = payload.pos();
                Identifier variantId = payload.chosenVariant();

                Registry<PaintingVariant> registry = level.registryAccess()
                    .lookupOrThrow(Registries.PAINTING_VARIANT);

                // Validate the variant exists in the registry
                var variant = registry.get(ResourceKey.create(Registries.PAINTING_VARIANT, variantId));
                // An unknown id ends the handler with no change and no reply to the client.
                if (variant.isEmpty()) {
                    return;
                }

                // Find the painting at the block position
                AABB searchBox = new AABB(pos).inflate(2.0);
                // The box is the block at pos grown by 2 on each side, so 5 blocks per axis; only
                // paintings whose block position equals pos are acted on.
                List<Painting> paintings = level.getEntitiesOfClass(Painting.class, searchBox);

                for (Painting painting : paintings) {
                    if (painting.blockPosition().equals(pos)) {
                        // Only paintings within the player's interaction range can be changed, and only to a variant that fits there
                        if (!player.canInteractWithEntity(painting, 3.0)
                            || !PaintingSpaceHelper.analyze(level, pos, painting.getDirection()).validVariants().contains(variant.get())) {
                            // If either check fails, the search stops instead of trying another
                            // painting at the same position.
                            break;
                        }
                        // Set the variant directly
                        ((PaintingAccessor) painting).invokeSetVariant(variant.get());
                        // Only the first painting anchored at pos is changed.
                        break;
                    }
                }
            });
        });
    }
}
