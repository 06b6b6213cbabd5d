/*
 * Write-only holder for a location fix. It has no getters, so its values are read back only by
 * serializing the object.
 */
package com.quarero.newRetail.model;

/** The last location fix as the H5 pages read it (JSON under APP_CURRENT_LOCATION). */
public class JsLocation {
    private String city;
    private String province;
    private String cityCode;
    private String adCode;
    /**
     * With default field-name mapping the JSON keys are these field names, so renaming a field
     * changes what the pages read; coordinates go out as the exact text that was set.
     */
    private String latitude;
    private String longitude;
    private String address;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
