package com.prisatia.carclean.rest.pojoClasses.packageBuyTimeSlot;

/**
 * A package's start-time slot: the same shape as a service booking's slot ("date" is the label).
 */
public class Datum extends com.prisatia.carclean.rest.pojoClasses.timeSlot.Datum {
}
