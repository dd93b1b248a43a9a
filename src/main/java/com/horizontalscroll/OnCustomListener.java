package com.horizontalscroll;

import android.view.View;

public interface OnCustomListener {
	void onItemClick(View item, int position);
}
