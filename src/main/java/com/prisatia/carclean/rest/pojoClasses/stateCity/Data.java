/*
 * The data of the states answer: the list of states, and each state carries its own list of
 * cities.
 */
package com.prisatia.carclean.rest.pojoClasses.stateCity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Data {

    @SerializedName("states")
    @Expose
    private List<State> states;

    public List<State> getStates() {
        return states;
    }
}
