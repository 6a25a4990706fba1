/*
 * Screen for publishing stamps: the user picks a face value from a fixed list, types a count and
 * picks a due date, and a publish tap validates these and sends them to the server. onCreate
 * prefills the due date with today. The year, month and day fields hold the last picked date, so
 * the date dialog reopens on it. All clicks go through onViewClicked, and publishStamp runs only
 * after every check there passes. A server success returns result code 1 to the caller and closes
 * the screen.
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
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.api.PublishStampApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.StringListPW;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 发布零元购卷
 */
public class FreeAddStampActivity extends BaseActivity {
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.stamp_value)
    TextView stampValue;
    @Bind(R.id.stamp_count)
    EditText stampCount;
    @Bind(R.id.stamp_due)
    TextView stampDue;

    /**
     * Month is zero-based, as Calendar gives it; the displayed text adds one.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Face values offered by the picker; the index it reports maps straight into this array.
     */
    private String[] values = {"1", "2", "3", "4", "5"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_free_add_stamp);
        ButterKnife.bind(this);

        title.setText("发布邮票");

        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(new Date());
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        // Pads month and day to two digits: month index 2 and day 5 become 03 and 05, while month
        // index 9 gives 10 with no padding.
        String smonth = month + 1 + "";
        String sday = day + "";
        if (month < 9) {
            smonth = "0" + (month + 1);
        }
        if (day < 10) {
            sday = "0" + day;
        }
        stampDue.setText(year + "-" + smonth + "-" + sday);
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

    private void publishStamp() {
        PublishStampApi api = new PublishStampApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // Result code 1 tells the caller that a stamp was published.
                setResult(1);
                finish();
            }
        }, this);

        api.setShopId(shopId);
        api.setSessionId(sessionId);
        // Fields are sent as the text currently shown, with no parsing here.
        api.setValue(stampValue.getText().toString());
        api.setDueDate(stampDue.getText().toString());
        api.setCountNum(stampCount.getText().toString());

        HttpManager.getInstance().doHttpDeal(api);
    }



    @OnClick({R.id.header_back, R.id.stamp_due, R.id.stamp_value, R.id.publish_stamp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.stamp_value:
                StringListPW stringListPW = new StringListPW(this, view, values, 0, new StringListPW.CallBack() {
                    @Override
                    public void back(int position, String data) {
                        stampValue.setText(values[position]);
                    }
                });
                break;
            case R.id.stamp_due:
                // The dialog opens on the stored date, and onDateSet overwrites it, so the next
                // opening starts from the new choice. It pads month and day the same way onCreate
                // does.
                DatePickerDialog datePickerDialog = new DatePickerDialog(FreeAddStampActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                        year = i;
                        month = i1;
                        day = i2;
                        String smonth = month + 1 + "";
                        String sday = day + "";
                        if (month < 9) {
                            smonth = "0" + (month + 1);
                        }
                        if (day < 10) {
                            sday = "0" + day;
                        }
                        stampDue.setText(year + "-" + smonth + "-" + sday);
                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
            case R.id.publish_stamp:
                // An empty count is rejected first, so the parse below never sees an empty string.
                if (stampCount.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请填写邮票数量");
                    return;
                } else {
                    try {
                        // Integer.valueOf throws for text beyond int range, such as 3000000000,
                        // and the catch turns that into the too-large toast; zero is refused by
                        // its own check.
                        if (Integer.valueOf(stampCount.getText().toString()) == 0) {
                            SCToastUtil.showToast(context, "邮票数量大于0");
                            return;
                        }
                    }catch (Exception e){
                        SCToastUtil.showToast(context, "邮票数量太大");
                        return;
                    }
                }
                if (stampDue.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请输入到期时间！");
                    return;
                }

                // Only a due value strictly below today's value is rejected, so equal values pass.
                long nowDate = getLongFromString(getToday());
                long dueDate = getLongFromString(stampDue.getText().toString());
                if (nowDate > dueDate){
                    SCToastUtil.showToast(context, "请选择正确的到期时间");
                    return;
                }
                // Reached only when every check above has passed.
                publishStamp();
                break;

        }
    }
}
