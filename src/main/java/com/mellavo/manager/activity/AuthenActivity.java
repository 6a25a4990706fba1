/*
 * Shows the shop's verification state and lets the owner apply, reapply or view the shop grade.
 * onCreate reads a ShopRank from the intent and makes at most one status panel visible: the apply
 * panel when there is no rank, otherwise the panel for its isChecked value of 0, 1 or 2. onResume
 * acts only for a verified rank: it reads the grade from the local database and reveals badge
 * images, so the badges refresh each time the screen returns to the front. The apply and reapply
 * buttons open AuthenInfoSetActivity with request code 100, and onActivityResult closes this
 * screen when that returns 1 or 2.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.http.entry.ShopRank;
import com.umeng.analytics.MobclickAgent;

public class AuthenActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;

    @Bind(R.id.authen_checked_null_linear)
    LinearLayout checkNull;

    @Bind(R.id.authen_checked_0)
    LinearLayout checkIng;

    @Bind(R.id.authen_checked_1)
    LinearLayout checkSuccess;

    @Bind(R.id.authen_checked_2)
    LinearLayout checkFail;

    @Bind(R.id.authen_real_name)
    TextView realName;

    @Bind(R.id.authen_identity_number)
    TextView identityNumber;

    @Bind(R.id.company_relative)
    RelativeLayout companyRelative;

    @Bind(R.id.anthen_company)
    TextView company;

    @Bind(R.id.fail_resonse)
    TextView failResonse;

    private ShopRank shopRank;

    @Bind(R.id.authen_sincerity)
    ImageView authenSincerity;

    @Bind(R.id.authen_crown)
    ImageView authenCrown;

    @Bind(R.id.authen_real_pro)
    ImageView authenRealPro;

    @Bind(R.id.authen_first)
    ImageView authenFirst;

    /**
     * Shop grade from the database; only the values 2 and 3 change the display.
     */
    private int grade = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_authen);
        ButterKnife.bind(this);

        title.setText("店铺认证");

        shopRank = (ShopRank) getIntent().getSerializableExtra("shopRank");

        if (shopRank == null){//显示我要认证
            checkNull.setVisibility(View.VISIBLE);
        } else {
            // Any isChecked value other than 0, 1 or 2 leaves every status panel hidden.
            switch (shopRank.getIsChecked()){
                case 0://审核中...
                    checkIng.setVisibility(View.VISIBLE);
                    break;
                case 1://已经认证
                    checkSuccess.setVisibility(View.VISIBLE);
                    realName.setText(shopRank.getRealName());
                    identityNumber.setText(shopRank.getIdentityNum());
                    // getCompany must be non-null here; an empty string keeps the company row
                    // hidden.
                    if (!shopRank.getCompany().equals("")){
                        companyRelative.setVisibility(View.VISIBLE);
                        company.setText(shopRank.getCompany());
                    }
                    break;
                case 2://认证失败

                    //认证失败原因
                    checkFail.setVisibility(View.VISIBLE);
                    failResonse.setText(shopRank.getMark());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shopRank != null && shopRank.getIsChecked() == 1){//认证通过
            // Read on each resume, so a grade changed elsewhere shows when the user comes back.
            // Grade 2 shows one badge, grade 3 shows all four, and any other grade shows none.
            grade = ShopDbManager.getInstance(context).getGrade(shopId);
            if (grade == 2){
                authenSincerity.setVisibility(View.VISIBLE);
            } else if (grade == 3){
                authenSincerity.setVisibility(View.VISIBLE);
                authenCrown.setVisibility(View.VISIBLE);
                authenRealPro.setVisibility(View.VISIBLE);
                authenFirst.setVisibility(View.VISIBLE);
            }
        }

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 is passed on to this screen's caller before closing, and result 2 closes
        // without setting a result. Any other code keeps the screen open.
        if (requestCode == 100){
            if (resultCode == 1){
                setResult(1);
                finish();
            } else if (resultCode == 2){
                finish();
            }
        }
    }

    @OnClick({R.id.header_back, R.id.agree, R.id.checked_0_back, R.id.medal_relative,
            R.id.checked_1_back, R.id.checked_2_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.agree:
                startActivityForResult(new Intent(context,AuthenInfoSetActivity.class),100);
                break;
            case R.id.checked_0_back:
                finish();
                break;
            case R.id.medal_relative:

                startActivity(new Intent(context, ShopGradeActivity.class));
                break;
            case R.id.checked_1_back:
                finish();
                break;
            case R.id.checked_2_back:
                Intent intent = new Intent(context,AuthenInfoSetActivity.class);
                // Reapplying after a failure passes the current record along, whereas the agree
                // button starts the same form with no extra.
                intent.putExtra("shopRank",shopRank);
                startActivityForResult(intent,100);
                break;
        }
    }
}
