/*
 * Screen for publishing a red packet: the user enters a title, face value, minimum spend, expiry
 * date and description, and picks a quantity from a spinner. onCreate binds the views, gives both
 * amount fields a decimal keyboard and seeds the date picker with today's date. Clicks arrive in
 * onViewClicked, where the date view opens a picker that writes a year-month-day string into the
 * date field. The confirm button runs validateInput, then fills a CashDollSaveApi with the shop
 * and session ids plus the form text and sends it through HttpManager. On success the screen sets
 * result code 1 and closes.
 */
package com.mellavo.manager.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.api.CashDollSaveApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//发布红包
public class AddCashDollActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.cash_doll_title)
    EditText cashDollTitle;
    @Bind(R.id.cash_doll_value)
    EditText cashDollValue;//面额
    @Bind(R.id.cash_doll_min_pay)
    EditText cashDollMinPay;//最小使用金额
    @Bind(R.id.cash_doll_count)
    Spinner cashDollCount;
    @Bind(R.id.cash_doll_date)
    TextView cashDollDate;
    @Bind(R.id.cash_doll_intro)
    EditText cashDollIntro;
    //日期选择
    private int year, month, day;
    /**
     * Quantities offered by the spinner; the chosen entry is posted as text, so changing an entry
     * here changes both the list and the value sent.
     */
    private String[] counts = {"25", "50", "75", "100"};
    /**
     * Spinner position, kept in step with counts by onItemSelected; it starts at 0, so an
     * untouched spinner sends "25".
     */
    private int selectIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rubber_add);
        ButterKnife.bind(this);
        title.setText("发布红包");
        cashDollValue.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
        cashDollMinPay.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
        // Today's date seeds year, month and day, which the date picker shows when it first opens;
        // month stays zero-based, as Calendar returns it.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(new Date());
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_left_text_b3, counts);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cashDollCount.setAdapter(spinnerAdapter);
        cashDollCount.setSelection(selectIndex);
        cashDollCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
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

    /**
     * Checks the fields from top to bottom and stops at the first failure, showing one toast for
     * it. The order matters: the numeric comparison below runs only after both amounts are
     * non-empty and match WDApplication.PRICE_REG.
     */
    private boolean validateInput() {
        if (cashDollTitle.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入标题");
            return false;
        }
        if (cashDollValue.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入面额");
            return false;
        }
        if (!cashDollValue.getText().toString().matches(WDApplication.PRICE_REG)) {
            SCToastUtil.showToast(context, "面额精确到小数点后2位");
            return false;
        }
        if (cashDollMinPay.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入限额");
            return false;
        }
        if (!cashDollMinPay.getText().toString().matches(WDApplication.PRICE_REG)) {
            SCToastUtil.showToast(context, "限额精确到小数点后2位");
            return false;
        }
        //限额不能小于面额
        if (Double.valueOf(cashDollMinPay.getText().toString()) <= Double.valueOf(cashDollValue.getText().toString())) {
            // Reached when the minimum spend is less than or equal to the face value, so a value
            // of 10 with a minimum of 10 is rejected and a minimum of 10.01 passes.
            SCToastUtil.showToast(this, "限额不能小于面额");
            return false;
        }
        if (cashDollDate.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入期限");
            return false;
        }
        //期限不能早于今天
        if (getLongFromString(getToday()) > getLongFromString(cashDollDate.getText().toString())) {
            // Only a date whose value is below today's is refused; an equal value passes.
            SCToastUtil.showToast(this, "请选择正确的期限");
            return false;
        }
        if (cashDollIntro.getText().toString().length() == 0) {
            SCToastUtil.showToast(this, "请输入说明");
            return false;
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.sure, R.id.cash_doll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.cash_doll_date:
                //选择日期
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    //绑定监听器
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        //获取日历控件对应的年月日，并修改TextView显示的内容
                        year = y;
                        // Storing the picked values makes the next dialog reopen on the last
                        // chosen date instead of today.
                        month = m;
                        day = d;
                        String m1 = "" + (month + 1);
                        String d1 = "" + day;
                        // DatePicker months run from 0 to 11, so month is shifted up by one and
                        // padded while it is below 9. For example, m=2 and d=5 give "03" and "05",
                        // so the field shows the year followed by -03-05.
                        if (month < 9) m1 = "0" + (month + 1);
                        if (day < 10) d1 = "0" + day;
                        cashDollDate.setText(year + "-" + m1 + "-" + d1);

                    }
                }, year, month, day).show();
                break;
            case R.id.sure:
                //发布
                if (!validateInput()) return;
                // Only onNext is overridden, so this screen reacts only to a successful response.
                CashDollSaveApi api = new CashDollSaveApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context, "发布成功");
                        // Result code 1 tells the activity that started this screen that a packet
                        // was published.
                        setResult(1);
                        finish();
                    }
                }, this);
                api.setShopId(shopId);
                api.setSessionId(sessionId);
                api.setTitle(cashDollTitle.getText().toString());
                api.setValue(cashDollValue.getText().toString());
                api.setMiniPay(cashDollMinPay.getText().toString());
                // The quantity is read from counts by the stored spinner position rather than from
                // the spinner itself.
                api.setCountNum(counts[selectIndex]);
                api.setDueDate(cashDollDate.getText().toString());
                api.setIntroduce(cashDollIntro.getText().toString());
                // The amounts and the due date are sent as strings, exactly as typed or as the
                // picker formatted them.
                HttpManager.getInstance().doHttpDeal(api);
                break;
        }
    }
}
