/*
 * Holds process-wide values: static lists for car types, states and cities that stay null until
 * some code assigns them, plus fixed constants for the backend base address, client type, version
 * and store page.
 */
package com.prisatia.carclean.rest;

import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsDatum;
import com.prisatia.carclean.rest.pojoClasses.stateCity.City;
import com.prisatia.carclean.rest.pojoClasses.stateCity.State;

import java.util.List;

public class Config {
    public static List<CarCmsDatum> car_type_list;

    public static List<State> listState;
    public static List<City> listCities;

    public static final String baseUrl = "https://www.app-backend.example";
    public static final String APP_TYPE = "android";
    public static final String APP_VERSION = "1.3";

    public static final String appPlayStoreUrl = "https://play.google.com/store/apps/details?id=com.prisatia.carclean";
    public static final String OTP_DELIMITER = "";
}
