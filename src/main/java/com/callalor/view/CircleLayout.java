/*
 * addView hooks a click listener to each child, and onChildClick either reports the selected child
 * or makes the tapped one selected and requests a layout. onLayout places children from selected
 * alone: each keeps its measured size and is centred on one of count points spaced 360/count
 * degrees apart on one circle. Every child must be a CircleImageView, since a click casts it to
 * read its name.
 */
package com.callalor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its CircleImageView children evenly on a circle, the selected one at the top. Tapping
 * another child turns the circle to bring it to the top and reports it as selected; tapping the
 * selected child reports a click.
 */
public class CircleLayout extends ViewGroup {

	public interface OnItemSelectedListener {
		void onItemSelected(View view, int position, long id, String name);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position, long id, String name);
	}

	private OnItemSelectedListener onItemSelectedListener;
	private OnItemClickListener onItemClickListener;
	/**
	 * Index of the child drawn at the top; 0 until a tap on another child changes it.
	 */
	private int selected;

	public CircleLayout(Context context) {
		super(context);
	}

	public CircleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public View getSelectedItem() {
		return getChildAt(selected);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// Replaces any click listener the child had before it was added.
		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onChildClick(v);
			}
		});
	}

	private void onChildClick(View child) {
		int position = indexOfChild(child);
		// A child of another view type makes this cast throw ClassCastException on its first tap.
		String name = ((CircleImageView) child).getName();
		if (position == selected) {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(child, position, child.getId(), name);
			}
		} else {
			selected = position;
			// The layout pass places every child again around the new selected index.
			requestLayout();
			if (onItemSelectedListener != null) {
				onItemSelectedListener.onItemSelected(child, position, child.getId(), name);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured unspecified, so each takes its own preferred size whatever the
		// layout's size.
		measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		int childSize = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			childSize = Math.max(childSize,
					Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
		}
		float cx = (r - l) / 2f;
		float cy = (b - t) / 2f;
		// Keeps the largest child inside the bounds; e.g. a 400 by 300 layout with childSize 60
		// gives cx 200, cy 150 and radius 150 - 30 = 120.
		float radius = Math.min(cx, cy) - childSize / 2f;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// the selected child at the top (-90 degrees), the others clockwise after it
			double angle = Math.toRadians(-90 + 360.0 * (i - selected) / count);
			// With 4 children and selected 1, child 2 gets angle 0 and sits right of centre at x =
			// 200 + 120 = 320; y grows downward, so larger angles run clockwise.
			int x = Math.round(cx + radius * (float) Math.cos(angle));
			int y = Math.round(cy + radius * (float) Math.sin(angle));
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The child is centred on (x, y) at its measured size.
			child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
		}
	}
}
