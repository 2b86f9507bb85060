package com.seltavio.seller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.seltavio.service.MessageService;
import com.seltavio.service.PushService;
import com.seltavio.session.OrgSession;
import com.seltavio.session.SystemConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.ShopBackend;

/**
 * Test helpers: a fresh backend stand-in on 127.0.0.1 for each test, the real services handed to
 * bindService as Android would, and a wait that runs the main looper while worker threads answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
	protected ShopBackend backend;
	private final List<ServiceController<? extends Service>> services = new ArrayList<>();

	@Before
	public void startBackend() throws Exception {
		backend = new ShopBackend(0, ShopBackend.SEED);
		SystemConfig.ACTION_HTTP_BASE = "http://127.0.0.1:" + backend.port() + "/shouji/shmapp/open";
		OrgSession.orgId = "10";
		OrgSession.ORG_GETORDER_TIME = 200;
		OrgSession.FLUSH_MESSAGE_TIME = 200;
	}

	@After
	public void stopBackend() {
		for (ServiceController<? extends Service> service : services) {
			service.destroy();
		}
		waitFor(() -> pollThreads() == 0 ? true : null);
		backend.stop();
	}

	/** Creates the real service and hands its binder to whoever binds to it. */
	protected <T extends Service> T bindable(Class<T> cls) {
		ServiceController<T> controller = Robolectric.buildService(cls).create();
		services.add(controller);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, cls);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
				controller.get().onBind(intent));
		return controller.get();
	}

	/** The services' poll threads still alive. */
	protected static long pollThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive()
				&& t.getClass().getName().matches("com\\.seltavio\\.service\\.(Push|Message)Service\\$.*")).count();
	}

	/** Runs the main looper until the supplier gives a value (or true), for up to 10 s. */
	public static <T> T waitFor(Supplier<T> value) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T result = value.get();
			if (result != null && !Boolean.FALSE.equals(result)) {
				return result;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}
}
