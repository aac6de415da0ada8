package com.prisatia.carclean.rest.pojoClasses.reviewSubmit;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST addReviews; "data" is read as Object.
 */
public class ReviewSubmitPojo extends ApiResponse<Object> {
}
