/*
 * Checks the splash screen. It shows an animated loading image and starts nothing at first. After
 * at least two seconds of real time it opens LoginActivity and finishes itself.
 */
package com.seltavio.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void splashPlaysLoadingThenOpensLoginAfterTwoSeconds() throws Exception {
		long start = System.currentTimeMillis();
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		ImageView loading = (ImageView) activity.findViewById(R.id.start_iv_loading);
		assertTrue(loading.getDrawable() instanceof AnimationDrawable);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// This class does not extend TestSupport, but it uses that class's static waitFor to let
		// the splash delay run out.
		Intent next = TestSupport.waitFor(() -> shadowOf(activity).getNextStartedActivity());
		assertTrue(System.currentTimeMillis() - start >= 2000);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
