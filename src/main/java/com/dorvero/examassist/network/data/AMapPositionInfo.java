/*
 * Holds a parsed reverse-geocoding reply in three nested levels reached only by getters; callers
 * read the place through getRegeocode().getAddressComponent().getProvince() or getCity().
 */
package com.dorvero.examassist.network.data;

/**
 * Reverse geocoding reply: regeocode.addressComponent holds the province and city.
 */
public class AMapPositionInfo {
    /**
     * Stays null when the reply has no regeocode part, so each level needs a null check before the
     * next call.
     */
    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    public static class Regeocode {
        private AddressComponent addressComponent;

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }
    }

    public static class AddressComponent {
        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
