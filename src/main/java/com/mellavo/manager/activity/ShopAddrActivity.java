/*
 * Lets the user pick a shop's province, city and district and type a street address, then returns
 * them to the caller. onCreate reads the shop from the local database, or fetches it over the
 * network when that throws NullPointerException. It keeps the shop's region ids to preselect the
 * spinners. The spinners fill in a chain: the province list comes from the server, choosing a
 * province loads its cities, and choosing a city loads its districts. Cities and districts are
 * taken from the local database when stored, and are otherwise fetched and saved first. The 完成
 * button checks the chosen ids before returning them.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.CitiesDbManager;
import com.mellavo.manager.db.DistrictDbManager;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.CityItem;
import com.mellavo.manager.http.entry.District;
import com.mellavo.manager.http.entry.Province;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.api.AllCitysApi;
import com.mellavo.manager.http.entry.api.AllDistrictsApi;
import com.mellavo.manager.http.entry.api.AllProvinceApi;
import com.mellavo.manager.http.entry.api.GetShopApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 商家地址
 */
public class ShopAddrActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.shop_province)
    Spinner shopProvince;// 省份
    @Bind(R.id.shop_city)
    Spinner shopCity;// 城市
    @Bind(R.id.shop_district)
    Spinner shopDistrict;// 地区
    @Bind(R.id.shop_addr_text)
    EditText shopAddr;// 详细地址

    private ShopInfo shopInfo;

    /**
     * provinceId, cityId and districtId hold the current choice; they start as the stored shop's
     * values so each list can preselect them, and each spinner listener overwrites its own id.
     */
    private long provinceId;// 省ID
    private long cityId;// 城市ID
    private long districtId;// 地区ID

    /**
     * Set by showDistrictList; its length tells onViewClicked whether the city has any real
     * districts.
     */
    private String[] districtStrs; //用户判断那个地区位必选项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shop_addr);
        ButterKnife.bind(this);
        title.setText("店铺地址");
        right.setText("完成");

        // A NullPointerException while reading or showing the stored shop falls back to fetching
        // the shop from the server.
        try {
            shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
            showShopInfo();
        }catch (NullPointerException e){
            getShop();
        }

        // Only the stored shop sets the ids here; a fetched shop sets them in getShop's callback
        // when it arrives.
        if (shopInfo != null) {
            provinceId = shopInfo.getProvinceId();
            cityId = shopInfo.getCityId();
            districtId = shopInfo.getDistrictId();
        }

        getProvinceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void getShop() {
        GetShopApi api = new GetShopApi(new HttpOnNextListener<ShopInfo>() {
            @Override
            public void onNext(ShopInfo data) {
                shopInfo = data;
                provinceId = shopInfo.getProvinceId();
                cityId = shopInfo.getCityId();
                districtId = shopInfo.getDistrictId();
                // The fetched shop is saved locally so later opens can read it from the database.
                ShopDbManager.getInstance(context).saveShopInfo(shopInfo);
                showShopInfo();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    // 显示商家信息
    private void showShopInfo() {
        if (shopInfo != null) {
            // An empty address on the shop falls back to the address stored for this shop id.
            if(!shopInfo.getAddr().equals(""))
                shopAddr.setText(shopInfo.getAddr());
            else
                shopAddr.setText(ShopDbManager.getInstance(context).getAddr(shopId));
            shopAddr.setSelection(shopInfo.getAddr().length());
        }
    }

    // 获取省份信息
    private void getProvinceList() {
        AllProvinceApi provinceApi = new AllProvinceApi(new HttpOnNextListener<List<Province>>() {
            @Override
            public void onNext(List<Province> data) {
                showProvinceList(data);
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(provinceApi);
    }

    private void showProvinceList(final List<Province> provinces) {
        // The province list gets one extra leading slot for "请选择", so province i sits at position
        // i + 1; a match with provinceId at index 2 selects position 3, and no match leaves
        // position 0.
        String[] provinceStrs = new String[provinces.size() + 1];
        provinceStrs[0] = "请选择";

        int selectPosi = 0;

        for (int i = 0; i < provinces.size(); i++) {
            provinceStrs[i + 1] = provinces.get(i).getProvincename();
            if (provinceId == provinces.get(i).getId()) {
                selectPosi = i + 1;
            }
        }

        ArrayAdapter proAdapter = new ArrayAdapter(context, R.layout.spinner_right_text_14sp, provinceStrs);
        proAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopProvince.setAdapter(proAdapter);
        shopProvince.setSelection(selectPosi);
        shopProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 sets provinceId to 0, and cities are still looked up for that id.
                if (i == 0) {
                    provinceId = 0;
                } else {
                    provinceId = provinces.get(i - 1).getId();
                }

                // A count of 0 stored cities means this province has not been fetched yet, so the
                // server is asked and the result stored; otherwise the stored list is shown.
                if(CitiesDbManager.getInstance(context).hasCities(provinceId) == 0){
                    getCityList(provinceId);
                }else {
                    showCityList(CitiesDbManager.getInstance(context).getCityList(provinceId));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // 获取城市信息
    private void getCityList(final long provinceId) {
        AllCitysApi citysApi = new AllCitysApi(new HttpOnNextListener<List<CityItem>>() {
            @Override
            public void onNext(List<CityItem> data) {

                // A "请选择" row with id 0 is saved ahead of the real cities, so the city list
                // carries its own placeholder and choosing it leaves cityId 0 for the check in
                // onViewClicked.
                CitiesDbManager.getInstance(context).saveCitiesByProvince(0, "请选择", provinceId);
                // 添加到数据库
                for (CityItem item : data) {
                    CitiesDbManager.getInstance(context).saveCitiesByProvince(item.getId(), item.getCityName(), provinceId);
                }

                showCityList(CitiesDbManager.getInstance(context).getCityList(provinceId));
            }
        }, this);
        citysApi.setProvinceId(provinceId);
        HttpManager.getInstance().doHttpDeal(citysApi);
    }

    // 显示城市信息
    private void showCityList(List<CityItem> items) {
        // Unlike the province list, the city list is shown as stored, with no extra slot, so
        // spinner positions match the list indexes.
        final String[] cities = new String[items.size()];
        int selectPosi = 0;
        for (int i = 0; i < items.size(); i++) {
            cities[i] = items.get(i).getCityName();
            if (cityId == items.get(i).getId()) {
                selectPosi = i;
            }
        }

        ArrayAdapter cityAdapter = new ArrayAdapter(context, R.layout.spinner_right_text_14sp, cities);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopCity.setAdapter(cityAdapter);
        shopCity.setSelection(selectPosi);
        shopCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The city id is looked up in the database by the shown name rather than read from
                // the list by position.
                cityId = CitiesDbManager.getInstance(context).getCityId(cities[i]);

                // Districts follow the same rule as cities: fetch and store them when none are
                // stored for this city, else show the stored list.
                if(DistrictDbManager.getInstance(context).hasDistricts(cityId) == 0){
                    getDistrictList(cityId);
                }else {
                    showDistrictList(DistrictDbManager.getInstance(context).getDistrictList(cityId));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // 获取地区信息
    private void getDistrictList(final long cityId){
        AllDistrictsApi districtsApi = new AllDistrictsApi(new HttpOnNextListener<List<District>>() {
            @Override
            public void onNext(List<District> districts) {

                // As with cities, a "请选择" row with id 0 is stored before the real districts.
                DistrictDbManager.getInstance(context).saveDistrictsByCity(0, "请选择", cityId);

                // 添加到数据库
                for (District district: districts) {
                    DistrictDbManager.getInstance(context).saveDistrictsByCity(district.getId(), district.getDistrictName(), cityId);
                }

                showDistrictList(DistrictDbManager.getInstance(context).getDistrictList(cityId));
            }
        }, this);
        districtsApi.setCityId(cityId);
        HttpManager.getInstance().doHttpDeal(districtsApi);
    }

    // 显示地区列表
    private void showDistrictList(final List<District> districts){
        // districtStrs is kept in a field because its length is checked when 完成 is pressed.
        districtStrs = new String[districts.size()];
        int selectDistrictPos = 0;
        for (int i = 0; i < districts.size(); i++){
            districtStrs[i] = districts.get(i).getDistrictName();
            if (districtId == districts.get(i).getId()) {
                selectDistrictPos = i;
            }
        }
        ArrayAdapter districtAdapter = new ArrayAdapter(context, R.layout.spinner_right_text_14sp, districtStrs);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopDistrict.setAdapter(districtAdapter);
        shopDistrict.setSelection(selectDistrictPos);
        shopDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The district id is taken from the shown list. Choosing "请选择" leaves it 0.
                districtId = districts.get(i).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:

                // Province and city are both required; id 0 means the placeholder is chosen or
                // nothing was set.
                if (provinceId == 0) {
                    SCToastUtil.showToast(context, "请选择省份");
                    return;
                }

                if (cityId == 0) {
                    SCToastUtil.showToast(context, "请选择城市");
                    return;
                }

                // A district is required unless the district list holds a single entry, as when
                // only the saved placeholder exists for the city; with no list shown yet (null) it
                // is required too.
                if(districtStrs == null || districtStrs.length > 1) {
                    if (districtId == 0) {
                        SCToastUtil.showToast(context, "请选择地区");
                        return;
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("cityId", cityId);
                intent.putExtra("districtId", districtId);
                intent.putExtra("addr", shopAddr.getText().toString());
                // Result code 2 carries the three ids and the typed address back to the starting
                // activity.
                setResult(2, intent);
                finish();

                break;
        }
    }
}
