/*
 * Feeds a horizontal gallery with one image tile per drawable id, sizes each tile through
 * LayoutUtils, and shows a selector frame only on the tile at selectedPosition. The caller passes
 * the starting selection. setSelectedPosition only stores a new index, so the host must reset or
 * refresh the adapter before the frame moves.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calbetia.beautyplus.camera.R;
import com.utils.LayoutUtils;

public class RotationAdapter extends BaseAdapter {
	private Context context;
	int selectedPosition;
	int[] list;
	
	public RotationAdapter(Context context, int[] list, int selectedIndex){
		this.context = context;
		selectedPosition = selectedIndex;
		this.list = list;
	}

	public int getCount() {
		return list.length;
	}

	public Object getItem(int position) {
		return position;
	}
	
	public void setSelectedPosition(int index){
		selectedPosition = index;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each call inflates a new tile and reapplies its sizes. The image background is a square from
	 * getPropWidth(70), and the selector is a square from getPropWidth(73). Both get 30 pixel left
	 * and right margins.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) li.inflate(R.layout.gallery_img_view, null);
		RelativeLayout backgroundLayout = (RelativeLayout) view.findViewById(R.id.img_view_background);
		RelativeLayout selectorLayout = (RelativeLayout) view.findViewById(R.id.selector);
		ImageView rotateImgView = (ImageView) view.findViewById(R.id.rotate_img_view);
		rotateImgView.setBackgroundResource(list[position]);
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) backgroundLayout.getLayoutParams();
		lp.width = (int) LayoutUtils.getPropWidth(70);
		lp.height = (int) LayoutUtils.getPropWidth(70);
		lp.setMargins(30, 0, 30, 0);
		backgroundLayout.setLayoutParams(lp);
		
		RelativeLayout.LayoutParams lpSelect = (RelativeLayout.LayoutParams) selectorLayout.getLayoutParams();
		lpSelect.width = (int) LayoutUtils.getPropWidth(73);
		lpSelect.height = (int) LayoutUtils.getPropWidth(73);
		lpSelect.setMargins(30, 0, 30, 0);
		selectorLayout.setLayoutParams(lpSelect);
		
		if(position == selectedPosition){
			selectorLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the selector's space, so selected and unselected
			// tiles take up the same room.
			selectorLayout.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
