/*
 * An empty class with no fields or methods.
 */
package com.prisatia.carclean.aMine;

public class CustomTagTextView  {
}
