/*
 * Shows an about screen built around a circular menu of items. Selecting an item only shows its
 * name in a text view. Clicking an item asks clicktext for a detail string and shows it in that
 * text view. An empty detail string hides the text and shows an image instead, so items with no
 * text detail get a picture. The two callbacks swap the visibility of the text and image views
 * back and forth.
 */
package com.callalor.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalor.poland.R;
import com.callalor.view.CircleImageView;
import com.callalor.view.CircleLayout;

public class AboutActivity extends BaseActionBarActivity implements
		CircleLayout.OnItemSelectedListener, CircleLayout.OnItemClickListener {
	TextView selectedTextView;
	ImageView selectedimageview;

	enum AboutItem {
		Version, Address, Logo, Email, Company, Support
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		CircleLayout circleMenu = (CircleLayout) findViewById(R.id.main_circle_layout);
		circleMenu.setOnItemSelectedListener(this);
		circleMenu.setOnItemClickListener(this);
		selectedTextView = (TextView) findViewById(R.id.main_selected_textView);
		selectedimageview = (ImageView) findViewById(R.id.main_selected_imageview);
		// The label starts out with the name of the item that the circle layout already reports as
		// selected, before any selection callback has fired.
		selectedTextView.setText(((CircleImageView) circleMenu
				.getSelectedItem()).getName());
	}

	@Override
	public void onItemSelected(View view, int position, long id, String name) {
		selectedTextView.setText(name);
		selectedTextView.setVisibility(View.VISIBLE);
		// Selecting an item undoes the image view that an earlier click may have shown.
		selectedimageview.setVisibility(View.GONE);

	}

	@Override
	public void onItemClick(View view, int position, long id, String name) {

		String clicktext = clicktext(name);

		// An empty string means clicktext matched no text item. If the version lookup throws, the
		// version item also comes here and shows the support drawable, because its name is not the
		// logo name.
		if (clicktext == null || clicktext.equals("")) {
			selectedTextView.setVisibility(View.GONE);
			selectedimageview.setVisibility(View.VISIBLE);
			if (name.equals(getString(R.string.logo))) {
				selectedimageview.setImageResource(R.drawable.about_etoplogo);
			} else {
				selectedimageview.setImageResource(R.drawable.support);
			}
		} else {
			selectedTextView.setText(clicktext);
		}
	}

	/**
	 * Compares the clicked name with localized string resources, so the names from the circle
	 * layout must match those strings exactly. Returns "name:detail" on a match, and "" for any
	 * other name.
	 */
	private String clicktext(String name) {
		String clicktext = "";
		if (name.equals(getString(R.string.email))) {
			clicktext = name + ":" + "info@vendor.example";

		} else if (name.equals(getString(R.string.company))) {
			clicktext = name + ":" + "Acme Heating Systems Inc.";
		} else if (name.equals(getString(R.string.version))) {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo;
			try {
				// Flag 0 asks only for basic package info, which already includes versionName.
				packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
				clicktext = name + ":" + packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} else if (name.equals(getString(R.string.address))) {
			clicktext = name
					+ ":"
					+ "No.1, Sample Park, Demo Rd., Example District, Sampletown 000000";
		}
		return clicktext;
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void initView() {
		setTitles(R.string.back);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.about_bg_repeat));

	}

	@Override
	protected void initData() {

	}

}
