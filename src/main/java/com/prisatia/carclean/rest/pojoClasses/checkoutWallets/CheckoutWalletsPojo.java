package com.prisatia.carclean.rest.pojoClasses.checkoutWallets;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST walletOnCheckout; "data" is read as Data.
 */
public class CheckoutWalletsPojo extends ApiResponse<Data> {
}
