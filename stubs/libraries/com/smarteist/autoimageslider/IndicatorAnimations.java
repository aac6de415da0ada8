/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no registry here
 * serves: the indicator animations the app names.
 */
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    THIN_WORM
}
