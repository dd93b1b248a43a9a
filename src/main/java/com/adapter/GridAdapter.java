/*
 * Supplies a grid with one image cell per drawable resource id in the given array, and paints the
 * cell at selectedPosition white. Selection starts at -1, so no cell is highlighted until
 * setSelectedPosition is called and the grid redraws.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbetia.beautyplus.camera.R;

public class GridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Index of the highlighted cell; -1 matches no position.
	 */
	int selectedPosition;
	int[] list;
	
	public GridAdapter(Context context,int[] list){
		this.context = context;
		this.list = list;
		selectedPosition = -1;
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
	 * Inflates a fresh layout on every call instead of reusing convertView, so unselected cells
	 * always keep the layout's own background.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) li.inflate(R.layout.image_view, null);
		RelativeLayout backgroundLayout = (RelativeLayout) view.findViewById(R.id.img_view_background);
		ImageView animImage = (ImageView) view.findViewById(R.id.effectImgView);
		animImage.setImageResource(list[position]);
		if(position == selectedPosition){
			backgroundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		return view;
	}

}
