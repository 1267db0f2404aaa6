/*
 * Opens the detail screen for a device named Loft, reaches About through its drawer entry, and
 * clicks items of the circle layout to check what the selected label shows. The logo label starts
 * selected; a first click only selects, a second click shows the item's content.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.callalor.poland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** About, from the detail screen's drawer: a tap selects an item, a second tap shows it. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndTheLogo() throws Exception {
        ActivityController<DeviceDetailActivity> detail = Screens.openDetail("Loft");
        AboutActivity about = Screens.drawerEntry(detail.get(), R.id.tv_about, AboutActivity.class);
        ViewGroup circle = (ViewGroup) about.findViewById(R.id.main_circle_layout);
        assertEquals(about.getString(R.string.logo), Screens.text(about, R.id.main_selected_textView));

        // The fourth child is the version item: its first click shows the label "version", its
        // second the label plus ":1.0".
        View version = circle.getChildAt(3);
        version.performClick();
        assertEquals(about.getString(R.string.version), Screens.text(about, R.id.main_selected_textView));
        version.performClick();
        assertEquals(about.getString(R.string.version) + ":1.0", Screens.text(about, R.id.main_selected_textView));

        View logo = circle.getChildAt(0);
        logo.performClick();
        // The logo's second click switches the display from the text view to the image view.
        logo.performClick();
        assertEquals(View.GONE, about.findViewById(R.id.main_selected_textView).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.main_selected_imageview).getVisibility());
        // Only the detail controller is torn down; About was reached from it.
        detail.pause().stop().destroy();
    }
}
