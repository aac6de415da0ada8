package com.prisatia.carclean.rest.pojoClasses.walletHistory;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST getAmountHistory; "data" is read as Data.
 */
public class WalletHistoryPojo extends ApiResponse<Data> {
}
