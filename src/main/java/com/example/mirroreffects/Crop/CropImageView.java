/*
 * A touch-down uses hit to pick which edges, or the whole rectangle, the gesture drives. Each move
 * event turns the finger's screen delta into photo pixels by dividing by scale, and move or grow
 * apply it to cropRect. setImageBitmap and setAspect both reset the rectangle through fitCropRect,
 * so any user adjustment is lost when either is called. onDraw and viewRect share one mapping, the
 * photo scaled by scale and centred in the view, so what is drawn and what is hit agree. Until a
 * bitmap is set, drawing and touches do nothing.
 */
package com.example.mirroreffects.Crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.mirroreffects.twincamera.R;

/**
 * Shows the photo scaled to fit, with a crop rectangle over it that is moved
 * by dragging inside it and resized by dragging its edges. The rectangle is
 * kept in the photo's own pixels and always inside the photo.
 */
public class CropImageView extends View {
	/**
	 * Edge codes are bits so a corner touch can combine one horizontal and one vertical edge, e.g.
	 * LEFT|TOP = 5; MOVE is never combined with them.
	 */
	private static final int NONE = 0, LEFT = 1, RIGHT = 2, TOP = 4, BOTTOM = 8, MOVE = 16;
	private static final float MIN_SIZE = 10;
	private static final float TOUCH_DP = 24;

	private Bitmap bitmap;
	private final RectF cropRect = new RectF();
	private int aspectX, aspectY;
	private int motionEdge = NONE;
	/**
	 * Finger position at the previous event, so each move applies only the change since then.
	 */
	private float lastX, lastY;
	private final Paint framePaint = new Paint();
	private final Drawable resizeLeft, resizeRight, resizeUp, resizeDown, autocrop;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
		framePaint.setColor(Color.WHITE);
		resizeLeft = context.getResources().getDrawable(R.drawable.image_resize_left);
		resizeRight = context.getResources().getDrawable(R.drawable.image_resize_right);
		resizeUp = context.getResources().getDrawable(R.drawable.image_resize_up);
		resizeDown = context.getResources().getDrawable(R.drawable.image_resize_down);
		autocrop = context.getResources().getDrawable(R.drawable.indicator_autocrop);
	}

	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		fitCropRect();
	}

	/** Sets the ratio width:height that the rectangle keeps; 0 and 0 leave it free. */
	public void setAspect(int x, int y) {
		aspectX = x;
		aspectY = y;
		fitCropRect();
	}

	/** The crop rectangle in the photo's pixels. */
	public Rect getCropRect() {
		Rect r = new Rect();
		cropRect.round(r);
		r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		return r;
	}

	/** The whole photo, or the largest centred rectangle of the chosen ratio. */
	private void fitCropRect() {
		if (bitmap == null) {
			return;
		}
		float w = bitmap.getWidth(), h = bitmap.getHeight();
		float cw = w, ch = h;
		if (aspectX > 0 && aspectY > 0) {
			// Example: a 400x300 photo at 16:9 gives ch = 225, which fits, so the rectangle is
			// 400x225 with top 37.5; at 3:4 ch would be 533, so the height is capped at 300, the
			// width becomes 225 and left is 87.5.
			ch = w * aspectY / aspectX;
			if (ch > h) {
				ch = h;
				cw = h * aspectX / aspectY;
			}
		}
		cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
		invalidate();
	}

	private float scale() {
		// The smaller ratio fits the whole photo: a 400x300 photo in a 1080x1920 view gets 2.7,
		// leaving (1920-810)/2 = 555 px above and below.
		return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
	}

	/** The crop rectangle where it stands on the screen. */
	private RectF viewRect() {
		float s = scale();
		float left = (getWidth() - bitmap.getWidth() * s) / 2;
		float top = (getHeight() - bitmap.getHeight() * s) / 2;
		return new RectF(left + cropRect.left * s, top + cropRect.top * s, left + cropRect.right * s, top + cropRect.bottom * s);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		float s = scale();
		canvas.save();
		canvas.translate((getWidth() - bitmap.getWidth() * s) / 2, (getHeight() - bitmap.getHeight() * s) / 2);
		canvas.scale(s, s);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.restore();
		RectF r = viewRect();
		canvas.drawRect(r, framePaint);
		drawHandle(canvas, resizeLeft, r.left, r.centerY());
		drawHandle(canvas, resizeRight, r.right, r.centerY());
		drawHandle(canvas, resizeUp, r.centerX(), r.top);
		drawHandle(canvas, resizeDown, r.centerX(), r.bottom);
		drawHandle(canvas, autocrop, r.centerX(), r.centerY());
	}

	private void drawHandle(Canvas canvas, Drawable d, float x, float y) {
		int hw = d.getIntrinsicWidth() / 2, hh = d.getIntrinsicHeight() / 2;
		d.setBounds((int) x - hw, (int) y - hh, (int) x + hw, (int) y + hh);
		d.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			motionEdge = hit(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			float s = scale();
			if (motionEdge == MOVE) {
				move((x - lastX) / s, (y - lastY) / s);
			} else if (motionEdge != NONE) {
				grow(motionEdge, (x - lastX) / s, (y - lastY) / s);
			}
			invalidate();
			break;
		default:
			motionEdge = NONE;
		}
		lastX = x;
		lastY = y;
		// Returning true, even on a down outside the rectangle, keeps the view receiving the rest
		// of the gesture.
		return true;
	}

	/** Which edges of the rectangle a touch at (x, y) takes, or MOVE inside it. */
	private int hit(float x, float y) {
		RectF r = viewRect();
		float tolerance = TOUCH_DP * getResources().getDisplayMetrics().density;
		boolean alongV = y >= r.top - tolerance && y <= r.bottom + tolerance;
		boolean alongH = x >= r.left - tolerance && x <= r.right + tolerance;
		int edge = NONE;
		// Left is tested before right, so when both are within reach of a narrow rectangle the
		// left edge wins; top wins over bottom the same way.
		if (alongV && Math.abs(x - r.left) < tolerance) {
			edge |= LEFT;
		} else if (alongV && Math.abs(x - r.right) < tolerance) {
			edge |= RIGHT;
		}
		if (alongH && Math.abs(y - r.top) < tolerance) {
			edge |= TOP;
		} else if (alongH && Math.abs(y - r.bottom) < tolerance) {
			edge |= BOTTOM;
		}
		if (edge == NONE && r.contains(x, y)) {
			edge = MOVE;
		}
		return edge;
	}

	private void move(float dx, float dy) {
		// Clamps the step so the rectangle stops at the photo's borders instead of leaving it.
		dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
		dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
		cropRect.offset(dx, dy);
	}

	/** Moves the dragged edges; the opposite edges stay, an axis not dragged keeps its centre. */
	private void grow(int edge, float dx, float dy) {
		boolean left = (edge & LEFT) != 0, right = (edge & RIGHT) != 0;
		boolean top = (edge & TOP) != 0, bottom = (edge & BOTTOM) != 0;
		float w = cropRect.width() + (left ? -dx : right ? dx : 0);
		float h = cropRect.height() + (top ? -dy : bottom ? dy : 0);
		float roomW = room(left, right, cropRect.left, cropRect.right, bitmap.getWidth());
		float roomH = room(top, bottom, cropRect.top, cropRect.bottom, bitmap.getHeight());
		if (aspectX > 0 && aspectY > 0) {
			if (left || right) {
				// The dragged axis sets the size and the ratio gives the other; at a corner the
				// horizontal drag decides.
				h = w * aspectY / aspectX;
			} else {
				w = h * aspectX / aspectY;
			}
			// Shrinks both sides by one factor, so the ratio holds while the rectangle fits the
			// room; it never enlarges.
			float fit = Math.min(1, Math.min(roomW / w, roomH / h));
			w *= fit;
			h *= fit;
		} else {
			w = Math.min(w, roomW);
			h = Math.min(h, roomH);
		}
		// A step that would make either side smaller than MIN_SIZE photo pixels is dropped whole,
		// leaving the rectangle unchanged.
		if (w < MIN_SIZE || h < MIN_SIZE) {
			return;
		}
		float l = origin(left, right, cropRect.left, cropRect.right, w);
		float t = origin(top, bottom, cropRect.top, cropRect.bottom, h);
		cropRect.set(l, t, l + w, t + h);
	}

	/**
	 * Largest size the axis can take: it can reach 0 when the low edge is dragged, limit when the
	 * high edge is, and otherwise twice the distance from the centre to the nearer border, e.g.
	 * start 100, end 300, limit 400 gives 400.
	 */
	private static float room(boolean low, boolean high, float start, float end, float limit) {
		if (low) {
			return end;
		}
		if (high) {
			return limit - start;
		}
		float centre = (start + end) / 2;
		return 2 * Math.min(centre, limit - centre);
	}

	/**
	 * Start of the axis after resizing: the undragged edge stays put, or the centre stays when
	 * neither edge is dragged.
	 */
	private static float origin(boolean low, boolean high, float start, float end, float size) {
		if (low) {
			return end - size;
		}
		if (high) {
			return start;
		}
		return (start + end - size) / 2;
	}
}
