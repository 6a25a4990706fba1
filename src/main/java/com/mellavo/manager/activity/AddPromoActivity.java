/*
 * Screen for creating or editing a rebate promotion on one product; a BackPromotion extra switches
 * it into edit mode and pre-fills amount, dates and product. Dates come from two date pickers that
 * share the year, month and day fields. A product is chosen by first checking, through a type-list
 * request, that categories exist, then launching SelectProductActivity, whose result fills the
 * product card. On confirm, validateInput gates either a save or an update request, and either
 * success sets result 1 and finishes.
 */
package com.mellavo.manager.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.BackPromotion;
import com.mellavo.manager.http.entry.ProductItem;
import com.mellavo.manager.http.entry.ProductType;
import com.mellavo.manager.http.entry.api.GetTypeListApi;
import com.mellavo.manager.http.entry.api.ProBackSaveApi;
import com.mellavo.manager.http.entry.api.ProBackUpdateApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 添加返利商品
 */
public class AddPromoActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.back_money)
    EditText backMoney;
    @Bind(R.id.start_date)
    TextView startDate;
    @Bind(R.id.end_date)
    TextView endDate;

    @Bind(R.id.product_logo)
    ImageView productLogo;
    @Bind(R.id.product_name)
    TextView productName;
    @Bind(R.id.product_price)
    TextView productPrice;
    @Bind(R.id.product_count)
    TextView productCount;
    @Bind(R.id.select_product_relative)
    RelativeLayout selectProRelative;
    @Bind(R.id.fail_text)
    TextView failText;
    @Bind(R.id.sure)
    TextView sure;

    /**
     * Seed for both date pickers. The month is zero-based as Calendar returns it, and every pick
     * overwrites all three fields, so the next dialog opens on the last chosen date.
     */
    private int year;

    private int month;

    private int day;

    /**
     * Product the promotion applies to. It is filled from backPromotion in edit mode or from the
     * picker result, and it must be non-null to pass validateInput.
     */
    private ProductItem productItem;

    /**
     * Non-null only when opened for editing; it decides the title and button text, and whether
     * confirm saves or updates.
     */
    private BackPromotion backPromotion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_promo_add);
        ButterKnife.bind(this);

        title.setText("添加返利商品");

        backPromotion = (BackPromotion) getIntent().getSerializableExtra("backPromotion");

        // Gives a numeric keyboard with a decimal point; the two-decimal limit itself is checked
        // later against PRICE_REG.
        backMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Seeds the pickers with today, so the first dialog opens on the current date.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);

        if (backPromotion != null) {
            title.setText("修改返利商品");
            sure.setText("重新提交");

            backMoney.setText(String.format("%.2f", backPromotion.getBackMoney()));
            startDate.setText(backPromotion.getStartDate());
            endDate.setText(backPromotion.getEndDate());
            // The remark is shown only when getIsCheck() returns 2; otherwise failText keeps the
            // visibility set by its layout.
            if (backPromotion.getIsCheck() == 2) {
                failText.setVisibility(View.VISIBLE);
                failText.setText(backPromotion.getRemark());
            }

            selectProRelative.setVisibility(View.VISIBLE);
            productItem = backPromotion.getProduct();
            // Makes the logo square, each side a fixed fraction of W. This sizing happens only
            // here in edit mode, not when a product is picked later.
            ViewGroup.LayoutParams layoutParams = productLogo.getLayoutParams();
            layoutParams.height = (int) (W * 0.24074074074f);
            layoutParams.width = (int) (W * 0.24074074074f);
            productLogo.setLayoutParams(layoutParams);
            // Before Glide loads the image, the YM0000 segment of the URL is replaced by 430X430;
            // ic_empty shows while loading and on error.
            Glide.with(this).load(productItem.getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productLogo);
            productName.setText(productItem.getName());
            productPrice.setText(String.format("%.2f", productItem.getPrice()));
            productCount.setText("库存：" + productItem.getCount());
        }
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on any request whose result code is 1, ignoring requestCode. It takes the chosen
        // ProductItem from the returned intent and replaces any product shown before.
        if (resultCode == 1) {
            selectProRelative.setVisibility(View.VISIBLE);

            productItem = (ProductItem) data.getSerializableExtra("productItem");
            Glide.with(this).load(productItem.getImage().replace("YM0000", "430X430")).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(productLogo);
            productName.setText(productItem.getName());
            productPrice.setText(String.format("%.2f", productItem.getPrice()));
            productCount.setText("库存：" + productItem.getCount());
        }
    }

    @OnClick({R.id.header_back, R.id.start_date, R.id.end_date, R.id.select_product, R.id.sure})
    public void onViewClicked(View view) {
        // Single handler for the five views wired by the binder, dispatched on view id.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.start_date:
                // A start pick also overwrites the shared year, month and day, so the end-date
                // dialog then opens on that date.
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        year = y;
                        month = m;
                        day = d;

                        // DatePicker months start at 0, so one is added for display. A month below
                        // 9 is a displayed month of 1 to 9 and gets a leading zero: m 2 gives
                        // "03", m 10 gives "11", and day 5 gives "05".
                        String m2 = month + 1 + "";
                        String d2 = day + "";

                        if (month < 9) {
                            m2 = "0" + (month + 1);
                        }
                        if (day < 10) {
                            d2 = "0" + day;
                        }

                        startDate.setText(year + "-" + m2 + "-" + d2);

                    }
                }, year, month, day);
                dialog.show();

                break;
            case R.id.end_date:
                // Works like the start picker but writes to endDate; it shares and overwrites the
                // same date fields.
                DatePickerDialog dialog2 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                        year = y;
                        month = m;
                        day = d;

                        String m2 = month + 1 + "";
                        String d2 = day + "";

                        if (month < 9) {
                            m2 = "0" + (month + 1);
                        }
                        if (day < 10) {
                            d2 = "0" + day;
                        }

                        endDate.setText(year + "-" + m2 + "-" + d2);
                    }
                }, year, month, day);

                dialog2.show();
                break;
            case R.id.select_product:

                // First requests the shop's product type list. Only a non-empty list opens
                // SelectProductActivity with request code 1, and its result is handled in
                // onActivityResult.
                GetTypeListApi typeListApi = new GetTypeListApi(new HttpOnNextListener<List<ProductType>>() {
                    @Override
                    public void onNext(List<ProductType> list) {

                        if (list.size() > 0) {
                            startActivityForResult(new Intent(context, SelectProductActivity.class), 1);
                        } else {
                            // With no categories, a popup anchored on the title prompts the user
                            // to add categories and products instead of opening the picker.
                            new TextViewPW(AddPromoActivity.this, title, "添加商品分类", "请添加商品分类和商品", null);
                        }

                    }
                }, this);
                typeListApi.setShopId(shopId);
                typeListApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(typeListApi);

                break;
            case R.id.sure:
                // Stops on the first failed check; validateInput has already shown the reason.
                if (!validateInput()) {
                    return;
                }

                if (backPromotion == null) {
                    saveBackPromo();
                } else {
                    updateBackPromo();
                }

                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. The amount must
     * be present and match PRICE_REG, and both dates must be present. getLongFromString of today
     * must not exceed that of start, nor start exceed end, and a product must be chosen. Equal
     * values pass, so a start date equal to today, or to the end date, is accepted.
     */
    private boolean validateInput() {
        if (backMoney.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请输入返利金额！");
            return false;
        }

        if (!backMoney.getText().toString().matches(WDApplication.PRICE_REG)) {
            SCToastUtil.showToast(context, "返利金额精确到小数点后2位");
            return false;
        }

        if (startDate.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请输入开始时间！");
            return false;
        }
        if (endDate.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请输入结束时间！");
            return false;
        }
        if (getLongFromString(getToday()) > getLongFromString(startDate.getText().toString())){
            SCToastUtil.showToast(this, "请正确选择返利活动开始日期");
            return false;
        }
        if (getLongFromString(startDate.getText().toString()) > getLongFromString(endDate.getText().toString())){
            SCToastUtil.showToast(this, "请正确选择返利活动结束日期");
            return false;
        }
        if (productItem == null) {
            SCToastUtil.showToast(context, "请选择商品！");
            return false;
        }

        return true;
    }

    /**
     * 新建返利商品
     */
    private void saveBackPromo() {
        // Sends session, shop, the raw amount and date text, and the selected product's id. On
        // success it toasts, sets result 1 for the caller and closes.
        ProBackSaveApi backSaveApi = new ProBackSaveApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "申请重新提交，请耐心等待审核！");
                setResult(1);
                finish();
            }
        }, this);
        backSaveApi.setSessionId(sessionId);
        backSaveApi.setShopId(shopId);
        backSaveApi.setBackMoney(backMoney.getText().toString());
        backSaveApi.setStartDate(startDate.getText().toString());
        backSaveApi.setEndDate(endDate.getText().toString());
        backSaveApi.setProductId(productItem.getId());

        HttpManager.getInstance().doHttpDeal(backSaveApi);
    }

    /**
     * 修改返利商品
     */
    private void updateBackPromo() {
        // Identifies the record by backPromotion's id and sends the amount and dates; productItem
        // is not part of this request.
        ProBackUpdateApi updateApi = new ProBackUpdateApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "申请重新提交，请耐心等待审核！");
                // Result code 1 is set before finish, so the opening screen receives it.
                setResult(1);
                finish();
            }
        }, this);
        updateApi.setSessionId(sessionId);
        updateApi.setId(backPromotion.getId());
        updateApi.setBackMoney(backMoney.getText().toString());
        updateApi.setStartDate(startDate.getText().toString());
        updateApi.setEndDate(endDate.getText().toString());

        HttpManager.getInstance().doHttpDeal(updateApi);
    }
}
