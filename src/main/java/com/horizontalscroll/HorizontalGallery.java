package com.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontally scrolling strip with one child per adapter item. A tap on item i calls the
 * listener with i.
 */
public class HorizontalGallery extends HorizontalScrollView {
	LinearLayout strip;
	OnCustomListener listener;

	public HorizontalGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		strip = new LinearLayout(context);
		strip.setOrientation(LinearLayout.HORIZONTAL);
		addView(strip);
	}

	public void setAdapter(Adapter adapter) {
		strip.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View item = adapter.getView(i, null, strip);
			item.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (listener != null) {
						listener.onItemClick(v, position);
					}
				}
			});
			strip.addView(item);
		}
	}

	public void setCustomClickListner(OnCustomListener listener) {
		this.listener = listener;
	}
}
