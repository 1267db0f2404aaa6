/*
 * setAdapter keeps the adapter only when it is a SectionedBaseAdapter and drops the cached header
 * view. After the rows are drawn, dispatchDraw asks the adapter for the header of the first
 * visible row's section, reusing the cached view, lays it out at the list's inner width and draws
 * it over the top, shifted up when the next header row reaches it. The nested listener turns flat
 * click positions into sections through the same adapter.
 */
package com.callalor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.callalor.adapter.SectionedBaseAdapter;

/**
 * ListView over a SectionedBaseAdapter. The header of the section at the top stays pinned while
 * its rows scroll under it, until the next section's header pushes it out. Clicks are reported by
 * section and position within the section.
 */
public class PinnedHeaderListView extends ListView {

	/** Click listener that receives sections and positions instead of flat list positions. */
	public static abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

		public abstract void onItemClick(AdapterView<?> adapterView, View view, int section,
				int position, long id);

		public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section,
				long id);

		@Override
		public final void onItemClick(AdapterView<?> adapterView, View view, int rawPosition,
				long id) {
			// The list's adapter must be a SectionedBaseAdapter, or this cast throws.
			SectionedBaseAdapter adapter = (SectionedBaseAdapter) adapterView.getAdapter();
			int section = adapter.getSectionForPosition(rawPosition);
			// A header row goes to onSectionClick, which gets no position.
			if (adapter.isSectionHeader(rawPosition)) {
				onSectionClick(adapterView, view, section, id);
			} else {
				onItemClick(adapterView, view, section,
						adapter.getPositionInSectionForPosition(rawPosition), id);
			}
		}
	}

	private SectionedBaseAdapter adapter;
	/**
	 * Passed back to getSectionHeaderView as the convertView on each draw; it is never added as a
	 * child, only drawn.
	 */
	private View pinnedHeader;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter
				: null;
		// Cleared because a new adapter may build a different kind of header view.
		pinnedHeader = null;
		super.setAdapter(adapter);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int first = getFirstVisiblePosition();
		if (adapter == null || getChildCount() == 0 || first >= adapter.getCount()) {
			return;
		}
		// Sections of 2 and 3 items give flat rows 0 header, 1 and 2 items, 3 header, 4 to 6
		// items; first = 2 gives section 0.
		pinnedHeader = adapter.getSectionHeaderView(adapter.getSectionForPosition(first),
				pinnedHeader, this);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		// Exact inner width, and whatever height the header asks for.
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = pinnedHeader.getMeasuredHeight();
		pinnedHeader.layout(0, 0, width, height);
		int offset = 0;
		// Starts at 1 because child 0 is the top row itself; the first header row below it decides
		// the push.
		for (int i = 1; i < getChildCount(); i++) {
			if (adapter.isSectionHeader(first + i)) {
				// With a header 40 high, a next header whose top is 25 gives offset -15, so the
				// pinned one is drawn 15 pixels up; a top of 60 gives min(0, 20) = 0.
				offset = Math.min(0, getChildAt(i).getTop() - height);
				break;
			}
		}
		canvas.save();
		// Moves right by the left padding and up by the offset; the top padding is not added.
		canvas.translate(getPaddingLeft(), offset);
		pinnedHeader.draw(canvas);
		canvas.restore();
	}
}
