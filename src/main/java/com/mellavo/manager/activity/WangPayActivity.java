/*
 * Hosts a three-tab form for operator details, shop details and receiving account, each a fragment
 * in a ViewPager with a TabLayout. Image results that reach onActivityResult go to the fragment
 * chosen by request code. Submit collects a Bundle from each fragment and copies its values into
 * an ApplyOpenPayApi. It sends the request through HttpWFManager, then shows a toast and closes
 * once the response arrives. The header's right button opens a contact web page.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.fragment.GatheringAccountFragment;
import com.mellavo.manager.fragment.OperatorFragment;
import com.mellavo.manager.fragment.ShopInfoFragment;
import com.mellavo.manager.http.HttpWFManager;
import com.mellavo.manager.http.entry.api.ApplyOpenPayApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class WangPayActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.recycler_tab_layout)
    TabLayout recyclerTabLayout;
    @Bind(R.id.container)
    ViewPager container;

    private FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Each fragment is created once in onCreate, or taken back from the fragment manager after
     * recreation, and kept here. The adapter returns these same instances, so Submit and
     * onActivityResult reach the fragments that are on screen.
     */
    private OperatorFragment mOperatorFrag;
    private ShopInfoFragment mShopInfoFrag;
    private GatheringAccountFragment mGatheringAccountFrag;

    /**
     * Paired with onPause so the analytics agent can time this activity's sessions.
     */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wang_pay);
        ButterKnife.bind(this);

        title.setText("完善店铺信息");
        right.setText("联系客服");

        // The instanceof test is false for null, so on a first start each slot gets a new
        // fragment; a fragment found under the tag but of another type is also replaced by a new
        // one.
        Fragment restored = findPagerFragment(0);
        mOperatorFrag = restored instanceof OperatorFragment
                ? (OperatorFragment) restored : new OperatorFragment();
        restored = findPagerFragment(1);
        mShopInfoFrag = restored instanceof ShopInfoFragment
                ? (ShopInfoFragment) restored : new ShopInfoFragment();
        restored = findPagerFragment(2);
        mGatheringAccountFrag = restored instanceof GatheringAccountFragment
                ? (GatheringAccountFragment) restored : new GatheringAccountFragment();
        // Restored fragments are not passed through getItem, so they get the ViewPager here.
        mOperatorFrag.setContainer(container);
        mShopInfoFrag.setContainer(container);

        // getItem runs only for positions that have no fragment in the manager yet, so it hands
        // out the held instances rather than creating new ones. The pager asks only for positions
        // 0 to 2, since getCount is 3.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        // Only the operator and shop tabs are given the ViewPager; the account tab
                        // is returned as is.
                        mOperatorFrag.setContainer(container);
                        return mOperatorFrag;
                    case 1:
                        mShopInfoFrag.setContainer(container);
                        return mShopInfoFrag;
                    case 2:
                        return mGatheringAccountFrag;
                }
                return new Fragment();
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "经营者信息";
                    case 1:
                        return "商户资料";
                    case 2:
                        return "收款账户";
                }
                return "";
            }
        };
        // Called after setAdapter, so the tab layout builds its three tabs from getPageTitle right
        // away.
        container.setAdapter(fragmentPagerAdapter);
        recyclerTabLayout.setupWithViewPager(container);
    }

    /**
     * Builds the tag FragmentPagerAdapter gives the fragment at position, android:switcher:<pager
     * id>:<position>, and looks it up; it returns null when no such fragment exists, and container
     * must already be bound.
     */
    private Fragment findPagerFragment(int position) {
        return getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + container.getId() + ":" + position);
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // WebActivity receives its heading and page address through the webTitle and
                // webUrl extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "咨询联系");
                intent.putExtra("webUrl", "http://support.example/mobile/lx.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks each tab for its Bundle in the order operator, shop, account. The first null return
     * ends the method with no request sent, and the later tabs are not asked.
     */
    public void Submit(View view) {
        //经营者信息
        Bundle operatorBundle = mOperatorFrag.getBundle();
        if (operatorBundle == null) return;
        //商户资料
        Bundle shopInfoBundle = mShopInfoFrag.getBundle();
        if (shopInfoBundle == null) return;
        //收款账户
        Bundle gatheringBundle = mGatheringAccountFrag.getBundle();
        if (gatheringBundle == null) return;

        // The response object is ignored; reaching onNext is treated as success, which shows a
        // toast and closes the form.
        ApplyOpenPayApi openPayApi = new ApplyOpenPayApi(
                new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(WangPayActivity.this, "提交成功");
                        finish();
                    }
                }, this
        );

        //经营者信息
        openPayApi.setIdFrontImage(operatorBundle.getString("extra_font_url"));
        // Bundle.getString returns null for a key the fragment did not put, and that null goes to
        // the setter unchanged.
        openPayApi.setIdBackImage(operatorBundle.getString("extra_back_url"));
        openPayApi.setIdPersonalImage(operatorBundle.getString("extra_hand_url"));
        //商户资料
        openPayApi.setBusinessLicenceImage(shopInfoBundle.getString("extra_license"));
        openPayApi.setShopSignImage(shopInfoBundle.getString("extra_shop_image"));
        // Condition and attach images are each read from the shop tab as one string, not as a
        // list.
        openPayApi.setShopConditionImages(shopInfoBundle.getString("extra_images"));
        openPayApi.setAttachImages(shopInfoBundle.getString("extra_attach_images"));
        //收款账户
        openPayApi.setAlipayAccount(gatheringBundle.getString("extra_alipay_account"));
        openPayApi.setContactEmail(gatheringBundle.getString("extra_contact_email"));
        openPayApi.setBankName(gatheringBundle.getString("extra_bank_name"));
        openPayApi.setBankAccountName(gatheringBundle.getString("extra_bank_account_name"));
        openPayApi.setBankAccountNo(gatheringBundle.getString("extra_bank_account_no"));
        openPayApi.setBankLocation(gatheringBundle.getString("extra_bank_location"));
        openPayApi.setAlipayPersonName(gatheringBundle.getString("extra_alipay_name"));
        openPayApi.setBusinessSimpleName(gatheringBundle.getString("extra_business_simple_name"));
        openPayApi.setContactPersonName(gatheringBundle.getString("extra_contact_person_name"));
        openPayApi.setContactPhoneNum(gatheringBundle.getString("extra_contact_phone_num"));

        openPayApi.setBankFontImage(gatheringBundle.getString("extra_bank_font_image"));
        // getInt yields 0 when the key is absent from the account bundle.
        openPayApi.setApplyOrderType(gatheringBundle.getInt("extra_apply_order_typ"));


        // The apply mark and promoter id are always sent as empty strings.
        openPayApi.setApplyMark("");
        openPayApi.setPromoterUserId("");

        HttpWFManager.getInstance().doHttpDeal(openPayApi);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode 1 carries a single path in imagePath, and resultCode 2 carries a list in
        // imagePaths. Any other result code, such as a cancel, changes nothing. Request codes 1000
        // to 1004 pick the target tab.
        if (resultCode == 1) { // one

            String imagePath = data.getStringExtra("imagePath");

            // 身份证正面
            if (requestCode == 1000) {

                mOperatorFrag.setImage(imagePath);

            } else if (requestCode == 1001) { //营业执照

                // Codes 1001, 1002 and 1003 all call the same setImage on the shop tab with one
                // path.
                mShopInfoFrag.setImage(imagePath);

            } else if (requestCode == 1002) { //门店图片

                mShopInfoFrag.setImage(imagePath);

            } else if (requestCode == 1003) { //补充资料

                mShopInfoFrag.setImage(imagePath);

            } else if (requestCode == 1004) { //银行卡正面

                mGatheringAccountFrag.setImage(imagePath);

            }

        } else if (resultCode == 2) { // more

            ArrayList<String> imagePaths = data.getStringArrayListExtra("imagePaths");

            // An empty list does nothing. Single-image slots take only the first path: three paths
            // for code 1000 set just the first. Codes 1002 and 1003 pass the whole list.
            if (imagePaths.size() > 0) {

                // 身份证正面
                if (requestCode == 1000) {

                    mOperatorFrag.setImage(imagePaths.get(0));

                } else if (requestCode == 1001) { //营业执照

                    mShopInfoFrag.setImage(imagePaths.get(0));

                } else if (requestCode == 1002) { //门店图片

                    mShopInfoFrag.setConditionImages(imagePaths);

                } else if (requestCode == 1003) { //补充资料

                    mShopInfoFrag.setAttachImages(imagePaths);

                } else if (requestCode == 1004) { //银行卡正面

                    mGatheringAccountFrag.setImage(imagePaths.get(0));

                }
            }
        }
    }
}
