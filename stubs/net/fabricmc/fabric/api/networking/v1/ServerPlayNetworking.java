// Stand-in for Fabric API: the server's end of the loopback to its one client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return PayloadTypeRegistry.serverboundPlay().receivers
            .putIfAbsent(type, (payload, context) -> handler.receive((T) payload, (Context) context)) == null;
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        // Ignores the player and passes the payload at once to the one client, where Fabric API
        // sends it over that player's connection.
        PayloadTypeRegistry.clientboundPlay().send(payload, new ClientPlayNetworking.Context(Minecraft.getInstance()));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }

    public record Context(MinecraftServer server, ServerPlayer player) {}
}
