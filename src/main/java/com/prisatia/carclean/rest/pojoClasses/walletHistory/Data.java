/*
 * The data of the getAmountHistory answer: user_amt as text and the entries of amount_history.
 * Either one is null when its key is absent.
 */
package com.prisatia.carclean.rest.pojoClasses.walletHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Data {

    @SerializedName("user_amt")
    @Expose
    private String userAmt;
    @SerializedName("amount_history")
    @Expose
    private List<AmountHistory> amountHistory;

    public String getUserAmt() {
        return userAmt;
    }

    public List<AmountHistory> getAmountHistory() {
        return amountHistory;
    }
}
