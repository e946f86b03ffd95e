// Stand-in for Minecraft 26.1.
package net.minecraft.resources;

import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record Identifier(String namespace, String path) {
    public static final StreamCodec<ByteBuf, Identifier> STREAM_CODEC = StreamCodec.of(
        (buf, id) -> ByteBufCodecs.STRING_UTF8.encode(buf, id.toString()),
        buf -> {
            String[] parts = ByteBufCodecs.STRING_UTF8.decode(buf).split(":", 2);
            return new Identifier(parts[0], parts[1]);
        });

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // No characters are checked here, while Minecraft rejects invalid namespaces and paths.
        return new Identifier(namespace, path);
    }

    public String getPath() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
