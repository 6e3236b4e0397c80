package com.zenlerix.me.old.prank.convert.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A gallery cell: as tall as it is wide.
 */
public class SquareImage extends ImageView {

	public SquareImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
