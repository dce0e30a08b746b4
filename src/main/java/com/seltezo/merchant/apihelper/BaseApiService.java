/*
 * Declares the merchant app's HTTP endpoints as a Retrofit interface; Retrofit turns each method
 * into a Call whose path is resolved against the client's base URL. POST methods marked
 * form-encoded send each @Field as a form body pair, and GET methods append each @Query to the
 * URL. Calls typed ResponseBody return the raw body for the caller to parse, while JsonRespone
 * calls are deserialized by the Retrofit instance's converter. Nothing is sent until a caller
 * executes or enqueues the returned Call, and Retrofit omits a field or query parameter whose
 * value is null.
 */
package com.seltezo.merchant.apihelper;

import com.seltezo.merchant.model.JsonRespone;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaseApiService {

    /**
     * Sends the credentials as plain form fields, and the response body comes back unparsed.
     */
    @FormUrlEncoded
    @POST("masuk")
    Call<ResponseBody> loginRequest(@Field("merchant_email") String merchant_email,
                                    @Field("merchant_password") String merchant_password);

    /**
     * Arguments are positional, so a caller must pass all fourteen strings in this exact order;
     * the Java name kmPrice maps to the form key km_price, and coordinates and amounts travel as
     * strings.
     */
    @FormUrlEncoded
    @POST("registrasi")
    Call<ResponseBody> registrasiRequest(@Field("act") String act,
                                         @Field("merchant_name") String merchant_name,
                                         @Field("merchant_email") String merchant_email,
                                         @Field("merchant_no_hp") String merchant_no_hp,
                                         @Field("merchant_password") String merchant_password,
                                         @Field("store_name") String store_name,
                                         @Field("store_market_id") String store_market_id,
                                         @Field("store_address") String store_address,
                                         @Field("store_long") String store_long,
                                         @Field("store_lat") String store_lat,
                                         @Field("minimum_transaction") String minimum_transaction,
                                         @Field("store_delivery_type_id") String store_delivery_type_id,
                                         @Field("store_photo") String store_photo,
                                         @Field("km_price") String kmPrice);

    /**
     * Identifies the category by name, not by id, the same way addProduct and updateProduct do.
     */
    @GET("subcategory")
    Call<JsonRespone> getSubCategory(@Query("category_name") String category_name);

    @GET("category")
    Call<JsonRespone> getCategory();

    /**
     * Follows the same positional rule as registrasiRequest; merchant_id selects the record, and
     * the request also carries a second phone, a fee type and opening and closing hours, which
     * registration does not send.
     */
    @FormUrlEncoded
    @POST("merchant/updateMerchant")
    Call<ResponseBody> updateMerchant(@Field("merchant_id") String merchant_id,
                                      @Field("merchant_no_hp") String merchant_no_hp,
                                      @Field("merchant_no_hp2") String merchant_no_hp2,
                                      @Field("store_name") String store_name,
                                      @Field("store_market_id") String store_market_id,
                                      @Field("store_address") String store_address,
                                      @Field("minimum_transaction") String minimum_transaction,
                                      @Field("store_photo") String store_photo,
                                      @Field("km_price") String kmPrice,
                                      @Field("fee_type") String feeType,
                                      @Field("open_hour") String openHour,
                                      @Field("close_hour") String closeHour);

    @GET("market")
    Call<JsonRespone> getMarket(@Query("act") String act);

    /**
     * Only the new password is sent alongside merchant_id; this request has no field for the
     * current password.
     */
    @FormUrlEncoded
    @POST("merchant/ubah_password")
    Call<ResponseBody> updatePassword(@Field("merchant_id") String merchant_id,
                                      @Field("new_password") String new_password);

    @GET("article")
    Call<JsonRespone> getArticle(@Query("merchant_id") String merchant_id);

    @GET("measure")
    Call<JsonRespone> getMeasure();

    /**
     * Category and subcategory go by name; article_image is a String field, so any image must
     * already be encoded or referenced as text by the caller.
     */
    @FormUrlEncoded
    @POST("article/insert")
    Call<JsonRespone> addProduct(@Field("article_name") String article_name,
                                 @Field("article_price") String article_price,
                                 @Field("article_desc") String article_desc,
                                 @Field("measure_code") String measure_code,
                                 @Field("merchant_id") String merchant_id,
                                 @Field("category_name") String category_name,
                                 @Field("subcategory_name") String subcategory_name,
                                 @Field("article_image") String article_image);

    /**
     * updateToken and deleteToken share the same two fields and differ only in path.
     */
    @FormUrlEncoded
    @POST("merchant/updateToken")
    Call<ResponseBody> updateToken(@Field("merchant_id") String merchant_id,
                                   @Field("merchant_token") String merchant_token);

    @FormUrlEncoded
    @POST("merchant/deleteToken")
    Call<ResponseBody> deleteToken(@Field("merchant_id") String merchant_id,
                                   @Field("merchant_token") String merchant_token);

    @FormUrlEncoded
    @POST("article/delete")
    Call<JsonRespone> deleteProduct(@Field("article_id") String article_id,
                                    @Field("merchant_id") String merchant_id);

    @GET("subcategory/detailbyname")
    Call<ResponseBody> getSubCategoryByName(@Query("subcategory_name") String subcategory_name);

    @GET("category/detailbyname")
    Call<ResponseBody> getCategoryByName(@Query("category_name") String category_name);

    /**
     * Unlike addProduct, merchant_id comes after subcategory_name and an article_status field is
     * added, so call sites must follow this signature rather than addProduct's order.
     */
    @FormUrlEncoded
    @POST("article/update")
    Call<JsonRespone> updateProduct(@Field("article_id") String article_id,
                                    @Field("article_name") String article_name,
                                    @Field("article_price") String article_price,
                                    @Field("article_desc") String article_desc,
                                    @Field("measure_code") String measure_code,
                                    @Field("category_name") String category_name,
                                    @Field("subcategory_name") String subcategory_name,
                                    @Field("merchant_id") String merchant_id,
                                    @Field("article_image") String article_image,
                                    @Field("article_status") String article_status);

    @GET("sales/detail")
    Call<ResponseBody> getSalesById(@Query("merchant_id") String merchant_id,
                                    @Query("sales_id") String sales_id);

    @GET("article/detail")
    Call<ResponseBody> getArticleById(@Query("merchant_id") String merchant_id,
                                      @Query("article_id") String article_id);

    /**
     * Status comes before merchant_id here, the reverse of updateStatusSales, which takes
     * merchant_id first and status last.
     */
    @GET("sales")
    Call<JsonRespone> getSales(@Query("sales_status") String status,
                               @Query("merchant_id") String merchant_id);

    /**
     * Changes an order's status through a GET, with all three values in the query string.
     */
    @GET("sales/updateStatus")
    Call<ResponseBody> updateStatusSales(@Query("merchant_id") String merchant_id,
                                         @Query("sales_id") String sales_id,
                                         @Query("sales_status") String status);

    /**
     * Keyed by sales_id alone, whereas getSalesById also sends merchant_id and returns a raw body.
     */
    @GET("sales/detailSales")
    Call<JsonRespone> getSalesDetailById(@Query("sales_id") String sales_id);

    @GET("merchant/detail")
    Call<ResponseBody> getMerchantByIdLogin(@Query("merchant_id") String merchant_id);

    @GET("sales/temp_total")
    Call<ResponseBody> getTotalTransaksi(@Query("merchant_id") String merchant_id);
}
