// Stands in for CityPicker's CityPicker: a dialog listing the located city and the hot cities.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {
    private static WeakReference<CityPicker> shown;

    private final Fragment fragment;
    private LocatedCity locatedCity;
    private int locateState = LocateState.LOCATING;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;
    private AlertDialog dialog;
    private TextView locatedView;

    private CityPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment);
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        this.locateState = locatedCity == null ? LocateState.LOCATING : LocateState.SUCCESS;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        // A null list leaves the hot section empty here, whereas the real picker fills in its own
        // default hot cities when none are given.
        this.hotCities = hotCities == null ? new ArrayList<HotCity>() : hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    /**
     * Lists only the located entry and the hot cities, whereas the real picker also shows the full
     * city list grouped by letter, with a search box.
     */
    public void show() {
        Context context = fragment.requireContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        locatedView = row(context, 0);
        list.addView(locatedView);
        showLocated();
        TextView hotTitle = new TextView(context);
        hotTitle.setText("热门城市");
        hotTitle.setTextColor(0xFF999999);
        int pad = padding(context);
        hotTitle.setPadding(pad, pad, pad, pad / 2);
        list.addView(hotTitle);
        for (int i = 0; i < hotCities.size(); i++) {
            TextView row = row(context, i + 1);
            row.setText(hotCities.get(i).getName());
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        dialog = new AlertDialog.Builder(context)
                .setTitle("选择城市")
                .setView(scroll)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (onPickListener != null) {
                    onPickListener.onCancel();
                }
            }
        });
        dialog.show();
        shown = new WeakReference<>(this);
        if (locatedCity == null && onPickListener != null) {
            onPickListener.onLocate();
        }
    }

    /** Updates the located entry of the picker that is showing. */
    public void locateComplete(LocatedCity city, int state) {
        CityPicker picker = shown == null ? null : shown.get();
        if (picker == null || picker.dialog == null || !picker.dialog.isShowing()) {
            return;
        }
        picker.locatedCity = city;
        picker.locateState = state;
        picker.showLocated();
    }

    private boolean located() {
        return locateState == LocateState.SUCCESS && locatedCity != null && locatedCity.getName() != null;
    }

    private void showLocated() {
        if (located()) {
            locatedView.setText("当前定位：" + locatedCity.getName());
        } else if (locateState == LocateState.LOCATING) {
            locatedView.setText("正在定位…");
        } else {
            locatedView.setText("定位失败，点击重试");
        }
    }

    private static int padding(Context context) {
        return (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    private TextView row(Context context, final int position) {
        TextView row = new TextView(context);
        row.setTextSize(16);
        row.setTextColor(0xFF333333);
        int pad = padding(context);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(position);
            }
        });
        return row;
    }

    private void pick(int position) {
        City city;
        if (position == 0) {
            if (!located()) {
                if (locateState != LocateState.LOCATING) {
                    locateState = LocateState.LOCATING;
                    showLocated();
                    if (onPickListener != null) {
                        onPickListener.onLocate();
                    }
                }
                return;
            }
            city = locatedCity;
        } else {
            city = hotCities.get(position - 1);
        }
        dialog.dismiss();
        if (onPickListener != null) {
            onPickListener.onPick(position, city);
        }
    }
}
