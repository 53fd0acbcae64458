// Stand-in for the ad SDK's AdView: no network, it serves a plain solid placeholder banner.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdSize adSize;
	private AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike the real SDK, which requests ads over the network, this stub reports receipt at once.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(0xFFFFC107);
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public void stopLoading() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
