package com.gartevan.driver.utils;

import a.aa;
import a.ac;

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

public abstract class Retrofit implements Callback<ac>
{
	public interface ApiInterface
	{
		@FormUrlEncoded
		@POST
		Call<ac> method(
			@Url String url,
			@FieldMap HashMap<String, String> params);

		@Multipart
		@POST
		Call<ac> methodMultipart(
			@Url String url,
			@PartMap HashMap<String, aa> params);

		@POST
		Call<ac> postBody(
			@Url String url,
			@Body aa body);

		@GET
		Call<ac> getMethod(
			@Url String url);
	}
}
