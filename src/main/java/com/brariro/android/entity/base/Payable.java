/*
 * Anything with a display name and a price that can be paid.
 */
package com.brariro.android.entity.base;

public interface Payable {

    String getName();

    double getPrice();
}
