package com.GalriTix.Appwarp;

import com.shephertz.app42.server.AppWarpServer;
import com.shephertz.app42.server.idomain.BaseServerAdaptor;
import com.shephertz.app42.server.idomain.IZone;

import java.io.File;

/**
 * Server adaptor that sets a CustomZone on the zone the host creates, and the start of the server.
 */
public class CustomServer extends BaseServerAdaptor {

	@Override
	public void onZoneCreated(IZone zone) {
		zone.setAdaptor(new CustomZone(zone));
	}

	public static void main(String[] args) throws Exception {
		// CustomRoom only makes the dated folder inside Log.
		new File("Log").mkdir();
		AppWarpServer.start(new CustomServer(), "AppConfig.json");
	}
}
