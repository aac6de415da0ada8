package com.prisatia.carclean.rest.pojoClasses.packageBuy;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST BuyUserPackage; "data" is read as Object.
 */
public class PackageBuyPojo extends ApiResponse<Object> {
}
