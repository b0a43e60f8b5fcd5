// Stand-in for the ad service's native ad file (no ad service runs here).
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
