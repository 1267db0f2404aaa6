/*
 * Feeds a sectioned list from two parallel flat lists, raw temperature values and time strings,
 * split into consecutive blocks of six per section. getItemView maps a section and position back
 * to a flat index, converts the raw value to a temperature and binds it with the time into a
 * cached Item holder. getSectionHeaderView picks one of three title strings. The time and temp
 * fields carry the values from the switch to the binding step within a single call.
 */
package com.callalor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callalor.model.Section;
import com.callalor.poland.R;

import java.util.ArrayList;

public class SectionedAdapter extends SectionedBaseAdapter {
	public ArrayList<Integer> templist;
	public ArrayList<String> timesList;
	private float temp;
	private String time;
	private Context context;

	public void setList(ArrayList<Integer> templist,
			ArrayList<String> timesList) {
		this.templist = templist;
		this.timesList = timesList;
	}

	public SectionedAdapter(Context context, ArrayList<Integer> templist,
			ArrayList<String> timesList) {
		this.templist = templist;
		this.timesList = timesList;
		this.context = context;
	}

	public class Item {
		public TextView tv_time;
		public TextView tv_temp;
	}

	public class Title {
		public TextView tv_title;
	}

	@Override
	public Section getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		// Integer division drops a partial block: 18 entries give 3 sections, and 20 entries also
		// give 3.
		Log.e("(templist.size())/6", "" + (templist.size()) / 6);
		return (templist.size()) / 6;
	}

	@Override
	public int getCountForSection(int section) {
		Log.e("(templist.size())%3", "" + (templist.size()) / 3);
		// With 18 entries this yields 6 rows per section, matching the block size of six used in
		// getItemView.
		return (templist.size()) / 3;
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		Item holder;
		Log.e("getItemView", "section" + section);
		// Section s, position p reads flat index p + 6*s; for example, section 2, position 1 reads
		// index 13. A raw value of 50 becomes 50/2 - 20 = 5.0.
		switch (section) {
		case 0:
			time = timesList.get(position);
			temp = templist.get(position) / 2f - 20;
			Log.e("", "time" + time + "temp" + temp);
			;
			break;
		case 1:
			time = timesList.get(position + 6);
			temp = templist.get(position + 6) / 2f - 20;
			Log.e("", "time" + time + "temp" + temp);
			;
			break;
		case 2:
			time = timesList.get(position + 12);
			temp = templist.get(position + 12) / 2f - 20;
			Log.e("", "time" + time + "temp" + temp);
			;
			break;
		default:
			break;
		}
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_list_item, null);
			holder = new Item();
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_temp = (TextView) convertView.findViewById(R.id.tv_temp);
			convertView.setTag(holder);
		} else {
			holder = (Item) convertView.getTag();
		}
		if (templist != null) {
			holder.tv_time.setText("" + time);
			// sections 0..2 hold six entries each in the flat list
			if (templist.get(section < 3 ? position + section * 6 : position) == 0) {
				// A raw value of 0 is shown as the unset string instead of the computed -20.
				holder.tv_temp.setText(context.getString(R.string.un_set));
			} else
				holder.tv_temp.setText(temp
						+ context.getString(R.string.temp));
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		Title holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) parent.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_list_head, null);

			holder = new Title();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_head);
			convertView.setTag(holder);
		} else {
			holder = (Title) convertView.getTag();
		}

		// Sections 0 and 1 get their own titles; every other section index falls through to the
		// third title.
		int titleId = (section == 0) ? R.string.md_fd
				: ((section == 1) ? R.string.stad : R.string.sund);
		holder.tv_title.setText(titleId);
		return convertView;
	}
}
