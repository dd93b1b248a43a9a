/*
 * Feeds a horizontal gallery with one text tile per string, drawn in a font loaded from the app
 * assets; CropUtils uses it for the crop ratio labels. Tiles are sized through LayoutUtils, and
 * the selector frame shows only at selectedPosition. An index set by the constructor or by
 * setSelectedPosition takes effect when the gallery next asks for views.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbetia.beautyplus.camera.R;
import com.utils.LayoutUtils;

public class TextGalleryAdapter extends BaseAdapter {
	private Context context;
	int selectedPosition;
	String[] list;
	
	public TextGalleryAdapter(Context context,String[] list, int selectedIndex){
		this.context = context;
		this.list = list;
		selectedPosition = selectedIndex;
	}

	public int getCount() {
		return list.length;
	}

	public void setSelectedPosition(int index){
		selectedPosition = index;
	}
	
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a new tile on each call, so the typeface is also created from font/BOOMERAN.TTF on
	 * every call rather than kept.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) li.inflate(R.layout.gallery_text_view, null);
		RelativeLayout backgroundLayout = (RelativeLayout) view.findViewById(R.id.text_view_background);
		RelativeLayout selector = (RelativeLayout) view.findViewById(R.id.selector);
		TextView textView = (TextView) view.findViewById(R.id.crop_text_view);
		textView.setText(list[position]);
		Typeface mtypeface = Typeface.createFromAsset(context.getAssets(), "font/BOOMERAN.TTF");
		textView.setTypeface(mtypeface);
		
		// The background uses getPropWidth(70) and the selector uses getPropWidth(73), each with
		// 30 pixel horizontal margins, the same as the image tiles of RotationAdapter.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
		lp.width = (int) LayoutUtils.getPropWidth(70);
		lp.height = (int) LayoutUtils.getPropWidth(70);
		lp.setMargins(30, 0, 30, 0);
		backgroundLayout.setLayoutParams(lp);
		
		RelativeLayout.LayoutParams lpSelect = (RelativeLayout.LayoutParams) selector.getLayoutParams();
		lpSelect.width = (int) LayoutUtils.getPropWidth(73);
		lpSelect.height = (int) LayoutUtils.getPropWidth(73);
		lpSelect.setMargins(30, 0, 30, 0);
		selector.setLayoutParams(lpSelect);
		
		if(position == selectedPosition){
			selector.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the layout space, so tiles do not shift when the selection moves.
			selector.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
