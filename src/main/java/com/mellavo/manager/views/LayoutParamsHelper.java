/*
 * Builds layout params for several container types from width and height codes: 1 means
 * match_parent, 0 means wrap_content and any other value is a pixel size. initialWH translates
 * both codes into the shared static w and h, which each getter reads right after. The context
 * argument is never used.
 */
package com.mellavo.manager.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LayoutParamsHelper {
	private static int w = 0, h = 0;

	public static ViewGroup.LayoutParams getLayoutParams(Context context, int aW, int aH) {
		initialWH(aW, aH);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
		return lp;

	}

	public static LinearLayout.LayoutParams getLinearParams(Context context, int aW, int aH) {
		initialWH(aW, aH);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
		return lp;
	}

	public static RelativeLayout.LayoutParams getRelativeParams(Context context, int aW, int aH) {
		initialWH(aW, aH);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		return lp;

	}

	public static AbsListView.LayoutParams getListViewParams(Context context, int aW, int aH) {
		initialWH(aW, aH);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, h);
		return lp;
	}

	/**
	 * Grid cells get the same AbsListView params as list rows.
	 */
	public static AbsListView.LayoutParams getGridViewParams(Context context, int aW, int aH) {
		initialWH(aW, aH);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(w, h);
		return lp;
	}

	public static Gallery.LayoutParams getGalleryParams(Context context, int aW, int aH) {
		initialWH(aW, aH);
		Gallery.LayoutParams lp = new Gallery.LayoutParams(w, h);
		return lp;
	}

	public static FrameLayout.LayoutParams getFrameParams(Context context, int aW, int aH) {
		initialWH(aW, aH);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
		return lp;
	}

	public static void initialWH(int aW, int aH) {
		// Since 1 becomes MATCH_PARENT, a literal 1-pixel size cannot be requested. Raw
		// MATCH_PARENT or WRAP_CONTENT values pass through unchanged because neither equals 0 or
		// 1.
		if (aW == 1) {
			aW = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		if (aW == 0) {
			aW = ViewGroup.LayoutParams.WRAP_CONTENT;
		}

		if (aH == 1) {
			aH = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		if (aH == 0) {
			aH = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		w = aW;
		h = aH;
	}

}
