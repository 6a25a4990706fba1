/*
 * Lets the user add a withdrawal account, either a bank card or an Alipay account, chosen by the
 * "withdrawWay" intent extra. In bank mode, provinces are fetched over HTTP into one spinner.
 * Picking a province loads its cities into a second spinner, read from CitiesDbManager when cached
 * and otherwise fetched and cached first. The chosen ids and names live in the provinceId, cityId,
 * province and city fields, which the spinner listeners update. On submit, validateInput checks
 * the fields for the current mode and then sends an AddBankApi request; success shows a toast and
 * closes the screen.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.CitiesDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.CityItem;
import com.mellavo.manager.http.entry.Province;
import com.mellavo.manager.http.entry.api.AddBankApi;
import com.mellavo.manager.http.entry.api.AllCitysApi;
import com.mellavo.manager.http.entry.api.AllProvinceApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.BankListPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddWithdrawWayActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.add_bank_name)
    TextView bankName;
    @Bind(R.id.add_real_name)
    TextView realName;
    @Bind(R.id.add_bank_number)
    EditText bankNumber;
    @Bind(R.id.bank_province)
    Spinner bankProvince;
    @Bind(R.id.bank_city)
    Spinner bankCity;
    @Bind(R.id.add_bank_addr)
    EditText bankAddr;
    @Bind(R.id.add_bank_linear)
    LinearLayout addBank;

    @Bind(R.id.add_alipay_name)
    TextView alipayName;
    @Bind(R.id.add_alipay_account)
    EditText alipayAccoount;
    @Bind(R.id.add_alipay_linear)
    LinearLayout addAlipay;

    /**
     * Mode flag read in onCreate; "bank" selects the bank form and any other value selects Alipay.
     * validateInput and onViewClicked branch on it and assume it is non-null.
     */
    private String withdrawWay;

    /**
     * Zero means no province is selected; it matches the spinner placeholder at position 0. An
     * in-flight city response is checked against this field to see whether it is still wanted.
     */
    private long provinceId = 0;
    private long cityId = 0;

    /**
     * Names sent as part of the bank address; they stay empty while a placeholder is selected.
     */
    private String province = "";
    private String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_withdraw_way);
        ButterKnife.bind(this);

        right.setText("提交");
        try {
            withdrawWay = getIntent().getStringExtra("withdrawWay");
            // A missing extra leaves withdrawWay null, so equals throws and control passes to the
            // catch, which sets up bank mode.
            if (withdrawWay.equals("bank")) {
                title.setText("添加银行卡");
                addBank.setVisibility(View.VISIBLE);
                realName.setText(PreferenceUtil.readStringValue(context, "realName"));

                getProvinceList();
            } else {
                title.setText("添加支付宝");
                addAlipay.setVisibility(View.VISIBLE);
                alipayName.setText(PreferenceUtil.readStringValue(context, "realName"));
            }
        } catch (NullPointerException e) {
            // No withdraw way given: fall back to adding a bank card
            withdrawWay = "bank";
            title.setText("添加银行卡");
            addBank.setVisibility(View.VISIBLE);
            realName.setText(PreferenceUtil.readStringValue(context, "realName"));

            getProvinceList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics library records this screen's
        // visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Asynchronous: the province spinner stays empty until onNext hands the list to
     * showProvinceList.
     */
    private void getProvinceList() {
        AllProvinceApi provinceApi = new AllProvinceApi(new HttpOnNextListener<List<Province>>() {
            @Override
            public void onNext(List<Province> provinces) {
                showProvinceList(provinces);
            }
        }, this);
        HttpManager.getInstance().doHttpDeal(provinceApi);
    }

    private void showProvinceList(final List<Province> provinces) {
        // One slot more than the list, because index 0 holds the placeholder. Provinces shift up
        // by one, so spinner position p maps to provinces.get(p - 1). Example: provinces [A id 5,
        // B id 9] with provinceId 9 gives names [placeholder, A, B] and provincePosition 2.
        String[] provinceNames = new String[provinces.size() + 1];
        provinceNames[0] = "请选择";
        int provincePosition = 0;
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames[i + 1] = provinces.get(i).getProvincename();
            if (provinceId == provinces.get(i).getId()) {
                provincePosition = i + 1;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_left_text_b3, provinceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankProvince.setAdapter(adapter);
        // Restores any earlier selection; provincePosition stays 0 when provinceId matches no
        // entry.
        bankProvince.setSelection(provincePosition);
        bankProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (position == 0) {
                    provinceId = 0;
                } else {
                    provinceId = provinces.get(position - 1).getId();
                }
                // This stores the displayed text; choosing the placeholder stores an empty
                // province name.
                province = position == 0 ? "" : provinceNames[position];

                // A count of zero means this province has no cached cities, so they are fetched.
                // Otherwise the cached rows, including the id-0 placeholder row written on fetch,
                // fill the city spinner directly.
                if (CitiesDbManager.getInstance(context).hasCities(provinceId) == 0) {
                    getCityList(provinceId);
                } else {
                    List<CityItem> cities = CitiesDbManager.getInstance(context)
                            .getCityList(provinceId);
                    showCityList(cities);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * The provinceId parameter shadows the field. The inner callbacks compare the two to tell
     * whether the user has since picked another province.
     */
    private void getCityList(final long provinceId) {
        AllCitysApi cityApi = new AllCitysApi(new HttpOnNextListener<List<CityItem>>() {
            @Override
            public void onNext(List<CityItem> cities) {
                // The id-0 placeholder row is saved before the real cities. showCityList adds no
                // placeholder of its own, and it treats id 0 as "no city".
                CitiesDbManager.getInstance(context)
                        .saveCitiesByProvince(0, "请选择", provinceId);
                for (CityItem item : cities) {
                    CitiesDbManager.getInstance(context)
                            .saveCitiesByProvince(item.getId(), item.getCityName(), provinceId);
                }

                // Results for a province that is no longer selected are still cached but not
                // shown, so a slow response cannot overwrite the current city spinner.
                if (provinceId != AddWithdrawWayActivity.this.provinceId) {
                    return;
                }
                List<CityItem> cities2 = CitiesDbManager.getInstance(context).getCityList(provinceId);
                showCityList(cities2);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    // Only code -1 gets a fallback: a placeholder-only list is cached, and shown if
                    // this province is still selected. Other errors then clear the city spinner.
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        CitiesDbManager.getInstance(context)
                                .saveCitiesByProvince(0, "请选择", provinceId);

                        if (provinceId == AddWithdrawWayActivity.this.provinceId) {
                            List<CityItem> cities = CitiesDbManager.getInstance(context).getCityList(provinceId);
                            showCityList(cities);
                        }
                        return;
                    }
                }
                // An empty adapter leaves no item for the city listener to report, so city is
                // reset here directly.
                if (provinceId == AddWithdrawWayActivity.this.provinceId) {
                    showCityList(new ArrayList<CityItem>());
                    city = "";
                }
            }
        }, this);
        cityApi.setProvinceId(provinceId);
        HttpManager.getInstance().doHttpDeal(cityApi);
    }

    private void showCityList(final List<CityItem> cities) {
        // Unlike provinces, no extra slot is added; the cached id-0 row serves as the placeholder.
        // cityPosition falls back to 0 when cityId matches no row.
        final String[] cityNames = new String[cities.size()];
        int cityPosition = 0;
        for (int i = 0; i < cities.size(); i++) {
            cityNames[i] = cities.get(i).getCityName();
            if (cityId == cities.get(i).getId()) {
                cityPosition = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_left_text_b3, cityNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankCity.setAdapter(adapter);
        bankCity.setSelection(cityPosition);
        bankCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The id is looked up again by the displayed name rather than taken from the list
                // item.
                cityId = CitiesDbManager.getInstance(context)
                        .getCityId(cityNames[position]);
                // A row with id 0 is the placeholder, so it records an empty city name.
                city = cities.get(position).getId() == 0 ? "" : cityNames[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. Bank mode needs
     * a bank name, a card number matching WDApplication.PRICE_REG and a branch; Alipay needs only
     * a non-empty account. Province and city are never required.
     */
    private boolean validateInput() {

        if (withdrawWay.equals("bank")) {
            if (bankName.getText().toString().length() == 0) {
                SCToastUtil.showToast(this, "请选择开户银行");
                return false;
            }
            if (!bankNumber.getText().toString().matches(WDApplication.PRICE_REG)) {
                SCToastUtil.showToast(this, "请输入19位银行借记卡卡号或者16位信用卡卡号或者21位企业银行卡号");
                return false;
            }
            if (bankAddr.getText().toString().length() == 0) {
                SCToastUtil.showToast(this, "请输入开户网点");
                return false;
            }
        } else {
            if (alipayAccoount.getText().toString().length() == 0) {
                SCToastUtil.showToast(this, "请输入支付宝账号");
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.add_bank_name_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (!validateInput())
                    return;

                // The local bankAddr shadows the bankAddr field, so the EditText is reached
                // through this.bankAddr.
                String bank, bankAddr, bankNum;
                if (withdrawWay.equals("bank")) {
                    bank = bankName.getText().toString();
                    // The three parts are joined with no separator. Example: province "P", city
                    // "C" and branch "B" give "PCB"; with placeholders selected, only "B" is sent.
                    bankAddr = province + city + this.bankAddr.getText().toString();
                    bankNum = bankNumber.getText().toString();
                } else {
                    bank = "支付宝";
                    bankAddr = "";
                    bankNum = alipayAccoount.getText().toString();
                }

                // On success, a toast is shown and the activity finishes. Nothing here resets the
                // form if the request fails.
                AddBankApi addBankApi = new AddBankApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context, "添加成功 ");
                        finish();
                    }
                }, this);
                // userId and sessionId are the activity's inherited fields. The holder name is
                // re-read from preferences, not from the realName or alipayName views.
                addBankApi.setUserId(userId);
                addBankApi.setSessionId(sessionId);
                addBankApi.setBank(bank);
                addBankApi.setBankAdrr(bankAddr);
                addBankApi.setAcount(bankNum);
                addBankApi.setUserName(PreferenceUtil.readStringValue(context, "realName"));
                HttpManager.getInstance().doHttpDeal(addBankApi);
                break;
            case R.id.add_bank_name_linear:
                // BankListPW receives the bankName view; validateInput later requires that view to
                // hold text before submission.
                new BankListPW(this, bankName);
                break;
        }
    }
}
