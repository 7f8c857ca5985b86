// Stands in for CityPicker's LocateState: the outcome of locating.
package com.zaaach.citypicker.model;

public class LocateState {
    public static final int LOCATING = 1;
    public static final int SUCCESS = 2;
    public static final int FAILURE = 3;
}
