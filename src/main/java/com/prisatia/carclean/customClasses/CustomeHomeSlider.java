/*
 * Declares an empty class with no fields or methods.
 */
package com.prisatia.carclean.customClasses;

public class CustomeHomeSlider {
}
