/*
 * Gson model for a single object of wallet and package figures: the two current amounts, the
 * remaining wallet amount, the package amount, the wallet use, package and on-demand totals with
 * and without the wallet, plus a package flag and a package id. Apart from user_have_package,
 * which is an int, every field is a string that callers must parse before doing arithmetic. Fields
 * and accessors are interleaved, so some fields are declared after the methods that use them,
 * which Java allows.
 */
package com.prisatia.carclean.rest.pojoClasses.checkoutWallets;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("current_wallet_amt")
    @Expose
    private String currentWalletAmount;

    @SerializedName("current_pkg_amount")
    @Expose
    private String currentPackageAmount;

    public String getWalletRemainingAmount() {
        return walletRemainingAmount;
    }

    public void setWalletRemainingAmount(String walletRemainingAmount) {
        this.walletRemainingAmount = walletRemainingAmount;
    }

    public String getPkgAmount() {
        return pkgAmount;
    }

    public void setPkgAmount(String pkgAmount) {
        this.pkgAmount = pkgAmount;
    }

    public String getWalletUse() {
        return walletUse;
    }

    public void setWalletUse(String walletUse) {
        this.walletUse = walletUse;
    }

    public String getPkgWithWallet() {
        return pkgWithWallet;
    }

    public void setPkgWithWallet(String pkgWithWallet) {
        this.pkgWithWallet = pkgWithWallet;
    }

    public String getPkgWithoutWallet() {
        return pkgWithoutWallet;
    }

    public void setPkgWithoutWallet(String pkgWithoutWallet) {
        this.pkgWithoutWallet = pkgWithoutWallet;
    }

    public String getPkgRemainingWithWallet() {
        return pkgRemainingWithWallet;
    }

    public void setPkgRemainingWithWallet(String pkgRemainingWithWallet) {
        this.pkgRemainingWithWallet = pkgRemainingWithWallet;
    }

    public String getOndemandWithWallet() {
        return ondemandWithWallet;
    }

    public void setOndemandWithWallet(String ondemandWithWallet) {
        this.ondemandWithWallet = ondemandWithWallet;
    }

    public String getOndemandWithoutWallet() {
        return ondemandWithoutWallet;
    }

    public void setOndemandWithoutWallet(String ondemandWithoutWallet) {
        this.ondemandWithoutWallet = ondemandWithoutWallet;
    }

    /**
     * Each string stays null when its key is absent from the reply, so a call such as
     * Double.parseDouble on it would then throw; a JSON number is stored as its text form.
     */
    @SerializedName("wallet_remaining_amount")
    @Expose
    private String walletRemainingAmount;

    @SerializedName("pkg_amount")
    @Expose
    private String pkgAmount;

    @SerializedName("wallet_use")
    @Expose
    private String walletUse;

    @SerializedName("pkg_with_wallet")
    @Expose
    private String pkgWithWallet;

    @SerializedName("pkg_without_wallet")
    @Expose
    private String pkgWithoutWallet;

    @SerializedName("pkg_remaining_with_wallet")
    @Expose
    private String pkgRemainingWithWallet;

    @SerializedName("ondemand_with_wallet")
    @Expose
    private String ondemandWithWallet;

    @SerializedName("ondemand_without_wallet")
    @Expose
    private String ondemandWithoutWallet;

    public String getCurrentWalletAmount() {
        return currentWalletAmount;
    }

    public void setCurrentWalletAmount(String currentWalletAmount) {
        this.currentWalletAmount = currentWalletAmount;
    }

    public String getCurrentPackageAmount() {
        return currentPackageAmount;
    }

    public void setCurrentPackageAmount(String currentPackageAmount) {
        this.currentPackageAmount = currentPackageAmount;
    }

    public int getUser_have_package() {
        return user_have_package;
    }

    public void setUser_have_package(int user_have_package) {
        this.user_have_package = user_have_package;
    }

    /**
     * A primitive int: a missing or null key leaves 0, which cannot be told apart from an explicit
     * 0, and a value Gson cannot read as an int makes the whole parse fail.
     */
    @SerializedName("user_have_package")
    @Expose
    private int user_have_package;

    @SerializedName("user_package_id")
    @Expose
    private String userPackageId;

    public String getUserPackageId() {
        return userPackageId;
    }

    public void setUserPackageId(String userPackageId) {
        this.userPackageId = userPackageId;
    }
}
