// Stand-in for Fabric API: the client's end of the loopback to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ClientPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.clientboundPlay().receivers
            .putIfAbsent(type, (payload, context) -> handler.receive((T) payload, (Context) context)) == null;
    }

    public static void send(CustomPacketPayload payload) {
        ServerPlayer player = Minecraft.getInstance().player;
        // Hands the payload at once to the server's receiver on the caller's thread, where Fabric
        // API sends it over the connection.
        PayloadTypeRegistry.serverboundPlay().send(payload, new ServerPlayNetworking.Context(player.level().getServer(), player));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }

    public record Context(Minecraft client) {}
}
