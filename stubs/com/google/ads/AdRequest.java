// Stand-in for the ad SDK's AdRequest: the service is not rebuilt here, so no request is targeted.
package com.google.ads;

import java.util.Set;

public class AdRequest {
	public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

	public void setTesting(boolean testing) {
	}

	public void setKeywords(Set<String> keywords) {
	}
}
