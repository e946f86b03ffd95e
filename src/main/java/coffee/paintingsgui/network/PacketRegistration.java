/*
 * Registers both payload codecs with Fabric: the selector list goes to clients, the chosen variant
 * goes to the server.
 */
package coffee.paintingsgui.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public final class PacketRegistration {

    public static void register() {
        // A type must be registered before it is sent or received.
        PayloadTypeRegistry.clientboundPlay().register(
                OpenPaintingSelectorPayload.TYPE,
                OpenPaintingSelectorPayload.STREAM_CODEC
        );
        PayloadTypeRegistry.serverboundPlay().register(
                SelectPaintingPayload.TYPE,
                SelectPaintingPayload.STREAM_CODEC
        );
    }
}
