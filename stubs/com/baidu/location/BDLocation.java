// Stand-in for Baidu Location's com.baidu.location.BDLocation (location service not available
// here): one location fix with its address parts and area code.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String province;
    private final String city;
    private final String district;
    private final String adCode;

    public BDLocation(int locType, String province, String city, String district, String adCode) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    public int getLocType() {
        return locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
