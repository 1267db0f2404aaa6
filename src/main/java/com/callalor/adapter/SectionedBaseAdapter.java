package com.callalor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a list in sections. Each section is one header row followed by its item rows, and
 * the flat list positions are mapped onto (section, position in section). Header and item rows
 * are two view types, so a recycled row is always of the kind asked for.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;

	public abstract Object getItem(int section, int position);

	public abstract long getItemId(int section, int position);

	public abstract int getSectionCount();

	public abstract int getCountForSection(int section);

	public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

	public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

	@Override
	public final int getCount() {
		int count = 0;
		for (int s = 0; s < getSectionCount(); s++) {
			count += 1 + getCountForSection(s);
		}
		return count;
	}

	/** Section of a flat list position. */
	public final int getSectionForPosition(int position) {
		for (int s = 0; s < getSectionCount(); s++) {
			int rows = 1 + getCountForSection(s);
			if (position < rows) {
				return s;
			}
			position -= rows;
		}
		return -1;
	}

	/** Position within its section of a flat list position; -1 for a section header. */
	public final int getPositionInSectionForPosition(int position) {
		for (int s = 0; s < getSectionCount(); s++) {
			int rows = 1 + getCountForSection(s);
			if (position < rows) {
				return position - 1;
			}
			position -= rows;
		}
		return -1;
	}

	public final boolean isSectionHeader(int position) {
		return getPositionInSectionForPosition(position) == -1;
	}

	@Override
	public final Object getItem(int position) {
		return isSectionHeader(position) ? null : getItem(getSectionForPosition(position),
				getPositionInSectionForPosition(position));
	}

	@Override
	public final long getItemId(int position) {
		return isSectionHeader(position) ? 0 : getItemId(getSectionForPosition(position),
				getPositionInSectionForPosition(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int section = getSectionForPosition(position);
		if (isSectionHeader(position)) {
			return getSectionHeaderView(section, convertView, parent);
		}
		return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		return isSectionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
	}
}
