/*
 * Server-to-client packet carrying the placed painting's block position and the identifiers of
 * every variant that fits there, for the selector screen.
 */
package coffee.paintingsgui.network;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record OpenPaintingSelectorPayload(BlockPos pos, List<Identifier> validVariants) implements CustomPacketPayload {
    public static final Type<OpenPaintingSelectorPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("paintingsgui", "open_selector"));

    // Helper codec for a list of Identifiers
    private static StreamCodec<ByteBuf, List<Identifier>> variantListCodec() {
        // ByteBufCodecs.list returns a StreamCodec.CodecOperation<ByteBuf, Identifier, List<Identifier>>
        StreamCodec.CodecOperation<ByteBuf, Identifier, List<Identifier>> listOp = ByteBufCodecs.list();
        // Applying the list operation to the identifier codec gives a codec that writes the list's
        // entries as identifiers.
        return listOp.apply(Identifier.STREAM_CODEC);
    }

    /**
     * Writes pos and then the identifier list, and reads them back in that order into the
     * canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPaintingSelectorPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, OpenPaintingSelectorPayload::pos,
                    variantListCodec(), OpenPaintingSelectorPayload::validVariants,
                    OpenPaintingSelectorPayload::new
            );

    /**
     * Lets the networking layer match this payload to the codec registered under TYPE.
     */
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
