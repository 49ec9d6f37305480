/*
 * Declares the backend's form-encoded POST endpoints for Retrofit. Each method returns a Call that
 * sends its arguments as form fields to a path relative to the base URL and parses the reply into
 * the given response type.
 */
package com.garvalor.hdvideostatus.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.garvalor.hdvideostatus.model.category.CategoryResponse;
import com.garvalor.hdvideostatus.model.response.StatusResponse;
import com.garvalor.hdvideostatus.model.video.VideoResponse;

public interface ApiService {

    @FormUrlEncoded
    @POST("api/device")
    Call<CategoryResponse> registerDevice(@Field("device_type") String deviceType,
                                           @Field("device_token") String deviceToken);

    @FormUrlEncoded
    @POST("api/getSubCategory")
    Call<CategoryResponse> getSubCategories(@Field("c_id") String catId);

    @FormUrlEncoded
    @POST("api/getPost")
    Call<VideoResponse> getPosts(@Field("c_id") String catId,
                                  @Field("s_id") String subCateId,
                                  @Field("order_by") String orderBy);

    @FormUrlEncoded
    @POST("api/viewCounter")
    Call<StatusResponse> incrementViewCount(@Field("post_id") String postId);
}
