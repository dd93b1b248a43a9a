/*
 * Shared app-wide values: names used for saved files and folders, share texts, and int constants.
 * None of the fields are final, so any class can reassign them at runtime.
 */
package com.utils;

public class StaticUtils {

    public static String fileName = "Beauty_Sweet_Selfie_Camera";
    public static String imageFolderName = "Beauty_Sweet_Selfie_Camera";
    public static String feedbackMail = "feedback@mail.example";
    public static String beforeLinkText = "Image created via amazing app 'Beauty Sweet Selfie Camera' -";
    public static String shareMailSubject = "This image created via 'Beauty Sweet Selfie Camera' App";
    public static String shareAppSubject = "Awesome app 'Beauty Sweet Selfie Camera' try this";
    public static String appLink = "http";
    public static int CAMERA_SELECT = 15;
    public static int EFFECT = 83;
    public static int NEWTEXTURE = 81;
    public static int SKINEFFECT = 82;
}
