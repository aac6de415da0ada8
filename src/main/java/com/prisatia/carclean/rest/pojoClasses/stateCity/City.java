/*
 * One city inside a State's city list of the states answer. Gson reads its id and name as strings.
 */
package com.prisatia.carclean.rest.pojoClasses.stateCity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
