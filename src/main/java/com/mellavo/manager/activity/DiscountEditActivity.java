/*
 * Screen for creating a new discount or editing an existing one, chosen by whether a Discount
 * arrived in the launching intent. onCreate fills the form in edit mode and seeds the shared year,
 * month and day fields with today's date. The two date views open pickers that write zero-padded
 * year-MM-dd text. Submit validates the form, then sends either an add request carrying the shop's
 * id and name or an update request keyed by the discount's id. Either request, on success, ends
 * the screen with result code 1.
 */
package com.mellavo.manager.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Discount;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.api.AddSpreadApi;
import com.mellavo.manager.http.entry.api.UpdateSpreadApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DiscountEditActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.start_date)
    TextView startDate;
    @Bind(R.id.end_date)
    TextView endDate;
    @Bind(R.id.discount_content)
    EditText content;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Null means add mode; non-null means edit mode, and its id is what updateDiscount sends.
     */
    private Discount discount;
    private ShopInfo shopInfo;

    /**
     * Date the next picker opens at. Both pickers read and overwrite these, so the end picker
     * opens at whatever date was last picked for either field; month is zero-based, as Calendar
     * and DatePicker use it.
     */
    private int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_discount_edit);
        ButterKnife.bind(this);

        discount = (Discount) getIntent().getSerializableExtra("discount");
        shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);

        if (discount == null) {
            title.setText("添加优惠信息");
        } else {
            title.setText("更新优惠信息");
            submit.setText("更    新");
            startDate.setText(discount.getStartDate());
            endDate.setText(discount.getEndDate());
            content.setText(discount.getContent());
            // Puts the cursor after the existing text rather than at its start.
            content.setSelection(discount.getContent().length());
        }

        // Seeds the pickers with today's date, even in edit mode where the text fields already
        // show the discount's own dates.
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(new Date());
        year = c.get(Calendar.YEAR); //获取年份
        month = c.get(Calendar.MONTH); //获取月份
        day = c.get(Calendar.DATE); //获取日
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

    private void addDiscount() {
        AddSpreadApi api = new AddSpreadApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "发布成功");
                // Result code 1 is set only after a successful request; leaving through the back
                // header finishes without setting a result.
                DiscountEditActivity.this.setResult(1);
                DiscountEditActivity.this.finish();
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // shopInfo is read once in onCreate from the local shop database; an add request needs the
        // shop's name as well as its id.
        api.setShopName(shopInfo.getName());
        api.setStartDate(startDate.getText().toString());
        api.setEndDate(endDate.getText().toString());
        api.setContent(content.getText().toString());

        HttpManager.getInstance().doHttpDeal(api);
    }

    private void updateDiscount() {
        UpdateSpreadApi api = new UpdateSpreadApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "编辑成功");
                DiscountEditActivity.this.setResult(1);
                DiscountEditActivity.this.finish();
            }
        }, this);

        // An update is keyed by the discount's id and sends neither shop id nor shop name.
        api.setId(discount.getId());
        api.setSessionId(sessionId);
        api.setStartDate(startDate.getText().toString());
        api.setEndDate(endDate.getText().toString());
        api.setContent(content.getText().toString());

        HttpManager.getInstance().doHttpDeal(api);
    }

    @OnClick({R.id.header_back, R.id.start_date, R.id.end_date, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.start_date:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        DiscountEditActivity.this.year = year;
                        DiscountEditActivity.this.month = monthOfYear;
                        DiscountEditActivity.this.day = dayOfMonth;

                        // monthOfYear is zero-based, so it is shifted by one for display, and the
                        // check against 9 pads exactly the displayed months 1 to 9. For example
                        // monthOfYear 2 and dayOfMonth 5 produce the text year-03-05.
                        String month = "" + (DiscountEditActivity.this.month + 1);
                        String day = "" + DiscountEditActivity.this.day;

                        if (DiscountEditActivity.this.month < 9) {
                            month = "0" + (DiscountEditActivity.this.month + 1);
                        }
                        if (DiscountEditActivity.this.day < 10) {
                            day = "0" + DiscountEditActivity.this.day;
                        }

                        startDate.setText(DiscountEditActivity.this.year + "-" + month + "-" + day);
                    }
                }, year, month, day).show();
                break;
            case R.id.end_date:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        DiscountEditActivity.this.year = year;
                        DiscountEditActivity.this.month = monthOfYear;
                        DiscountEditActivity.this.day = dayOfMonth;

                        // Same padding as the start picker; only the target view differs.
                        String month = "" + (DiscountEditActivity.this.month + 1);
                        String day = "" + DiscountEditActivity.this.day;

                        if (DiscountEditActivity.this.month < 9) {
                            month = "0" + (DiscountEditActivity.this.month + 1);
                        }
                        if (DiscountEditActivity.this.day < 10) {
                            day = "0" + DiscountEditActivity.this.day;
                        }

                        endDate.setText(DiscountEditActivity.this.year + "-" + month + "-" + day);
                    }
                }, year, month, day).show();
                break;
            case R.id.submit:
                // Checks run in this order and stop at the first failure, each with its own toast.
                // Nothing is sent until both dates are picked, the start is strictly before the
                // end and the content is non-empty.
                if (startDate.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请选择开始时间");
                    return;
                }
                if (endDate.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请选择结束时间");
                    return;
                }
                // The two dates are compared through the values getLongFromString returns, so
                // equal dates are rejected as well as a start after the end.
                if (getLongFromString(startDate.getText().toString()) >= getLongFromString(endDate.getText().toString())) {
                    SCToastUtil.showToast(context, "请正确选择优惠活动结束日期");
                    return;
                }
                if (content.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请填写优惠信息");
                    return;
                }
                // Add or update is decided by whether a discount was passed in, not by anything on
                // the form.
                if (discount == null) {
                    addDiscount();
                } else {
                    updateDiscount();
                }
                break;
        }
    }
}
