/*
 * Shows a confirmation dialog with the caller's message and yes/no buttons, bound to MainActivity.
 * Pressing yes calls the activity's onBackPressed, and then the dialog closes. Pressing no only
 * closes the dialog.
 */
package com.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calbetia.beautyplus.camera.MainActivity;
import com.calbetia.beautyplus.camera.R;

public class AppExitAlert extends Dialog implements View.OnClickListener {
    public MainActivity activity;
    TextView alertTextView;
    String infoText;

    public AppExitAlert(MainActivity activity, String infoText) {
        super(activity);
        this.activity = activity;
        this.infoText = infoText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the window rejects it.
        // The transparent background lets only the layout's own drawing show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.app_exit_dialog);

        findViewById(R.id.exit_yes_button).setOnClickListener(this);
        findViewById(R.id.exit_no_button).setOnClickListener(this);

        alertTextView = (TextView) findViewById(R.id.exit_info_text);
        alertTextView.setText(infoText);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_yes_button:
                activity.onBackPressed();
                break;
            case R.id.exit_no_button:
                dismiss();
                break;
            default:
                break;
        }
        // This runs after every branch, so any click closes the dialog.
        dismiss();
    }
}
