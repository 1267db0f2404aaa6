/*
 * Shows two parallel string lists, stored in one map under the keys "date" and "power", as list
 * rows. Row views are reused through a PowerHolder kept in each view's tag, and rows are striped
 * by position.
 */
package com.callalor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callalor.holder.PowerHolder;
import com.callalor.poland.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PowerAdapter extends BaseAdapter {

    private Context context;
    private PowerHolder powerHolder;
    private HashMap<String, ArrayList<String>> hashmap;
    private LayoutInflater inflater;

    public PowerAdapter(Context context, HashMap<String, ArrayList<String>> hashmap) {
        this.context = context;
        this.hashmap = hashmap;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // The row count comes only from the "date" list. The map must hold that key, and the
        // "power" list needs at least as many entries, or getView fails on a missing index.
        return hashmap.get("date").size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its two TextViews are cached in the tag once; recycled rows
        // read them back. The powerHolder field therefore only refers to the most recently bound
        // row.
        if (convertView == null) {
            powerHolder = new PowerHolder();
            convertView = inflater.inflate(R.layout.power_list_item, null);
            powerHolder.dateview = (TextView) convertView.findViewById(R.id.text1);
            powerHolder.powerview = (TextView) convertView.findViewById(R.id.text2);
            convertView.setTag(powerHolder);
        } else
            powerHolder = (PowerHolder) convertView.getTag();

        powerHolder.dateview.setText(hashmap.get("date").get(position));
        powerHolder.powerview.setText(hashmap.get("power").get(position));
        // Row 0 is styled as the header. After it, odd positions get white and even positions
        // light blue: for example, position 3 is white and position 4 is blue. In both cases the
        // background drawable's alpha is then set to 100.
        if (position == 0) {
            convertView.setBackgroundResource(R.color.power_head_bg);
        } else if (position % 2 != 0) {

            convertView.setBackgroundColor(Color.argb(250, 255, 255, 255));
            convertView.getBackground().setAlpha(100);//0~255透明度值
        } else {
            convertView.setBackgroundColor(Color.argb(250, 224, 243, 250));
            convertView.getBackground().setAlpha(100);//0~255透明度值
        }
        return convertView;
    }

}
