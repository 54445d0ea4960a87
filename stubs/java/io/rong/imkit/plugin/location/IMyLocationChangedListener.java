/* Stand-in for the RongCloud IMKit location plugin (not served by any registry). */
package io.rong.imkit.plugin.location;

public interface IMyLocationChangedListener {
    void onMyLocationChanged(AMapLocationInfo locationInfo);
}
