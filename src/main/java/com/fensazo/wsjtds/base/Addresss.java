/*
 * Read-only holder of the location result's province and city, which CommonUtils matches against
 * region text.
 */
package com.fensazo.wsjtds.base;

/**
 * The reply of the IP location service.
 */
public class Addresss {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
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
