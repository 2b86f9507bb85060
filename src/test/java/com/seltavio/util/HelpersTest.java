package com.seltavio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.seltavio.seller.AboutActivity;
import com.seltavio.seller.LoginActivity;
import com.seltavio.seller.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The helper calls offered to callers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Records what the download hands back: a bitmap, or "noImage". */
	private static class Result implements GetImageUtil.ShowImgCallBack {
		final List<Object> calls = new ArrayList<>();

		public void beforeDownload() {
			calls.add("before");
		}

		public void haveGetImg(Bitmap img) {
			calls.add(img);
		}

		public void noImage() {
			calls.add("noImage");
		}

		Object last() {
			return TestSupport.waitFor(() -> calls.size() == 2 ? calls.get(1) : null);
		}
	}

	@Test
	public void getImageDownloadsDecodesShowsPercentAndReusesTheFile() throws Exception {
		byte[] png = Files.readAllBytes(Path.of("src/main/res/drawable/ic_launcher.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/img.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(png);
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			File file = new File(folder.getRoot(), "img.png");
			TextView percent = new TextView(RuntimeEnvironment.getApplication());
			Result withPercent = new Result();
			GetImageUtil.getImgWithPercent(url + "/img.png", file.getPath(), percent, withPercent);
			assertTrue(withPercent.last() instanceof Bitmap);
			assertEquals("100%", percent.getText().toString());
			assertEquals(png.length, file.length());

			Result failed = new Result();
			GetImageUtil.getImg(url + "/missing.png", new File(folder.getRoot(), "missing.png").getPath(), failed);
			assertEquals("noImage", failed.last());
			assertFalse(new File(folder.getRoot(), "missing.png").exists());
		} finally {
			server.stop(0);
		}
		Result cached = new Result();
		GetImageUtil.getImg(url + "/img.png", new File(folder.getRoot(), "img.png").getPath(), cached);
		assertTrue(cached.last() instanceof Bitmap);
	}

	@Test
	public void imageCacheAddsGetsAndClears() {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		ImageCache.addImage("a", bitmap);
		assertSame(bitmap, ImageCache.getImage("a"));
		ImageCache.clear();
		assertNull(ImageCache.getImage("a"));
	}

	@Test
	public void appCurCommonsStartsFromTheCurrentActivityAndExitDialogFinishesIt() {
		AboutActivity current = Robolectric.buildActivity(AboutActivity.class).setup().get();
		Bundle bundle = new Bundle();
		bundle.putString("from", "about");
		AppCurCommons.startActivity(LoginActivity.class, false, bundle);
		Intent started = shadowOf(current).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("about", started.getStringExtra("from"));
		assertFalse(current.isFinishing());

		AppCurCommons.startActivity(LoginActivity.class, true);
		assertNotNull(shadowOf(current).getNextStartedActivity());
		assertTrue(current.isFinishing());

		AboutActivity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
		AppCurCommons.exitDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(other.isFinishing());
	}

	@Test
	public void stringUtilsRules() {
		assertTrue(StringUtils.isEmpty(null));
		assertTrue(StringUtils.isEmpty("  "));
		assertTrue(StringUtils.isEmpty("NULL"));
		assertFalse(StringUtils.isEmpty(" null"));

		assertTrue(StringUtils.isNumber(" 1e3 "));
		assertFalse(StringUtils.isNumber("12a"));
		assertFalse(StringUtils.isNumber(null));

		assertEquals("orgName", StringUtils.firstLower("OrgName"));
		assertEquals("OrgName", StringUtils.firstUpper("orgName"));
		assertEquals("null", StringUtils.firstUpper("null"));

		assertEquals("-", StringUtils.convertEmpty("null", "-"));
		assertEquals("a", StringUtils.convertEmpty("a", "-"));

		assertTrue(StringUtils.isPasswordAvailable("!Ab9~"));
		assertFalse(StringUtils.isPasswordAvailable("a b"));
		assertFalse(StringUtils.isPasswordAvailable("密码"));
		assertFalse(StringUtils.isPasswordAvailable(null));

		assertTrue(StringUtils.isUserNameAvailable("shop_01商家"));
		assertFalse(StringUtils.isUserNameAvailable("shop-01"));
		assertFalse(StringUtils.isUserNameAvailable("a b"));
		assertFalse(StringUtils.isUserNameAvailable(null));
	}
}
