package com.garvalor.hdvideostatus.api;

import c.b.c_2;
import c.b.e;
import c.b.n;

import com.garvalor.hdvideostatus.model.category.CategoryResponse;
import com.garvalor.hdvideostatus.model.response.StatusResponse;
import com.garvalor.hdvideostatus.model.video.VideoResponse;

public interface ApiService {

    /**
     * The key strings inside the parameter annotations are sent to the server. Java parameter
     * names can change freely, but these keys cannot.
     */
    @e
    @n(a = "api/device")
    c.b_2<CategoryResponse> registerDevice(@c_2(a = "device_type") String deviceType,
                                           @c_2(a = "device_token") String deviceToken);

    @e
    @n(a = "api/getSubCategory")
    c.b_2<CategoryResponse> getSubCategories(@c_2(a = "c_id") String catId);

    @e
    @n(a = "api/getPost")
    c.b_2<VideoResponse> getPosts(@c_2(a = "c_id") String catId,
                                  @c_2(a = "s_id") String subCateId,
                                  @c_2(a = "order_by") String orderBy);

    /**
     * The parameter named catId carries the post id under the key post_id.
     */
    @e
    @n(a = "api/viewCounter")
    c.b_2<StatusResponse> incrementViewCount(@c_2(a = "post_id") String catId);
}
