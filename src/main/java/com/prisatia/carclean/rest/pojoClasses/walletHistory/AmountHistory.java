/*
 * One entry of the getAmountHistory answer. debit_amt and credit_amt arrive as text rather than
 * numbers, so any code that adds or compares them must parse them first. created_at is likewise
 * kept as the string the server sent.
 */
package com.prisatia.carclean.rest.pojoClasses.walletHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmountHistory {

    @SerializedName("wallet_history_description")
    @Expose
    private String walletHistoryDescription;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("debit_amt")
    @Expose
    private String debitAmt;
    @SerializedName("credit_amt")
    @Expose
    private String creditAmt;

    public String getWalletHistoryDescription() {
        return walletHistoryDescription;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDebitAmt() {
        return debitAmt;
    }

    public String getCreditAmt() {
        return creditAmt;
    }
}
