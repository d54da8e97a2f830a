/*
 * Shows a bottom popup with two linked wheels, one listing the child names of the id "24" entry in
 * areatemp.json and one listing the names under the chosen entry, and reports the chosen names and
 * their ids through AreaSelectListener. The constructor must run loadAreaData, parseAreaData and
 * fillProvinces in that order before any adapter is built, because each step reads what the
 * previous one wrote. The wheel listener classes in this package read and write selectedProvince,
 * selectedCity, cityList and the two adapters directly, so those fields are state shared between
 * the wheels. While the popup is shown, the host window's alpha is 0.6, and PopupDismissListener
 * sets it back to 1.
 */
package com.jalrirex.app.user.ui.act.area;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrirex.app.user.R;
import com.jalrirex.app.user.ui.view.wheelview.WheelView;
import com.jalrirex.app.user.ui.view.wheelview.AbstractWheelTextAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 省市地址选择器
 */
public class AreaPickerPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Holds the Activity passed to the constructor; loadAreaData uses it to open the assets.
     */
    private Context context = null;
    private View containerView = null;
    private View innerContainerView = null;
    /**
     * Set only by loadAreaData: areaJson is the areatemp.json object and govJson the gov.json
     * array.
     */
    private JSONObject areaJson = null;
    private JSONArray govJson = null;
    private WheelView provinceWheel = null;
    /**
     * Package-private so ProvinceWheelChangeListener can give it a new adapter when the upper
     * wheel changes.
     */
    WheelView cityWheel = null;
    private TextView sureButton = null;
    private TextView cancelButton = null;
    private AreaSelectListener listener = null;
    //省
    private String[] provinces = null;
    //Map 省对应的市
    Map<String, String[]> cityNamesByProvince = new HashMap();
    //Map 市对应的县
    private Map<String, String[]> districtMap = new HashMap();
    //市的id对应市的名字
    private Map<String, String> cityNamesById = new HashMap();
    //省的id对应省的名称
    private Map<String, String> provinceNamesById = new HashMap();
    /**
     * Filled once by fillProvinces, backs provinceAdapter, and is the list that getProvinceIndex
     * searches.
     */
    private ArrayList<String> provinceList = new ArrayList<String>();
    /**
     * The same list object backs every city adapter: setCities clears and refills it in place, and
     * ProvinceWheelChangeListener builds each new adapter over it.
     */
    ArrayList<String> cityList = new ArrayList();
    private ArrayList<String> districtList = new ArrayList<String>();

    /**
     * Package-private so the wheel listeners can read item text, and so cityAdapter can be
     * replaced on each change of the upper wheel.
     */
    AreaWheelAdapter provinceAdapter = null;
    AreaWheelAdapter cityAdapter = null;

    /**
     * Pixel sizes taken from the dp17 and dp14 dimensions: the larger one is for the item whose
     * text matches the selection, the smaller for all others.
     */
    int selectedTextSize = 0;

    int normalTextSize = 0;

    /**
     * 选中的省份
     */
    String selectedProvince = "成都市";
    /**
     * 选中的城市
     */
    String selectedCity = "锦江区";


    /**
     * Takes names, not ids. A null or empty city name is kept here but replaced in setCities by
     * the first name in the loaded list, because the list does not contain it.
     */
    public AreaPickerPopup(Activity activity, String selectedProvince, String selectedCity) {
        super(activity);
        this.context = activity;
        // A user with no region yet keeps the default province the wheels start on.
        this.selectedProvince = TextUtils.isEmpty(selectedProvince) ? this.selectedProvince : selectedProvince;
        this.selectedCity = selectedCity;
        selectedTextSize = activity.getResources().getDimensionPixelOffset(R.dimen.dp17);
        normalTextSize = activity.getResources().getDimensionPixelOffset(R.dimen.dp14);
        View view = View.inflate(activity, R.layout.edit_changeaddress_pop_layout, null);
        provinceWheel = (WheelView) view.findViewById(R.id.wv_address_province);
        cityWheel = (WheelView) view.findViewById(R.id.wv_address_city);
        containerView = view.findViewById(R.id.ly_myinfo_changeaddress);
        innerContainerView = view.findViewById(R.id.ly_myinfo_changeaddress_child);
        sureButton = (TextView) view.findViewById(R.id.btn_myinfo_sure);
        cancelButton = (TextView) view.findViewById(R.id.btn_myinfo_cancel);

        //弹窗显示时使背后的窗口半透明
        final android.view.WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        // Dims the host window while the popup is open. The value stays in place until
        // PopupDismissListener sets alpha back to 1.
        params.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);

        setOnDismissListener(new PopupDismissListener(AreaPickerPopup.this, activity));

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.common_style_anim_bottom);
        // A non-null background together with outside touch lets a tap outside the popup dismiss
        // it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        // Registering the inner panel sends its taps to onClick, which ignores them, so they don't
        // count as a cancel.
        innerContainerView.setOnClickListener(AreaPickerPopup.this);
        sureButton.setOnClickListener(AreaPickerPopup.this);
        cancelButton.setOnClickListener(AreaPickerPopup.this);

        // These three calls fill provinceList, cityNamesByProvince and both id maps, which every
        // line below reads.
        loadAreaData();
        parseAreaData();
        fillProvinces();
        // getProvinceIndex also changes selectedProvince: a name that is not in the list becomes
        // the first entry. For example, "XYZ" gives index 0, and the city list below is then
        // loaded for provinceList[0].
        provinceAdapter = new AreaWheelAdapter(activity, provinceList, getProvinceIndex(this.selectedProvince), selectedTextSize, normalTextSize);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setViewAdapter(provinceAdapter);
        // The second lookup finds the name that the call above may have reset, so the index is the
        // same.
        provinceWheel.setCurrentItem(getProvinceIndex(this.selectedProvince));
        // A province name with no city entry yields null here, which setCities replaces with the 成都市 list.
        setCities(cityNamesByProvince.get(this.selectedProvince));
        // setCities has already moved selectedCity to an entry of cityList when the old value was
        // missing, so this lookup finds a real position unless the list is empty.
        cityAdapter = new AreaWheelAdapter(activity, cityList, getCityIndex(this.selectedCity), selectedTextSize, normalTextSize);
        cityWheel.setVisibleItems(5);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(getCityIndex(this.selectedCity));
        // The listeners are attached after the first setCurrentItem calls, so positioning the
        // wheels at startup does not reach them.
        provinceWheel.addChangingListener(new ProvinceWheelChangeListener(AreaPickerPopup.this, activity));
        provinceWheel.addScrollingListener(new ProvinceWheelScrollListener(AreaPickerPopup.this));

        cityWheel.addChangingListener(new CityWheelChangeListener(AreaPickerPopup.this));
        cityWheel.addScrollingListener(new CityWheelScrollListener(AreaPickerPopup.this));
    }


    /**
     * On confirm, each id is the first key in its id map whose value equals the selected name, and
     * is an empty string when no key matches. Names added from gov.json never enter cityNamesById,
     * so picking one of them gives an empty cityId. The listener is called before dismiss. With no
     * listener set, confirm only closes the popup.
     */
    @Override
    public void onClick(View view) {
        if (view == sureButton) {
            if (listener != null) {
                String cityId = "";
                String provinceId = "";
                for (String key : cityNamesById.keySet()) {
                    if (this.selectedCity.equals(cityNamesById.get(key))) {
                        cityId = key;
                        break;
                    }
                }
                for (String key : provinceNamesById.keySet()) {
                    if (this.selectedProvince.equals(provinceNamesById.get(key))) {
                        provinceId = key;
                        break;
                    }
                }
                listener.onAreaSelected(this.selectedProvince, this.selectedCity, provinceId, cityId);
            }
            this.dismiss();
        } else if (view == cancelButton) {
            this.dismiss();
        } else if (view == innerContainerView) {
            // Taps on the inner panel return without closing the popup.
            return;
        } else {
            this.dismiss();
        }

    }

    /**
     * Opens both assets first, then reads each one in 1024-byte chunks into a StringBuffer and
     * parses it. An IOException or JSONException is only printed. If areatemp.json fails, both
     * fields stay null; if only gov.json fails, areaJson is set and govJson stays null.
     */
    private void loadAreaData() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream in = context.getResources().getAssets().open("areatemp.json");
            InputStream in1 = context.getResources().getAssets().open("gov.json");

            int len = -1;
            byte[] buf = new byte[1024];
            while ((len = in.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "UTF-8"));
            }
            in.close();
            JSONObject json = new JSONObject(sb.toString());
            this.areaJson = json;
            sb = new StringBuffer();
            buf = new byte[1024];
            while ((len = in1.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "UTF-8"));
            }
            in1.close();
            govJson = new JSONArray(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans data[] for the entry whose id is "24". For each of its children it records the name,
     * the names of that child's own children, and both id-to-name maps.
     */
    private void parseAreaData() {
        try {
            JSONArray areaArray = this.areaJson.getJSONArray("data");

            for (int i = 0; i < areaArray.length(); i++) {
                JSONObject jo = areaArray.getJSONObject(i);
                if (!"24".equals(jo.getString("id"))) {
                    continue;
                }
                JSONArray provincesArray = jo.getJSONArray("children");
                // The array is sized to the number of children of the matched entry. Index j in
                // provinces matches child j.
                provinces = new String[provincesArray.length()];
                for (int j = 0; j < provincesArray.length(); j++) {
                    JSONObject jsonProvince = provincesArray.getJSONObject(j);
                    String provinceName = jsonProvince.getString("area_name");
                    JSONArray citiesArray = jsonProvince.getJSONArray("children");
                    String[] cities = null;

                    provinces[j] = provinceName;
                    if ("成都市".equals(provinceName)) {
                        // 成都市 gets extra slots for the gov.json names after its own children. For
                        // example, 10 children and 3 gov entries give 13 slots, with the gov names
                        // at indexes 10 to 12.
                        cities = new String[citiesArray.length() + govJson.length()];
                    } else {
                        cities = new String[citiesArray.length()];
                    }
                    for (int n = 0; n < citiesArray.length(); n++) {
                        JSONObject jsonCity = citiesArray.getJSONObject(n);
                        cities[n] = jsonCity.getString("area_name");
                        cityNamesById.put(jsonCity.getString("id"), cities[n]);
                    }
                    // The map stores the array reference before the gov names are written at the
                    // lines below, so those names are still reachable through the map.
                    cityNamesByProvince.put(provinceName, cities);
                    provinceNamesById.put(jsonProvince.getString("id"), provinceName);
                    if ("成都市".equals(provinceName)) {
                        for (int b = 0; b < govJson.length(); b++) {
                            JSONObject object = govJson.getJSONObject(b);
                            cities[citiesArray.length() + b] = object.getString("area_name");
                        }
                    } else {
                        continue;
                    }
                }
                // Stops the scan after the id "24" entry is processed; entries after it are not
                // read.
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates text size in all items
     *
     * @param currentValue current value in wheel
     */
    public void updateTextSizes(String currentValue, AreaWheelAdapter cityAdapter) {
        ArrayList<View> cache = cityAdapter.getItemViews();
        int len = cache.size();
        for (int i = 0; i < len; i++) {
            TextView tv = (TextView) cache.get(i);
            String cityName = tv.getText().toString();
            if (currentValue.equals(cityName)) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
            }
        }
    }

    /**
     * Gives wheel text from a list whose reference it keeps rather than copies, so refills made by
     * setCities show through getItemsCount and getItemText.
     */
    class AreaWheelAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> items = null;

        /**
         * Constructor
         */
        protected AreaWheelAdapter(Context context, ArrayList<String> items, int currentItem, int selectedTextSize, int normalTextSize) {
            super(context, R.layout.item_birth_year, 0, currentItem, selectedTextSize, normalTextSize);
            this.items = items;
            setTextViewResourceId(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return this.items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending "" turns a null entry into the text "null".
            return this.items.get(index) + "";
        }
    }

    /**
     * Only one listener is held: setting a new one replaces the old one, and null turns off the
     * callback.
     */
    public void setOnAreaSelectedListener(AreaSelectListener listener) {
        this.listener = listener;
    }

    /**
     * provinceId or cityId is an empty string when the chosen name has no id entry.
     */
    public interface AreaSelectListener {
        public void onAreaSelected(String province, String city, String provinceId, String cityId);
    }

    /**
     * Appends to provinceList without clearing it, so it must run only once; the constructor makes
     * that single call.
     */
    public void fillProvinces() {
        int len = this.provinces.length;
        for (int i = 0; i < len; i++) {
            provinceList.add(this.provinces[i]);
        }
    }

    /**
     * Refills cityList in place, using the 成都市 list when cities is null. If the current
     * selectedCity is not in the new list, it becomes the first entry. For example, switching to a
     * list that does not contain 锦江区 selects that list's element 0.
     */
    public void setCities(String[] cities) {
        if (cities != null) {
            cityList.clear();
            int len = cities.length;
            for (int i = 0; i < len; i++) {
                cityList.add(cities[i]);
            }
        } else {
            String[] tempCities = cityNamesByProvince.get("成都市");
            cityList.clear();
            int len = tempCities.length;
            for (int i = 0; i < len; i++) {
                cityList.add(tempCities[i]);
            }
        }
        if (cityList != null && cityList.size() > 0) {
            if (!cityList.contains(this.selectedCity)) {
                this.selectedCity = cityList.get(0);
            }
        }
    }

    /**
     * 选中指定城市
     *
     * @param city
     */
    public void selectCity(String city) {
        selectedProvince = "成都市";
        this.selectedCity = city;
        provinceWheel.setCurrentItem(getProvinceIndex("成都市"));
        cityWheel.setCurrentItem(getCityIndex(city));
    }

    /**
     * 根据id设置当前选中地区
     *
     * @param provinceId
     * @param cityId
     */
    public void setSelectedArea(String provinceId, String cityId) {
        // An unknown id keeps the current name for that level.
        String province = provinceNamesById.containsKey(provinceId) ? provinceNamesById.get(provinceId) : this.selectedProvince;
        String city = cityNamesById.containsKey(cityId) ? cityNamesById.get(cityId) : this.selectedCity;
        this.selectedProvince = province;
        this.selectedCity = city;
        provinceWheel.setCurrentItem(getProvinceIndex(province));
        cityWheel.setCurrentItem(getCityIndex(city));
    }

    /**
     * Returns 0 for an empty name without changing the selection. For a name not in provinceList
     * it also returns 0, but first sets selectedProvince to the first entry of the list.
     */
    public int getProvinceIndex(String province) {
        if (TextUtils.isEmpty(province)) {
            return 0;
        }
        int i = 0;
        for (String item : this.provinceList) {
            if (province.equals(item)) {
                return i;
            }
            i++;
        }
        this.selectedProvince = provinceList.isEmpty() ? this.selectedProvince : provinceList.get(0);
        return 0;
    }

    /**
     * Works like getProvinceIndex against cityList. A name that is not found resets selectedCity
     * to the first entry of the list.
     */
    public int getCityIndex(String city) {
        if (TextUtils.isEmpty(city)) {
            return 0;
        }
        int i = 0;
        for (String item : this.cityList) {
            System.out.println(item);
            if (city.equals(item)) {
                return i;
            }
            i++;
        }
        this.selectedCity = cityList.isEmpty() ? this.selectedCity : cityList.get(0);
        return 0;
    }
}
