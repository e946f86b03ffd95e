/*
 * Listens for the server's request to open the painting selector. On the client's executor it
 * opens the selector screen, but only if a painting entity stands at the requested block position.
 */
package coffee.paintingsgui.client;

import coffee.paintingsgui.client.gui.PaintingSelectorScreen;
import coffee.paintingsgui.network.OpenPaintingSelectorPayload;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.phys.AABB;

public class PaintingsguiClient implements ClientModInitializer {


	@Override
	public void onInitializeClient() {

		ClientPlayNetworking.registerGlobalReceiver(OpenPaintingSelectorPayload.TYPE, (payload, context) -> {
			context.client().execute(() -> {
				ClientLevel level = context.client().level;
				if (level == null) return;

				// Searches a box grown by 2 blocks on every side of the target block, then keeps
				// only a painting whose block position matches exactly; if none matches, nothing
				// opens.
				AABB searchBox = new AABB(payload.pos()).inflate(2.0);
				List<Painting> paintings = level.getEntitiesOfClass(Painting.class, searchBox);

				for (Painting painting : paintings) {
					if (painting.blockPosition().equals(payload.pos())) {
						context.client().gui.setScreen(new PaintingSelectorScreen(
								payload.pos(),
								payload.validVariants()
						));
						return;
					}
				}
			});
		});
	}
}
