/* Stand-in for the RongCloud IMKit location plugin (not served by any registry): a located place. */
package io.rong.imkit.plugin.location;

public class AMapLocationInfo {
    private final double lat, lng;
    private final long time;
    private final float accuracy;
    private String province, city, street, poiname;

    public AMapLocationInfo(double lat, double lng, long time, float accuracy) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
        this.accuracy = accuracy;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getPoiname() {
        return poiname;
    }

    public void setAddress(String province, String city, String street, String poiname) {
        this.province = province;
        this.city = city;
        this.street = street;
        this.poiname = poiname;
    }
}
