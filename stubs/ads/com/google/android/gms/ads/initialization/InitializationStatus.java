// Stand-in for the ads SDK's initialisation status (ads are a service, not rebuilt here).
package com.google.android.gms.ads.initialization;

/**
 * Empty here, while the SDK's interface declares getAdapterStatusMap.
 */
public interface InitializationStatus {
}
