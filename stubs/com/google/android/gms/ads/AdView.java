// Stand-in for the AdView of Google's ad SDK (com.google.android.gms.ads), which no registry here serves.
// It loads and shows no ads: an empty FrameLayout that takes no room inside the screen's wrap_content layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Unlike the SDK, this accepts an unset ad size or unit id instead of throwing.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
