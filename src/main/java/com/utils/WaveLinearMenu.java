/*
 * Builds a row or column of menu views inside the activity's root RelativeLayout and animates them
 * between a stacked start spot and spread-out open spots. The constructor adds the views, then a
 * one-time pre-draw listener stores each view's open target in a SubButton and places the view at
 * its start spot. The open and close methods read those targets and play one animator per view at
 * once, each lasting longer than the last, so the views land in a wave. isOpen is shared by toggle
 * and the animation methods to pick the next direction.
 */
package com.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Linear Menu Animation like as Linear Wave.
 */
public class WaveLinearMenu {

	/**
	 * Views supplied by the caller; each becomes a child of layout and gets one SubButton, in the
	 * same order.
	 */
	ArrayList<View> viewList;

	/**
	 * Filled only on the first pre-draw, so until the layout first draws it is empty and every
	 * animation method plays nothing.
	 */
	ArrayList<SubButton> buttonList;

	RelativeLayout layout;

	boolean isHorizontal;

	float screen_height;
	float screen_width;

	int gapAnimation;
	int gapBetweenButton;
	int startAnimation;

	/**
	 * Guards the pre-draw listener so targets are added once; without it every frame would append
	 * another set of SubButtons.
	 */
	boolean isDrawOnce=false;

	Activity activity;

	int dx=0;

	int mainButtonY,mainButtonX;
	/**
	 * True means the menu is closed, so the next toggle opens it; the open methods set it false
	 * and closeAnimation sets it true.
	 */
	boolean isOpen=true;

	public WaveLinearMenu(Activity activity,
			final ArrayList<View> viewList,
			final int xPosition,
			final int yPosition,
			final int gapBetweenButton,
			final int minusYPosition,
			int startAnimation,
			int gapAnimation,
			final boolean isHorizontal
			) 
	{
		this.activity=activity;
		this.gapBetweenButton=gapBetweenButton;
		this.startAnimation=startAnimation;
		this.gapAnimation=gapAnimation;
		this.isHorizontal=isHorizontal;

		screen_height=activity.getWindowManager().getDefaultDisplay().getHeight();
		screen_width = activity.getWindowManager().getDefaultDisplay().getWidth();

		this.viewList=viewList;

		buttonList=new ArrayList<WaveLinearMenu.SubButton>();

		// Takes the first child of the activity's content root and requires it to be a
		// RelativeLayout, or the cast throws.
		layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

		for (int i=0;i<this.viewList.size();i++) 
		{
			layout.addView(viewList.get(i));
		}
		
		// Placement waits for pre-draw so the layout is attached before setX and setY apply;
		// returning true lets each draw proceed.
		layout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {

				if (!isDrawOnce) 
				{
					mainButtonX=xPosition;
					mainButtonY=yPosition;

					for (int i=0;i<viewList.size();i++) 
					{
						if (isHorizontal) 
						{
							// In horizontal mode the view is drawn at mainButtonY, but its open target
							// sits minusYPosition higher. With xPosition 100 and gap 80, button 2
							// sits at x 260.
							buttonList.add(new SubButton(viewList.get(i),mainButtonX+(gapBetweenButton*i),mainButtonY-minusYPosition));
							viewList.get(i).setX(mainButtonX+(gapBetweenButton*i));
							viewList.get(i).setY(mainButtonY);
						}
						else 
						{
							// In vertical mode every view is drawn at the main button, and opens upwards
							// by one gap per button.
							buttonList.add(new SubButton(viewList.get(i),mainButtonX, mainButtonY-(gapBetweenButton*i)));
							viewList.get(i).setX(mainButtonX);
							viewList.get(i).setY(mainButtonY);
						}
					}
					isDrawOnce=true;
				}
				return true;
			}
		});

	}

	/*---------------------- Button Controller ----------------------*/

	class SubButton
	{
		View btn;
		public SubButton(View btn, int x, int y) {
			this.btn=btn;
			this.x=x;
			this.y=y;
		}
		/**
		 * Open target position for btn, in the same coordinates that setX and setY use.
		 */
		int x;
		int y;

		public View getBtn() {
			return btn;
		}
	}

	/*---------------------- Animation ----------------------*/

	/**
	 * For Animation Toggle Action.
	 */
	public void toggle() 
	{
		// Because isOpen starts true, the first call after construction opens the menu.
		if (isOpen) 
		{
			openAnimation();	
		}
		else 
		{
			closeAnimation();
		}
	}

	/**
	 * For Animation Full Open Linear Wave.
	 */
	public void openAnimation() 
	{
		isOpen=false;
		ArrayList<Animator> itemAnimators = new ArrayList<Animator>();

		long delay = startAnimation;
		for (SubButton button : buttonList) 
		{
			Animator animation;
			if (isHorizontal) 
			{
				animation = getAnimation(button.getBtn(), button.x, button.y, 1f);	
			}
			else 
			{
				animation = getAnimation(button.getBtn(), button.x, button.y, 1f);
			}
			// Durations grow per button: with startAnimation 300 and gapAnimation 100, three
			// buttons run 300, 400 and 500 ms and, played together, arrive one after another.
			animation.setDuration(delay);
			itemAnimators.add(animation);
			delay += gapAnimation;
		}

		AnimatorSet imageAnimatorSet	  = new AnimatorSet();
		imageAnimatorSet.playTogether(itemAnimators);
		// A tension of 10 makes each view swing well past its target before settling.
		imageAnimatorSet.setInterpolator(new OvershootInterpolator(10.0f));
		imageAnimatorSet.start();
		
	}

	/**
	 * For Animation selection Open.
	 * @param minusYPosition Minus value from bottom.
	 * @param SelectedIndex Selection index.
	 */
	public void openAnimation(int minusYPosition,int SelectedIndex) 
	{
		isOpen=false;
		ArrayList<Animator> itemAnimators = new ArrayList<Animator>();

		long delay = startAnimation;
		for (int i=0 ; i < buttonList.size() ; i++) 
		{
			SubButton button = buttonList.get(i);
			Animator animation;
			// Only the button at SelectedIndex differs, and an index outside the list raises none.
			// In horizontal mode it ends minusYPosition above its open target, so a target y of
			// 860 with 40 gives 820.
			if (i==SelectedIndex) 
			{
				if (isHorizontal) 
				{
					animation = getAnimation(button.getBtn(), button.x, button.y-minusYPosition, 1f);	
				}
				else 
				{
					animation = getAnimation(button.getBtn(), button.x, button.y, 1f);
				}
			}
			else
			{
				if (isHorizontal) 
				{
					animation = getAnimation(button.getBtn(), button.x, button.y, 1f);	
				}
				else 
				{
					animation = getAnimation(button.getBtn(), button.x, button.y, 1f);
				}
			}
			animation.setDuration(delay);
			itemAnimators.add(animation);
			delay += gapAnimation;
		}

		AnimatorSet imageAnimatorSet	  = new AnimatorSet();
		imageAnimatorSet.playTogether(itemAnimators);
		imageAnimatorSet.setInterpolator(new OvershootInterpolator(10.0f));
		imageAnimatorSet.start();

	}

	/**
	 * For Animation full close.
	 */
	public void closeAnimation() 
	{
		isOpen=true;
		ArrayList<Animator> itemAnimators = new ArrayList<Animator>();
		
		// Close durations are fixed at 500 ms plus 100 ms per button, regardless of startAnimation
		// and gapAnimation.
		long delay = 500;
		for (SubButton button : buttonList) 
		{
			Animator animation;
			if (isHorizontal) 
			{
				// Horizontal views keep their column and drop back to the main row, while vertical
				// views all return to the main button spot.
				animation = getAnimation(button.getBtn(), button.x, mainButtonY, 1f);
			}
			else
			{
				animation = getAnimation(button.getBtn(), mainButtonX, mainButtonY, 1f);
			}
			animation.setDuration(delay);
			itemAnimators.add(animation);
			delay += 100;
		}

		AnimatorSet imageAnimatorSet	  = new AnimatorSet();
		imageAnimatorSet.playTogether(itemAnimators);
		imageAnimatorSet.setInterpolator(new AccelerateInterpolator(5));
		imageAnimatorSet.start();
	}

	/**
	 * Get objectAnimator.
	 * @param target The Object on which the property is animated
	 * @param x target x position
	 * @param y target y position
	 * @param a alpha
	 * @return ObjectAnimator.
	 */
	private Animator getAnimation(View target, float x, float y ,float a)
	{
		// Each property runs from the view's current value to the given end, so the open and close
		// methods move views wherever they stand, and alpha always ends at a.
		return ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat("x",x),PropertyValuesHolder.ofFloat("y",y),PropertyValuesHolder.ofFloat("alpha", a));
	}

}
