/*
 * Tests what the app does with Parse at start and when a push is opened. device overrides
 * AppTest's @Before, so each test only clears Parse's state and starts as a new device. With
 * LazyApplication on, the application is created only when RuntimeEnvironment.getApplication is
 * first called, which lets a test stop the hosts before the app starts. registro scans the "adv"
 * log tag for the messages written when registration succeeds or fails.
 */
package com.ixdarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.UserHandle;

import com.parse.ParseInstallation;
import com.parse.ParseReset;
import com.zenlerix.me.old.prank.convert.AppTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import standin.StandIns;

@LazyApplication(LazyLoad.ON)
public class ParseTest extends AppTest {

	/**
	 * Matches by prefix, so the logged message may carry more text after texto.
	 */
	private static boolean registro(String texto) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("adv")) {
			if (item.msg.startsWith(texto)) {
				return true;
			}
		}
		return false;
	}

	/** A new device, whose app starts when the test asks for it. */
	@Override
	@Before
	public void device() {
		ParseReset.destroy();
	}

	@Test
	public void startSubscribesTheInstallationToItsLanguage() throws Exception {
		// This first call creates the application, and the app starts registering the
		// installation.
		RuntimeEnvironment.getApplication();
		hasta(() -> registro("registrado correctamente"));
		JSONObject guardada = null;
		// Finds the saved installation whose installationId is this device's. If none matches,
		// guardada stays null and the next line fails the test.
		for (JSONObject installation : StandIns.PARSE.installations().values()) {
			if (installation.getString("installationId").equals(ParseInstallation.getCurrentInstallation().getInstallationId())) {
				guardada = installation;
			}
		}
		assertEquals("[\"es\"]", guardada.getJSONArray("channels").toString());
		// The offset is a sign followed by four digits, for example +0100.
		assertTrue(guardada.getString("GMT").matches("[+-]\\d{4}"));
	}

	@Test
	public void serverDownReachesTheCallbackAndTheAppGoesOn() throws Exception {
		// The hosts are stopped before the app starts, so registration must fail; finally restarts
		// them for the other tests.
		StandIns.stop();
		try {
			RuntimeEnvironment.getApplication();
			hasta(() -> registro("fallo al registrar"));
			// Even after the failed save, the local installation keeps the es channel.
			assertEquals(Collections.singletonList("es"), ParseInstallation.getCurrentInstallation().getList("channels"));
		} finally {
			StandIns.start();
		}
	}

	@Test
	public void openedPushStartsTheNewsWithItsPayload() throws Exception {
		String payload = "{\"data\":{\"openActivity\":0}}";
		Intent open = new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", payload);
		Application app = RuntimeEnvironment.getApplication();
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(open, 0);
		// Exactly one receiver declared by the app handles the OPEN action.
		assertEquals(1, receivers.size());
		// Parse starts the activity in a task stack: startActivitiesAsUser, which Robolectric does not
		// record, so this context passes it on as startActivities.
		Context device = new ContextWrapper(app) {
			@Override
			public int startActivitiesAsUser(Intent[] intents, Bundle options, UserHandle user) {
				startActivities(intents, options);
				return 0;
			}
		};
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(device, open);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LoadNewsActivity.class.getName(), started.getComponent().getClassName());
		// The payload reaches LoadNewsActivity unchanged.
		assertEquals(payload, started.getStringExtra("com.parse.Data"));
	}
}
