/*
 * Carries the JSON reply data as four Gson-mapped fields with plain accessors and no logic. The
 * class has only the implicit no-argument constructor, so any key absent from the JSON leaves its
 * int at 0 or its String at null.
 */
package com.prisatia.carclean.rest.pojoClasses.deleteCar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Declared int, so Gson throws a JsonSyntaxException when the value cannot be read as a 32-bit
     * integer, such as 1.5 or a number above 2147483647.
     */
    @SerializedName("updated_at")
    @Expose
    private int updatedAt;
    @SerializedName("updated_by")
    @Expose
    private String updatedBy;
    @SerializedName("user_car_status")
    @Expose
    private int userCarStatus;
    @SerializedName("trash")
    @Expose
    private int trash;

    public int getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public int getUserCarStatus() {
        return userCarStatus;
    }

    public void setUserCarStatus(int userCarStatus) {
        this.userCarStatus = userCarStatus;
    }

    public int getTrash() {
        return trash;
    }

    public void setTrash(int trash) {
        this.trash = trash;
    }

}
