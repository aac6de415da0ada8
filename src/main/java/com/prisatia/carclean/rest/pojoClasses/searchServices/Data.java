/*
 * Carries search results as a list of the dashboard Service type, so each result is mapped with
 * that class's fields; the list is null if search_services is absent.
 */
package com.prisatia.carclean.rest.pojoClasses.searchServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;

import java.util.List;

public class Data {

    @SerializedName("search_services")
    @Expose
    private List<Service> searchServices = null;

    public List<Service> getSearchServices() {
        return searchServices;
    }

    public void setSearchServices(List<Service> searchServices) {
        this.searchServices = searchServices;
    }

}
