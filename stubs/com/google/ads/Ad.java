// Stand-in for the ad SDK's Ad: the service is not rebuilt here.
package com.google.ads;

public interface Ad {
}
