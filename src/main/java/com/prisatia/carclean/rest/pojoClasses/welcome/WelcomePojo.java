package com.prisatia.carclean.rest.pojoClasses.welcome;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST welcome; "data" is read as Object.
 */
public class WelcomePojo extends ApiResponse<Object> {
}
