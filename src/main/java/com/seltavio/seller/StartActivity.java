package com.seltavio.seller;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.seltavio.activity.base.AppBaseActivity;

/**
 * 开始页
 * 
 */
public class StartActivity extends AppBaseActivity {
	private ImageView startImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);

		startImageView = (ImageView) findViewById(R.id.start_iv_loading);
		Drawable d = this.getResources().getDrawable(R.drawable.loading);
		startImageView.setImageDrawable(d);

		// The cast requires R.drawable.loading to be an animation drawable.
		final AnimationDrawable animationDrawable = (AnimationDrawable) d;
		animationDrawable.start();

		// This shows the splash for 2000 ms off the UI thread, then returns to the UI thread to
		// stop the animation and open LoginActivity, unless the user has left the splash by then.
		// An interrupt only cuts the wait short.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				StartActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						animationDrawable.stop();
						if (StartActivity.this.isFinishing()) {
							return;
						}
						Intent intent = new Intent(StartActivity.this,
								LoginActivity.class);
						StartActivity.this.startActivityBeforeFinish(intent);
					}
				});
			};
		}.start();
	}
}
