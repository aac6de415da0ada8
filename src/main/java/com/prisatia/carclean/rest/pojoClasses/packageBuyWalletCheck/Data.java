/*
 * Holds the wallet figures returned when a package purchase is checked against the user's wallet
 * balance; Gson fills each field from the JSON key named in its @SerializedName. All five amounts
 * are kept as strings, so any arithmetic or comparison needs the caller to parse them first. A key
 * absent from the response leaves its field null. @Expose only has an effect when the Gson
 * instance is built to exclude fields lacking it.
 */
package com.prisatia.carclean.rest.pojoClasses.packageBuyWalletCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("wallet_remaining_amount")
    @Expose
    private String walletRemainingAmount;
    @SerializedName("wallet_use")
    @Expose
    private String walletUse;
    @SerializedName("remaining_amount")
    @Expose
    private String remainingAmount;
    @SerializedName("without_wallet")
    @Expose
    private String withoutWallet;
    @SerializedName("current_wallet_amount")
    @Expose
    private String currentWalletAmount;

    public String getWalletRemainingAmount() {
        return walletRemainingAmount;
    }

    public void setWalletRemainingAmount(String walletRemainingAmount) {
        this.walletRemainingAmount = walletRemainingAmount;
    }

    public String getWalletUse() {
        return walletUse;
    }

    public void setWalletUse(String walletUse) {
        this.walletUse = walletUse;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(String remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public String getWithoutWallet() {
        return withoutWallet;
    }

    public void setWithoutWallet(String withoutWallet) {
        this.withoutWallet = withoutWallet;
    }

    public String getCurrentWalletAmount() {
        return currentWalletAmount;
    }

    public void setCurrentWalletAmount(String currentWalletAmount) {
        this.currentWalletAmount = currentWalletAmount;
    }

}
