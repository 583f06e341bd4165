// Stand-in for the AdRequest of Google's ad SDK (com.google.android.gms.ads): an empty request for the AdView stand-in.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
