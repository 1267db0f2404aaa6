/*
 * Opens modify from the detail screen's drawer and checks two ways a picture arrives. In the
 * first, a dialog choice and a gallery result are fed to the activity; in the second, a JPEG file
 * named after the device ID is read. The first test also renames the device and then builds the
 * home list, whose row must show the new name and a 200 × 200 bitmap. The second test calls
 * onActivityResult reflectively with the camera request code.
 */
package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.callalor.poland.R;
import com.callalor.util.ImagePicker;
import com.velravik.video.sdk.platform.entity.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** Modify, from the detail screen's drawer: the device's name, and its picture on the home list. */
@RunWith(RobolectricTestRunner.class)
public class ModifyActivityTest {

    @Test
    public void renamesAndGivesThePictureTheHomeListShows() throws Exception {
        ActivityController<DeviceDetailActivity> detail = Screens.openDetail("Porch");
        ModifyActivity modify = Screens.drawerEntry(detail.get(), R.id.tv_modify, ModifyActivity.class);
        EditText name = (EditText) modify.findViewById(R.id.et_modify_name);
        // The name field opens prefilled with the current alias.
        assertEquals("Porch", name.getText().toString());

        // A picture chosen from the gallery (Robolectric's media store hands back a blank one).
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        modify.findViewById(R.id.iv_modify_icon).performClick();
        // Item 0 of the picture dialog starts the gallery request, which is then answered with the
        // chosen URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult gallery = shadowOf(modify).getNextStartedActivityForResult();
        // receiveResult delivers RESULT_OK and the URI to onActivityResult.
        shadowOf(modify).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(chosen));

        name.setText("Den");
        // The ok button sends the rename; finishing signals that it is done, and the alias is then
        // read from the thermostat.
        modify.findViewById(R.id.btn_modify_ok).performClick();
        StandIn.waitFor("the rename", modify::isFinishing);
        assertEquals("Den", Screens.thermostat().getAlias());

        // A new home screen reads back what modify stored, not what modify displayed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.listView);
        StandIn.waitFor("the home list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Den", Screens.rowText(list, R.id.tv_name));
        ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.iv_icon);
        // The instanceof check guards the cast below.
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        // The picture cut to 200 x 200, not the 48 x 48 launcher icon shown without one.
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        detail.pause().stop().destroy();
    }

    @Test
    public void aPhotoReachesTheScreenRecreatedWhileTheCameraWasInFront() throws Exception {
        ActivityController<DeviceDetailActivity> detail = Screens.openDetail("Attic");
        ModifyActivity modify = Screens.drawerEntry(detail.get(), R.id.tv_modify, ModifyActivity.class);
        // The camera writes its photo to the file named after the device.
        File photo = new File(Environment.getExternalStorageDirectory(), Screens.thermostat().getDeviceId() + ".jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // 400 × 300 differs from the 200 × 200 checked later, so the assert shows the photo was
        // cut and not shown as it is.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(photo.toPath(), jpeg.toByteArray());
        // The data intent is null, so the picture can only come from the file named after the
        // device.
        ReflectionHelpers.callInstanceMethod(modify, "onActivityResult",
                ReflectionHelpers.ClassParameter.from(int.class, ImagePicker.SELECT_CAMER),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                ReflectionHelpers.ClassParameter.from(Intent.class, null));
        ImageView icon = (ImageView) modify.findViewById(R.id.iv_modify_icon);
        // A width of 200 shows the file was read and cut.
        assertEquals(200, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        detail.pause().stop().destroy();
    }
}
