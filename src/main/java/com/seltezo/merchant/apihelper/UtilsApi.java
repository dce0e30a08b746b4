package com.seltezo.merchant.apihelper;

public class UtilsApi {
    public static final String BASE_URL_API = "http://203.0.113.10/api_dev_01/merchant/";

    // Mendeklarasikan Interface BaseApiService
    public static BaseApiService getAPIService() {
        return RetrofitClient.getClient(BASE_URL_API).create(BaseApiService.class);
    }
}
