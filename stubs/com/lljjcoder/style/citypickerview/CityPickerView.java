/*
 * Stand-in for the lljjcoder CityPickerView (not served): a dialog with three wheels, province,
 * city and district, read from cities.json beside this file; confirm reports the three names.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a dialog of three NumberPicker wheels filled from the nested map that init reads with Gson
 * from cities.json, so init must run before showCityPicker. Changing the province refills the city
 * and district wheels, and changing the city refills only the districts. A default province or
 * city name that is not found selects the first entry, and districts always start at the first.
 * Confirm builds the three beans from the wheel positions and passes them to the listener.
 */
public class CityPickerView {
    /** province → city → districts */
    private Map<String, Map<String, List<String>>> regions;
    private Context context;
    private CityConfig config = new CityConfig();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
        regions = new Gson().fromJson(new InputStreamReader(CityPickerView.class.getResourceAsStream("cities.json"), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {}.getType());
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        NumberPicker province = new NumberPicker(context);
        NumberPicker city = new NumberPicker(context);
        NumberPicker district = new NumberPicker(context);
        List<String> provinces = new ArrayList<>(regions.keySet());
        show(province, provinces, provinces.indexOf(config.getDefaultProvinceName()));
        Runnable showDistricts = () -> show(district, districts(provinces, province, city), 0);
        Runnable showCities = () -> {
            List<String> cities = cities(provinces, province);
            show(city, cities, cities.indexOf(config.getDefaultCityName()));
            showDistricts.run();
        };
        showCities.run();
        province.setOnValueChangedListener((picker, oldValue, newValue) -> showCities.run());
        city.setOnValueChangedListener((picker, oldValue, newValue) -> showDistricts.run());

        LinearLayout wheels = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(province, params);
        wheels.addView(city, params);
        wheels.addView(district, params);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(wheels)
                .setPositiveButton("确定", (d, which) -> listener.onSelected(
                        new ProvinceBean(provinces.get(province.getValue())),
                        new CityBean(cities(provinces, province).get(city.getValue())),
                        new DistrictBean(districts(provinces, province, city).get(district.getValue()))))
                .setNegativeButton("取消", (d, which) -> listener.onCancel())
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(config.getConfirmTextColorStr()));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(config.getCancelTextColorStr()));
    }

    private List<String> cities(List<String> provinces, NumberPicker province) {
        return new ArrayList<>(regions.get(provinces.get(province.getValue())).keySet());
    }

    private List<String> districts(List<String> provinces, NumberPicker province, NumberPicker city) {
        return regions.get(provinces.get(province.getValue())).get(cities(provinces, province).get(city.getValue()));
    }

    private static void show(NumberPicker picker, List<String> names, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(Math.max(selected, 0));
    }
}
