// Stands in for AndroidPicker's AddressPicker: a dialog with province, city and county NumberPickers.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

/**
 * Unlike the library's wheel dialog, this stub shows a plain AlertDialog of NumberPickers and has
 * no setters beyond the ones here.
 */
public class AddressPicker {
    /** Mode 1 picks province and city only; any other mode also picks the county. */
    private static final int MODE_PROVINCE_CITY = 1;

    private final Activity activity;
    private final List<ProvinceEntity> provinces = AddressData.load();
    private int addressMode;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener onAddressPickedListener) {
        this.onAddressPickedListener = onAddressPickedListener;
    }

    public void show() {
        // In the library, mode 2 picks only city and county. This stub still shows the province
        // picker for it, and only mode 1 drops the county.
        final boolean withCounty = addressMode != MODE_PROVINCE_CITY;
        final NumberPicker provincePicker = new NumberPicker(activity);
        final NumberPicker cityPicker = new NumberPicker(activity);
        final NumberPicker countyPicker = new NumberPicker(activity);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(provincePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(cityPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (withCounty) {
            row.addView(countyPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).getName();
        }
        fill(provincePicker, provinceNames);
        fillCities(cityPicker, countyPicker, 0);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(cityPicker, countyPicker, newVal);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(countyPicker, provinces.get(provincePicker.getValue()).getCityList().get(newVal));
            }
        });

        new AlertDialog.Builder(activity)
                .setTitle("选择地区")
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProvinceEntity province = provinces.get(provincePicker.getValue());
                        CityEntity city = province.getCityList().get(cityPicker.getValue());
                        CountyEntity county = withCounty ? city.getCountyList().get(countyPicker.getValue()) : null;
                        if (onAddressPickedListener != null) {
                            // The listener is called only from the 确定 button. Cancelling reports
                            // nothing, as in the library.
                            onAddressPickedListener.onAddressPicked(province, city, county);
                        }
                    }
                })
                .show();
    }

    private void fillCities(NumberPicker cityPicker, NumberPicker countyPicker, int provinceIndex) {
        List<CityEntity> cities = provinces.get(provinceIndex).getCityList();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        fill(cityPicker, names);
        fillCounties(countyPicker, cities.get(0));
    }

    private void fillCounties(NumberPicker countyPicker, CityEntity city) {
        List<CountyEntity> counties = city.getCountyList();
        String[] names = new String[counties.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = counties.get(i).getName();
        }
        fill(countyPicker, names);
    }

    private static void fill(NumberPicker picker, String[] names) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
