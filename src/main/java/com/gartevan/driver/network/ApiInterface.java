/*
 * Declares the Retrofit calls the app uses, each taking its URL at call time rather than a fixed
 * path. There is a plain GET, a multipart POST built from a part map, and a form-encoded POST
 * built from a field map, both POSTs with caller-supplied headers.
 */
package com.gartevan.driver.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiInterface {
    @GET
    Call<ResponseBody> getMethod(@Url String url);

    @Multipart
    @POST
    Call<ResponseBody> APICallMultipart(@Url String url, @HeaderMap HashMap<String, String> headerMap, @PartMap HashMap<String, RequestBody> uploadInfo);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> APICall(@Url String url, @HeaderMap HashMap<String, String> headerMap, @FieldMap HashMap<String, String> inputInfo);

}
