/*
 * A horizontal scroller that holds a left panel and a right panel side by side in one content row.
 * The left panel is as wide as the screen minus padding, so it fills the view, and the right panel
 * is one third of the screen width. When a drag ends, the view snaps to one of two positions.
 * scrollToLeft moves to the largest offset to reveal the right panel, scrollToRigth goes back to
 * offset 0, and both record which end was reached.
 */
package com.seltavio.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 已有左右两块区域 的面板
 */
public class TwoPanelScrollView extends HorizontalScrollView{
	private final String TAG = "TwoPanelScrollView";
	private LinearLayout.LayoutParams layoutParams;
	
	private View leftView;
	private View rightView;
	
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	
	private LinearLayout contentLayout;
	/**
	 * Set on the first MOVE of a gesture together with touchX, and cleared on UP or CANCEL.
	 */
	private boolean touched;
	private float touchX;
	
	/**
	 * Used only to build the layout params in initView. The getters read the laid-out widths of
	 * the panels instead.
	 */
	private int leftWidth;
	private int rightWidth;
	
	/**
	 * Exactly one of these two flags is true after any snap, and both are false until the first
	 * snap.
	 */
	private boolean isScrollToleft;
	private boolean isScrollToRight;
	
	public boolean isTouched(){
		return this.touched;
	}
	
	public View getLeftView() {
		return leftView;
	}
	
	public boolean isScrollToleft() {
		return isScrollToleft;
	}
	
	public boolean isScrollToRight() {
		return isScrollToRight;
	}
	
	/**
	 * 设置 左边的界面
	 * @param leftView
	 */
	public void setLeftView(View leftView) {
		this.leftView = leftView;
		LinearLayout.LayoutParams	layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.leftView.setLayoutParams(layoutParams);
		// Each call adds another child, so a second call keeps the first view as well.
		this.leftLayout.addView(this.leftView);
	}
	
	public View getRightView() {
		return rightView;
	}

	public void setRightView(View rightView) {
		this.rightView = rightView;
		LinearLayout.LayoutParams	layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.rightView.setLayoutParams(layoutParams);
		this.rightLayout.addView(this.rightView);
	}
	
	public int getLeftWidth() {
		return leftLayout.getWidth();
	}

	public void setLeftWidth(int leftWidth) {
		this.leftWidth = leftWidth;
	}

	public int getRightWidth() {
		return rightLayout.getWidth();
	}

	public void setRightWidth(int rightWidth) {
		this.rightWidth = rightWidth;
	}

	public TwoPanelScrollView(Context context) {
		super(context);
		initView();
	}

	public TwoPanelScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	public TwoPanelScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	private void initView(){
		this.setClickable(true);
		this.setLongClickable(true);
		this.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		this.setHorizontalScrollBarEnabled(false);
		
		Resources resources = getContext().getResources();
		DisplayMetrics metric = resources.getDisplayMetrics();
		int widthPixels = metric.widthPixels;
		
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Example: on a 1080-pixel screen with no padding, the right panel is 360 and the left is
		// 1080, so the row is 1440 wide.
		rightWidth = widthPixels * 1 / 3;
		leftWidth = widthPixels - this.getPaddingLeft() - this.getPaddingRight() ;
		LinearLayout.LayoutParams rigthLayoutParams = new LinearLayout.LayoutParams(rightWidth, LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(leftWidth, LayoutParams.MATCH_PARENT);
		
		leftLayout = new LinearLayout(getContext());
		leftLayout.setOrientation(LinearLayout.HORIZONTAL);
		rightLayout = new LinearLayout(getContext());
		rightLayout.setOrientation(LinearLayout.HORIZONTAL);
		leftLayout.setLayoutParams(leftLayoutParams);
		rightLayout.setLayoutParams(rigthLayoutParams);
		
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.setLayoutParams(layoutParams);
		contentLayout.addView(leftLayout);
		contentLayout.addView(rightLayout);
		this.addView(contentLayout);
	}
	
	public void setOnLeftViewClickListener(android.view.View.OnClickListener l){
		leftLayout.setOnClickListener(l);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// Measured from the first MOVE position, not from DOWN; positive means the finger
			// moved right. A release with no MOVE since the last release or cancel is a tap.
			int scrollX = touched ? (int)(ev.getX() - touchX) : 0;
			this.touched = false;
			// With that example the largest offset is 1440 - 1080 = 360.
			int scrollToWidth = contentLayout.getMeasuredWidth() - this.getWidth(); // 最大可以偏移的距离
			
			// Taps and drags shorter than 20 pixels always return to offset 0.
			if(Math.abs(scrollX) < 20){
				scrollToRigth();
				
			}else if(scrollX < 0){ //** 往左滚动
				// A leftward drag past half the range scrolls to the end where the right panel
				// shows; shorter drags snap back to the side the panel rested on.
				if(Math.abs(scrollX) >  scrollToWidth * 1 / 2 || isScrollToleft) { //**当移动超多 1 / 2 就认为左移动
					scrollToLeft();
				}else{
					scrollToRigth();
				}
				
			}else{ //** 往右移动
				// A rightward drag from the open right panel must exceed half the range to close
				// it. A drag that starts at offset 0 always stays there.
				if(scrollX > scrollToWidth * 1 / 2 || !isScrollToleft){ //**当移动超多 1 / 2就认为右移动
					scrollToRigth();
				}else{
					scrollToLeft();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled drag leaves no start position for the next one.
			this.touched = false;
			return super.onTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			if(!touched){
				touchX = ev.getX();
				this.touched = true;
			}
		// MOVE falls through here, so the base class still scrolls the content during the drag.
		default:
			return super.onTouchEvent(ev);
		}
		// UP is consumed without the base class seeing it, so only the snap above decides where
		// the view ends up.
		return true;
	}
	
	/**
	 * 滚动到最大偏移处
	 */
	public void scrollToLeft(){
		// Computed on each call, so it follows the current measured sizes.
		int scrollToWidth = contentLayout.getMeasuredWidth() - this.getWidth(); // 最大可以偏移的距离
		this.isScrollToleft = true;
		this.isScrollToRight = false;
		this.smoothScrollTo(scrollToWidth, 0);
	}
	
	/**
	 * 滚动回起始位置
	 */
	public void scrollToRigth(){
		this.isScrollToRight = true;
		this.isScrollToleft = false;
		this.smoothScrollTo(0, 0);
	}
	
}
