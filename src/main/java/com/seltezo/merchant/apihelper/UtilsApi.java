/*
 * Supplies BaseApiService instances from RetrofitClient, letting a system property override the
 * server URL before the built-in one is used.
 */
package com.seltezo.merchant.apihelper;

public class UtilsApi {
    public static final String BASE_URL_API = "https://203.0.113.10/api_dev_01/merchant/";

    // Mendeklarasikan Interface BaseApiService
    // at the server that -Dapi.url names, BASE_URL_API by default
    public static BaseApiService getAPIService() {
        return RetrofitClient.getClient(System.getProperty("api.url", BASE_URL_API)).create(BaseApiService.class);
    }
}
