package com.prisatia.carclean.rest.pojoClasses.packageBuyWalletCheck;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST packageByWallet; "data" is read as Data.
 */
public class PackageBuyWalletCheckPojo extends ApiResponse<Data> {
}
