package com.callalor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rotary knob. It draws a drawable turned by its degree, 0 to 300, where 150 is upright, 0 points
 * to the lower left and 300 to the lower right. Dragging around the centre turns it, and every
 * change, from a drag or from setDegree, is reported to the DegreeListener.
 */
public class RotatView extends View {
	private static final float MAX_DEGREE = 300;

	public interface DegreeListener {
		void onDegree(float degree);
	}

	private Drawable drawable;
	private float degree;
	private float lastAngle;
	private DegreeListener listener;

	public RotatView(Context context) {
		super(context);
	}

	public RotatView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDegreeChange(DegreeListener listener) {
		this.listener = listener;
	}

	public void setRotatDrawableResource(int resId) {
		drawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setDegree(float degree) {
		this.degree = Math.max(0, Math.min(MAX_DEGREE, degree));
		invalidate();
		if (listener != null) {
			listener.onDegree(this.degree);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (drawable == null) {
			return;
		}
		int size = Math.min(getWidth(), getHeight());
		int left = (getWidth() - size) / 2;
		int top = (getHeight() - size) / 2;
		drawable.setBounds(left, top, left + size, top + size);
		canvas.save();
		canvas.rotate(degree - MAX_DEGREE / 2, getWidth() / 2f, getHeight() / 2f);
		drawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float angle = angleOf(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastAngle = angle;
			return true;
		case MotionEvent.ACTION_MOVE:
			float delta = angle - lastAngle;
			// the shorter way round, so crossing the +-180 line does not jump
			if (delta > 180) {
				delta -= 360;
			} else if (delta < -180) {
				delta += 360;
			}
			lastAngle = angle;
			float turned = Math.max(0, Math.min(MAX_DEGREE, degree + delta));
			if (turned != degree) {
				setDegree(turned);
			}
			return true;
		default:
			return true;
		}
	}

	/** Clockwise angle of the touch point around the centre, in degrees. */
	private float angleOf(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f,
				event.getX() - getWidth() / 2f));
	}
}
