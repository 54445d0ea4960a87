/* Stand-in for the RongCloud IMKit location plugin (not served by any registry): reports the
   device's last known location (GPS or network, from android.location), with the address the
   platform Geocoder finds for it, to the listener. */
package io.rong.imkit.plugin.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    private Context context;
    private IMyLocationChangedListener listener;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Here the conversation type and targetId are ignored and only the application context is
     * kept; the IMKit class uses them to tie real-time location sharing to that conversation.
     */
    public void bindConversation(Context context, Conversation.ConversationType type, String targetId) {
        this.context = context.getApplicationContext();
    }

    public void setMyLocationChangedListener(IMyLocationChangedListener listener) {
        this.listener = listener;
        if (listener != null) updateMyLocation();
    }

    @SuppressWarnings("MissingPermission")
    public void updateMyLocation() {
        IMyLocationChangedListener l = listener;
        Context context = this.context != null ? this.context : RongIMClient.getInstance().getContext();
        if (l == null || context == null) return;
        android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location loc = null;
        try {
            for (String p : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER})
                if (loc == null && lm != null) loc = lm.getLastKnownLocation(p);
        } catch (SecurityException e) {
            loc = null;
        }
        if (loc == null) {
            l.onMyLocationChanged(null);
            return;
        }
        AMapLocationInfo info = new AMapLocationInfo(loc.getLatitude(), loc.getLongitude(), loc.getTime(), loc.getAccuracy());
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                info.setAddress(a.getAdminArea(), a.getLocality(), a.getThoroughfare(), a.getFeatureName());
            }
        } catch (Exception ignored) {
            // no geocoder service: the place has coordinates only
        }
        l.onMyLocationChanged(info);
    }
}
