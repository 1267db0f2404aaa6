package com.callalor.model;

import android.graphics.Bitmap;

/**
 * Pairs a device id with its icon Bitmap; DeviceManager.insert stores the icon under that id.
 */
public class MyBitMap{
 public MyBitMap(String _deviceid, Bitmap _icon){  
  deviceid = _deviceid;  
  icon = _icon;  
 }  
 public MyBitMap(){  
   
 }  
 public String name;
 public String deviceid;    
 public Bitmap icon;   
   
   
}
