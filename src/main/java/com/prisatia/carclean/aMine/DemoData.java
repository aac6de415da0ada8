/*
 * Returns a new list of two fixed image URL strings on each call, so callers may change it freely.
 */
package com.prisatia.carclean.aMine;

import java.util.ArrayList;
import java.util.List;

public class DemoData {
    public static List<String> getSliderDemo(){
        List<String>  mSlideModels = new ArrayList<>();
        mSlideModels.add("http://geniecarwash.com/images/2018/06/27/automatic-car-wash-near-me.jpg");
        mSlideModels.add("https://www.pngfind.com/pngs/m/83-833139_car-wash-png-car-with-foam-png-transparent.png");
        return mSlideModels;
    }
}
