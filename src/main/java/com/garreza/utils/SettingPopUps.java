/*
 * Builds the settings dialogs for photo size, saving format, save-original and camera choice on
 * construction, and a saving-path message dialog on demand. Each choice dialog preselects the row
 * whose index is stored under its preference key, read through SettingPrefrenceUtils, and at once
 * writes the tapped row's index back under the same key. The built dialogs are kept in public
 * fields so callers can show them; their OK buttons only close them, since the choice is already
 * saved when a row is tapped.
 */
package com.garreza.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import com.gl.core.SaveImage;
import com.calbetia.beautyplus.camera.SettingActivity;
import com.utils.StaticUtils;

public class SettingPopUps {


    public AlertDialog cameraDialog;
    public AlertDialog saveOriginalDialog;
    public AlertDialog imgQualityDialog;
    public AlertDialog imgFormatDialog;

    SettingActivity activity;
    SharedPreferences preferences;
    /**
     * One editor field shared by every click handler; each click replaces it with a fresh editor
     * from the default preferences before writing.
     */
    SharedPreferences.Editor editor;

    public SettingPopUps(SettingActivity activity)
    {
        this.activity = activity;
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The four choice dialogs are built here once, so each preselection reflects the
        // preferences at construction time, not at the moment a dialog is later shown.
        imageQualityPopUp();
        savingFormatPopUp();
        saveOriginalPopUp();
        cameraPopUp();
    }


    public void imageQualityPopUp()
    {
        CharSequence[] items = {" Large"," Middle "," Small "};
        // With nothing stored yet this is 0, so Large is preselected.
        int selectedItem = SettingPrefrenceUtils.getImageQuality(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light_Dialog));
        builder.setTitle("Photo Size");
        builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The switch stores the row index itself under imagesize; for example, tapping
                // Small writes 2, and an index outside 0 to 2 writes nothing.
                switch (item) {
                    case 0:
                        editor = preferences.edit();
                        editor.putInt("imagesize", 0);
                        // commit writes synchronously, so the new size is persisted before the
                        // handler returns and a later getImageQuality call sees it.
                        editor.commit();
                        break;
                    case 1:
                        editor = preferences.edit();
                        editor.putInt("imagesize", 1);
                        editor.commit();
                        break;
                    case 2:
                        editor = preferences.edit();
                        editor.putInt("imagesize", 2);
                        editor.commit();
                        break;
                }
            }
        });
        imgQualityDialog = builder.create();
        imgQualityDialog.setCancelable(true);
        // An empty listener is enough here: the dialog closes after a button's listener returns,
        // and the choice was saved when the row was tapped.
        imgQualityDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    public void saveOriginalPopUp()
    {
        CharSequence[] items = {" On "," Off "};
        // Unlike the other keys this defaults to 1, so with nothing stored the Off row is
        // preselected.
        int selectedItem = SettingPrefrenceUtils.getSaveOriginal(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light_Dialog));
        builder.setTitle("Save Original");
        builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        editor = preferences.edit();
                        editor.putInt("saveoriginal", 0);
                        editor.commit();
                        break;
                    case 1:
                        editor = preferences.edit();
                        editor.putInt("saveoriginal", 1);
                        editor.commit();
                        break;
                }
            }
        });
        saveOriginalDialog = builder.create();
        saveOriginalDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }
    /**
     * Built and shown on each call rather than in the constructor, so the message shows whatever
     * directory SaveImage.getDirectoryPath reports for StaticUtils.imageFolderName at that moment.
     */
    public void savingPathPopUp()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light_Dialog));
        String message =  SaveImage.getDirectoryPath(activity, StaticUtils.imageFolderName);
        builder.setTitle("Saving Path");
        builder.setMessage(message);
        builder.create();
        builder.show();
    }
    public void cameraPopUp()
    {
        CharSequence[] items = {"App Camera","Device Camera"};
        // Row 0 is App Camera and row 1 Device Camera; the value under setcamera is that row
        // index, default 0.
        int selectedItem = SettingPrefrenceUtils.getCamera(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light_Dialog));
        builder.setTitle("Camera");
        builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        editor = preferences.edit();
                        editor.putInt("setcamera",0);
                        editor.commit();
                        break;
                    case 1:
                        editor = preferences.edit();
                        editor.putInt("setcamera",1);
                        editor.commit();
                        break;
                }
            }
        });
        cameraDialog = builder.create();
        cameraDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }
    public void savingFormatPopUp()
    {
        CharSequence[] items = {" PNG "," JPG/JPEG "};
        // Default 0 preselects PNG; tapping JPG/JPEG stores 1 under imgformat.
        int selectedItem = SettingPrefrenceUtils.getImageFormat(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light_Dialog));
        builder.setTitle("Saving format");
        builder.setSingleChoiceItems(items, selectedItem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        editor = preferences.edit();
                        editor.putInt("imgformat",0);
                        editor.commit();
                        break;
                    case 1:
                        editor = preferences.edit();
                        editor.putInt("imgformat",1);
                        editor.commit();
                        break;
                }
            }
        });
        imgFormatDialog = builder.create();
        imgFormatDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }
}
