// Stand-in for the AdSize of Google's ad SDK (com.google.android.gms.ads): only the size the screens ask for.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
