/*
 * Lets an activity get a device picture from the gallery or the camera and hands a 200 by 200
 * thumbnail to a listener. setImagePickerListener must be called before pickImage, since the
 * camera path names its output file after deviceId; pickImage shows a chooser dialog and starts
 * the matching activity with SELECT_PICTURE or SELECT_CAMER. The host activity must forward its
 * onActivityResult arguments to onImagePickResult, which loads the bitmap for that request code
 * and calls the listener only when one was obtained.
 */
package com.callalor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.callalor.poland.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImagePicker {  

    /**
     * Request codes passed to startActivityForResult; onImagePickResult branches on them.
     */
    public final static int SELECT_PICTURE = 0;  
    public final static int SELECT_CAMER = 1;  
    private ImagePickerListener listener;  
    private Activity activity;     
    /**
     * Camera output file, set in pickImage and read back in onImagePickResult.
     */
    private File tempPicFile;  
    private String deviceId;  
    public ImagePicker(Activity activity) {  
        this.activity = activity;    
         
    }  
    public void setImagePickerListener(ImagePickerListener listener,String deviceid){  
    	this.listener=listener;
    	this.deviceId = deviceid;
    }  
    public void pickImage() {   
        String[] choice = activity.getResources().getStringArray(R.array.choice_img);
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.choice_image_from))
        		.setItems(choice, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						 // Index 0 and 1 follow the order of the choice_img string array; any
						 // other index does nothing.
						 if (which == 0) {  
				                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
				                intent.addCategory(Intent.CATEGORY_OPENABLE);  
				                intent.setType("image/*");  
				                activity.startActivityForResult(Intent.createChooser(intent,
				                		activity.getString(R.string.choice_image)), SELECT_PICTURE);  
				            } else if (which == 1) {  
				                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
				                String fileName = deviceId+".jpg";  
				                // Saved in the external storage root as deviceId plus .jpg, so a
				                // new photo for the same device overwrites the previous file.
				                tempPicFile = new File(Environment.getExternalStorageDirectory(),  
				                        fileName);  
				                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPicFile));  
				                intent.putExtra("return-data", true);  
				                activity.startActivityForResult(intent, SELECT_CAMER);   
				            }  
				        } 
				}).create().show();

     }
    public void onImagePickResult(int requestCode, int resultCode, Intent data) {  
        Bitmap bitmap = null;  
        Uri originalUri;  
        if(requestCode==SELECT_CAMER){  
            if(resultCode==Activity.RESULT_OK){  
            	Log.e("SELECT_CAMER", "RESULT_OK");
            	if (tempPicFile == null) {
            		// The host was recreated while the camera was in front; the file is named
            		// after the device as in pickImage.
            		tempPicFile = new File(Environment.getExternalStorageDirectory(), deviceId + ".jpg");
            	}
                BitmapFactory.Options opts = new BitmapFactory.Options();  
                opts.inJustDecodeBounds = false;  
                // Subsamples the full camera image to keep the decoded bitmap small before it is
                // thumbnailed.
                opts.inSampleSize = 10;  
                opts.inPurgeable = true;
                bitmap = BitmapFactory.decodeFile(tempPicFile.getAbsolutePath(), opts);  
                // Also copies the decoded image into the media store and asks the media scanner to
                // index the file.
                MediaStore.Images.Media.insertImage(activity.getContentResolver(),  
                        bitmap, "", "");  
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
                Uri uri = Uri.fromFile(tempPicFile);  
                intent.setData(uri);  
                activity.sendBroadcast(intent); 
            }    
         }else if(requestCode==SELECT_PICTURE){  
        	 if(resultCode==Activity.RESULT_OK){  
        			 Log.e("SELECT_PICTURE", "RESULT_OK");
        			 ContentResolver cr = activity.getContentResolver();  
        			 // Gallery results carry the chosen image's content Uri in the intent data.
        			 originalUri = data.getData();
        			 try {
        				 bitmap = MediaStore.Images.Media.getBitmap(cr,  
        						 originalUri);
        			 } catch (FileNotFoundException e1) {
        				 e1.printStackTrace();  
        			 } catch (IOException e1) {
        				 e1.printStackTrace();  
        			 }  
        	 }
        }  
        // Cancelled results, failed loads and unknown request codes leave bitmap null, so the
        // listener is not called.
        if (bitmap != null) {  
        	// Scales and center-crops to exactly 200 by 200 pixels, whatever the source aspect
        	// ratio.
        	bitmap = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);  
        	if(listener!=null){ 
             listener.onPickImage(bitmap); 
        	}
        }    
    }     
    public interface ImagePickerListener {  
        void onPickImage(Bitmap image);         
    }  

}
