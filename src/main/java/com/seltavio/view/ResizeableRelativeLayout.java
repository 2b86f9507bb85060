/*
 * A RelativeLayout that tells one listener each time its size changes, for example when the soft
 * keyboard shrinks the window. The listener is not given the new size.
 */
package com.seltavio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺寸改变（如软键盘弹出）时通知监听者的 RelativeLayout
 */
public class ResizeableRelativeLayout extends RelativeLayout {
	private ResizeListener resizeListener;

	public ResizeableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnResizeListener(ResizeListener resizeListener) {
		this.resizeListener = resizeListener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Super runs first, so the layout's own sizing is done before the listener reacts. With no
		// listener set, nothing is called.
		super.onSizeChanged(w, h, oldw, oldh);
		if (resizeListener != null) {
			resizeListener.haveResized();
		}
	}

	public interface ResizeListener {
		void haveResized();
	}
}
