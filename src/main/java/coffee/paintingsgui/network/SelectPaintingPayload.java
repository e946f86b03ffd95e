/*
 * Client-to-server packet naming the painting's block position and the identifier of the variant
 * the player picked.
 */
package coffee.paintingsgui.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SelectPaintingPayload(BlockPos pos, Identifier chosenVariant) implements CustomPacketPayload {
    public static final Type<SelectPaintingPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("paintingsgui", "select_variant"));

    /**
     * Encodes the position followed by one identifier, and decodes in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SelectPaintingPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, SelectPaintingPayload::pos,
                    Identifier.STREAM_CODEC, SelectPaintingPayload::chosenVariant,
                    SelectPaintingPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
