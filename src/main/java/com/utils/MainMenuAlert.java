/*
 * Shows the shared yes/no dialog layout with a fixed question about going to the main menu.
 * Pressing yes finishes the hosting activity, and then the dialog closes. Pressing no only closes
 * the dialog. It works with any Activity, not only MainActivity.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calbetia.beautyplus.camera.R;

public class MainMenuAlert extends Dialog implements View.OnClickListener {
    public Activity activity;
    TextView alertTextView;

    public MainMenuAlert(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView. The transparent window
        // background leaves only the layout visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.app_exit_dialog);

        findViewById(R.id.exit_yes_button).setOnClickListener(this);
        findViewById(R.id.exit_no_button).setOnClickListener(this);
        alertTextView = (TextView) findViewById(R.id.exit_info_text);
        alertTextView.setText("Do you want to go to main menu.?");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_yes_button:
                // finish closes the activity that was passed to the constructor, not the dialog.
                // The dialog itself is closed by the dismiss call below the switch.
                activity.finish();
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
