/*
 * Pairs an abstract Retrofit callback over the raw ResponseBody with ApiInterface, whose calls
 * take the full URL at each call site. The four calls cover form fields, multipart parts, a raw
 * request body and a plain GET. Every one returns the unparsed body, which the callback must read
 * itself.
 */
package com.gartevan.driver.utils;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public abstract class RetrofitCallback implements Callback<ResponseBody>
{
	public interface ApiInterface
	{
		@FormUrlEncoded
		@POST
		Call<ResponseBody> method(
			@Url String url,
			@FieldMap HashMap<String, String> params);

		@Multipart
		@POST
		Call<ResponseBody> methodMultipart(
			@Url String url,
			@PartMap HashMap<String, RequestBody> params);

		@POST
		Call<ResponseBody> postBody(
			@Url String url,
			@Body RequestBody body);

		@GET
		Call<ResponseBody> getMethod(
			@Url String url);
	}
}
