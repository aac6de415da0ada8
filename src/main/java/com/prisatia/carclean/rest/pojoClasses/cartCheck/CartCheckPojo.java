package com.prisatia.carclean.rest.pojoClasses.cartCheck;

import com.prisatia.carclean.cart.CartItemPOJO;
import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST cart_Check; "data" is read as List&lt;CartItemPOJO&gt;.
 */
public class CartCheckPojo extends ApiResponse<List<CartItemPOJO>> {
}
