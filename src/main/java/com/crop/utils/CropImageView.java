/*
 * Crop box editor over a fit-centred bitmap. onDraw and onTouchEvent each recompute the
 * bitmap-to-view mapping, so touches are converted into bitmap pixels before findHandle chooses
 * what a down grabs. Each move then reapplies the whole offset since the down to the box saved at
 * that moment. The result is clamped inside the picture, kept at a minimum size, and held to the
 * x:y ratio while fixedAspect is set. setFixedNow(true) makes the view ignore touches.
 */
package com.crop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view under a crop box. Dragging inside the box moves it; dragging
 * an edge or corner resizes it. The box is kept in the bitmap's own pixels.
 */
public class CropImageView extends View {
	/**
	 * Edge flags combine for corners, such as LEFT | TOP; MOVE stands alone, and 0 means nothing
	 * is grabbed.
	 */
	static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

	Bitmap bitmap;
	RectF box = new RectF();
	/**
	 * Box at touch down; dragging from it rather than from the last move keeps clamping losses
	 * from adding up.
	 */
	RectF start = new RectF();
	int aspectX = 1, aspectY = 1;
	boolean fixedAspect, fixedNow;
	int guidelines;
	/**
	 * Also drives guidelines mode 1, which shows the grid only while something is grabbed.
	 */
	int handle;
	float grabX, grabY;
	// Bitmap to view mapping: view = offset + bitmap * scale
	float scale, offX, offY;
	float touchSize;
	Paint boxPaint = new Paint(), shadePaint = new Paint(), linePaint = new Paint();

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		touchSize = 24 * density;
		boxPaint.setColor(Color.WHITE);
		boxPaint.setStyle(Paint.Style.STROKE);
		boxPaint.setStrokeWidth(2 * density);
		linePaint.setColor(0x99ffffff);
		linePaint.setStrokeWidth(1);
		shadePaint.setColor(0x99000000);
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		box.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		if (fixedAspect) {
			fitBox();
		}
		invalidate();
	}

	public void setAspectRatio(int x, int y) {
		aspectX = x;
		aspectY = y;
		if (fixedAspect) {
			fitBox();
		}
	}

	public void setFixedAspectRatio(boolean fixed) {
		fixedAspect = fixed;
		if (fixed) {
			fitBox();
		}
	}

	public void setFixedNow(boolean fixed) {
		fixedNow = fixed;
	}

	/** 0 never, 1 while touched, 2 always. */
	public void setGuidelines(int guidelines) {
		this.guidelines = guidelines;
		invalidate();
	}

	public Bitmap getCroppedImage() {
		int left = Math.round(box.left), top = Math.round(box.top);
		return Bitmap.createBitmap(bitmap, left, top, Math.round(box.right) - left,
				Math.round(box.bottom) - top);
	}

	/** The largest x:y box inside the picture, centred. */
	private void fitBox() {
		if (bitmap == null) {
			return;
		}
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		float r = (float) aspectX / aspectY;
		// On a 1000x800 picture a 1:1 ratio gives bw=800 and box (100,0,900,800); 16:9 gives
		// bw=1000, bh=562.5 and box (0,118.75,1000,681.25).
		float bw = Math.min(w, h * r), bh = bw / r;
		box.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
		invalidate();
	}

	private void mapToView() {
		// Fit-centre: a 1000x800 bitmap in a 1080x1920 view gives scale 1.08, offX 0 and offY
		// (1920-864)/2=528.
		scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		offX = (getWidth() - bitmap.getWidth() * scale) / 2;
		offY = (getHeight() - bitmap.getHeight() * scale) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		mapToView();
		float l = offX + box.left * scale, t = offY + box.top * scale;
		float r = offX + box.right * scale, b = offY + box.bottom * scale;
		float iw = offX + bitmap.getWidth() * scale, ih = offY + bitmap.getHeight() * scale;
		canvas.drawBitmap(bitmap, null, new RectF(offX, offY, iw, ih), null);
		// Darken the picture outside the box
		canvas.drawRect(offX, offY, iw, t, shadePaint);
		canvas.drawRect(offX, b, iw, ih, shadePaint);
		canvas.drawRect(offX, t, l, b, shadePaint);
		canvas.drawRect(r, t, iw, b, shadePaint);
		if (guidelines == 2 || (guidelines == 1 && handle != 0)) {
			for (int i = 1; i < 3; i++) {
				canvas.drawLine(l + (r - l) * i / 3, t, l + (r - l) * i / 3, b, linePaint);
				canvas.drawLine(l, t + (b - t) * i / 3, r, t + (b - t) * i / 3, linePaint);
			}
		}
		canvas.drawRect(l, t, r, b, boxPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null || fixedNow) {
			return false;
		}
		mapToView();
		float x = (event.getX() - offX) / scale, y = (event.getY() - offY) / scale;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Dividing by scale keeps the grab zone at 24dp on screen at any zoom.
			handle = findHandle(x, y, touchSize / scale);
			grabX = x;
			grabY = y;
			start.set(box);
			break;
		case MotionEvent.ACTION_MOVE:
			if (handle != 0) {
				// The smallest side is twice the grab zone, capped in drag by the picture's
				// shorter side.
				drag(x - grabX, y - grabY, 2 * touchSize / scale);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			handle = 0;
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	private int findHandle(float x, float y, float tol) {
		int h = 0;
		boolean inX = x > box.left - tol && x < box.right + tol;
		boolean inY = y > box.top - tol && y < box.bottom + tol;
		// Left is tested before right, and top before bottom, so on a box narrower than two
		// tolerances the left or top edge wins.
		if (inY && Math.abs(x - box.left) < tol) {
			h |= LEFT;
		} else if (inY && Math.abs(x - box.right) < tol) {
			h |= RIGHT;
		}
		if (inX && Math.abs(y - box.top) < tol) {
			h |= TOP;
		} else if (inX && Math.abs(y - box.bottom) < tol) {
			h |= BOTTOM;
		}
		// MOVE is chosen only when no edge is within reach, so a touch inside the box but near an
		// edge resizes.
		if (h == 0 && box.contains(x, y)) {
			h = MOVE;
		}
		return h;
	}

	/** Applies the drag (dx, dy) since touch down to the box it started from. */
	private void drag(float dx, float dy, float min) {
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		RectF b = new RectF(start);
		min = Math.min(min, Math.min(w, h));
		if (handle == MOVE) {
			// The offset is clamped so the moved box stays inside the picture with its size
			// unchanged.
			b.offset(clamp(dx, -b.left, w - b.right), clamp(dy, -b.top, h - b.bottom));
		} else {
			if ((handle & LEFT) != 0) b.left = clamp(b.left + dx, 0, b.right - min);
			if ((handle & RIGHT) != 0) b.right = clamp(b.right + dx, b.left + min, w);
			if ((handle & TOP) != 0) b.top = clamp(b.top + dy, 0, b.bottom - min);
			if ((handle & BOTTOM) != 0) b.bottom = clamp(b.bottom + dy, b.top + min, h);
			if (fixedAspect) {
				// Width and height follow the dragged side; the opposite sides stay put
				float r = (float) aspectX / aspectY;
				float bw = b.width();
				// Dragging only the top or bottom sets the width from the height; a corner takes
				// the larger of the two.
				if ((handle & (LEFT | RIGHT)) == 0) {
					bw = b.height() * r;
				} else if ((handle & (TOP | BOTTOM)) != 0) {
					bw = Math.max(bw, b.height() * r);
				}
				float maxW = (handle & LEFT) != 0 ? b.right : w - b.left;
				float maxH = (handle & TOP) != 0 ? b.bottom : h - b.top;
				// The width is capped so the box fits between the sides that stay put and the
				// picture's far edges. With 1:1 on 1000x800 and a start box of (100,100,500,500),
				// dragging RIGHT by +200 gives right 700 and bw 600 under caps of 900 and 700, so
				// bottom becomes 700.
				bw = Math.min(bw, Math.min(maxW, maxH * r));
				if ((handle & LEFT) != 0) b.left = b.right - bw; else b.right = b.left + bw;
				if ((handle & TOP) != 0) b.top = b.bottom - bw / r; else b.bottom = b.top + bw / r;
			}
		}
		box.set(b);
	}

	private static float clamp(float v, float lo, float hi) {
		return Math.max(lo, Math.min(hi, v));
	}
}
