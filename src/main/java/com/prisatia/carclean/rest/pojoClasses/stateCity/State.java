/*
 * One state of the states answer with its cities nested inside it. Gson fills city from this
 * state's own city array, so code reaches a city only through its state, and the list is null when
 * the key is absent.
 */
package com.prisatia.carclean.rest.pojoClasses.stateCity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class State {

    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("city")
    @Expose
    private List<City> city;

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public List<City> getCity() {
        return city;
    }
}
