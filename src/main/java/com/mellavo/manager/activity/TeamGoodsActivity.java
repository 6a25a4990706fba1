/*
 * Shows one group-buy product and lets the shop turn its headcount team and rebate team on or off,
 * edit them, and submit the product for review. onCreate reads the product from the intent, starts
 * loading the stored rebate tiers into dbRebates, and calls init, which redraws every view from
 * teamGoods. Each server call that changes a team ends by refetching the product through
 * getTeamGoods, which replaces teamGoods and calls init again. isUpdate and updateTeam record what
 * changed, so that leaving by the back key or header back returns result 1 or 2. Edit pages opened
 * for result report back through onActivityResult.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.entry.TeamRebate;
import com.mellavo.manager.http.entry.api.CloseFixTeamApi;
import com.mellavo.manager.http.entry.api.CloseRebateTeamApi;
import com.mellavo.manager.http.entry.api.GetGoodsProductListApi;
import com.mellavo.manager.http.entry.api.GetTeamGoodsApi;
import com.mellavo.manager.http.entry.api.SaveFixedTeamApi;
import com.mellavo.manager.http.entry.api.SaveRebateInfoApi;
import com.mellavo.manager.http.entry.api.UpdateSubCheckApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼团发布 初始页面
 */

public class TeamGoodsActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.team_type)
    ImageView teamType;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.remind)
    TextView remind;
    @Bind(R.id.team_linear)
    LinearLayout teamLinear;
    @Bind(R.id.team_price)
    TextView teamPrice;
    @Bind(R.id.team_sum)
    TextView teamSum;
    @Bind(R.id.person_relative)
    RelativeLayout personRelative;
    @Bind(R.id.person_price)
    TextView personPrice;
    @Bind(R.id.common_team_exit)
    TextView commonTeamExit;
    @Bind(R.id.common_team_status)
    TextView commonTeamStatus;
    @Bind(R.id.common_team_select)
    ImageView commonTeamSelect;
    @Bind(R.id.rebate_team_exit)
    TextView rebateTeamExit;
    @Bind(R.id.rebate_team_status)
    TextView rebateTeamStatus;
    @Bind(R.id.rebate_team_select)
    ImageView rebateTeamSelect;

    /**
     * Read from the intent extra newGoods. Only the edit-again button checks it, choosing between
     * returning result 3 and showing the edit confirmation popup.
     */
    private int newGoods = 0;//0-非新建，1-新建
    /**
     * Must arrive as a non-null TeamGoods extra, because init, the click branches and every
     * request read from it. getTeamGoods and onActivityResult later replace it with a newer copy.
     */
    private TeamGoods teamGoods;//传递的团商品
    /**
     * Set after any successful save or edit. When true, leaving the page sets result 1.
     */
    private boolean isUpdate = false;//网络数据是否发生修改   false-未变动, true-已经更新

    /**
     * Rebate tiers already stored on the server, filled asynchronously by getGoodsProductList.
     * Until that answer arrives the list is empty, so the rebate toggle opens the edit page
     * instead of saving.
     */
    private List<TeamRebate> dbRebates = new ArrayList<>();//已存在的返利信息
    /**
     * Holds the last JSON built by saveRebateInfo and is only read inside that method.
     */
    private String productJson = "";

    /**
     * Set only by the close callbacks, and only while isUpdate is false; it is cleared wherever
     * isUpdate is set, so the two flags are never both true. A session that only closed teams
     * leaves with result 2, while one that saved or edited anything leaves with result 1.
     */
    private boolean updateTeam = false;//编辑团   开通可能会关闭团   所以这里要区分编辑和开通


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_goods);
        ButterKnife.bind(this);
        title.setText("拼团发布");
        // Defaults to 0, so a missing extra is treated as an existing product.
        newGoods = getIntent().getIntExtra("newGoods", 0);
        teamGoods = (TeamGoods) getIntent().getSerializableExtra("teamGoods");
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        // Width and height get the same value, giving a square of about one sixth of W; a W of
        // 1080 gives (int)180.00004 = 180.
        layoutParams.height = (int) (W * 0.1666667f);
        layoutParams.width = (int) (W * 0.1666667f);
        goodsImage.setLayoutParams(layoutParams);
        //读取已存在的返利团信息
        getGoodsProductList();
        // The rebate request has only been started at this point, so the first render does not
        // wait for dbRebates.
        init();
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

    //点击返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes here, after choosing a result from the two flags. With neither flag
        // set, no result is set and the caller sees RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isUpdate) setResult(1);
            if (updateTeam) setResult(2);
            finish();
            return true;

        }
        // Keys other than back are reported as not handled.
        return false;
    }

    /**
     * Redraws the page from teamGoods alone and is called again after every refetch. It first
     * resets each view to the no-team look and then applies the current flags; without that reset,
     * a team that was just closed would keep showing its price row. The image URL has its YM0000
     * token replaced by 430X430 before loading, and a URL without that token loads unchanged.
     * ic_empty shows while the image loads and if loading fails.
     */
    private void init() {
        //加载商品图片
        Glide.with(this).load(teamGoods.getImage().replace("YM0000", "430X430"))
                .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(goodsImage);
        goodsName.setText(teamGoods.getName());
        teamType.setVisibility(View.GONE);
        teamLinear.setVisibility(View.GONE);
        personRelative.setVisibility(View.GONE);
        remind.setVisibility(View.GONE);
        commonTeamSelect.setSelected(false);
        commonTeamSelect.setVisibility(View.VISIBLE);
        commonTeamExit.setVisibility(View.GONE);
        commonTeamStatus.setText("请添加人数团");
        rebateTeamSelect.setSelected(false);
        rebateTeamSelect.setVisibility(View.VISIBLE);
        rebateTeamExit.setVisibility(View.GONE);
        rebateTeamStatus.setText("请添加返利团");

        //设置 人数拼团的显示状态
        if (teamGoods.getFixedTeam() == 1) {
            // Both team blocks show the same product-wide status: -1 not yet submitted, 0 in
            // review, 1 approved, 2 rejected and needing resubmission. Any other value keeps the
            // prompt set above.
            switch (teamGoods.getStatus()) {
                case -1:
                    commonTeamStatus.setText("请提交审核");
                    break;
                case 0:
                    commonTeamStatus.setText("正在审核");
                    break;
                case 1:
                    commonTeamStatus.setText("审核通过");
                    break;
                case 2:
                    commonTeamStatus.setText("请重新提交审核");
                    break;
            }
        }

        //设置 返利拼团的显示状态
        if (teamGoods.getRebateTeam() == 1) {
            switch (teamGoods.getStatus()) {
                case -1:
                    rebateTeamStatus.setText("请提交审核");
                    break;
                case 0:
                    rebateTeamStatus.setText("正在审核");
                    break;
                case 1:
                    rebateTeamStatus.setText("审核通过");
                    break;
                case 2:
                    rebateTeamStatus.setText("请重新提交审核");
                    break;
            }
        }


        // Exactly one of the four flag combinations applies. The teamType badge appears only when
        // a single team is on, team_type_1 for headcount and team_type_2 for rebate. Prices use
        // two decimals, so 29.9 shows as ￥29.90, and a teamSum of 3 shows as 3人团.
        if (teamGoods.getFixedTeam() == 1 && teamGoods.getRebateTeam() == 0) {
            teamLinear.setVisibility(View.VISIBLE);
            teamPrice.setText(String.format("￥%.2f", teamGoods.getTeamPrice()));
            teamSum.setText(teamGoods.getTeamSum() + "人团");
            teamType.setBackgroundResource(R.drawable.team_type_1);
            teamType.setVisibility(View.VISIBLE);
            commonTeamSelect.setSelected(true);
            commonTeamExit.setVisibility(View.VISIBLE);
        } else if (teamGoods.getFixedTeam() == 0 && teamGoods.getRebateTeam() == 1) {
            personRelative.setVisibility(View.VISIBLE);
            teamType.setBackgroundResource(R.drawable.team_type_2);
            teamType.setVisibility(View.VISIBLE);
            personPrice.setText(String.format("￥%.2f", teamGoods.getPersonPrice()));
            rebateTeamSelect.setSelected(true);
            rebateTeamExit.setVisibility(View.VISIBLE);
        } else if (teamGoods.getFixedTeam() == 1 && teamGoods.getRebateTeam() == 1) {
            personRelative.setVisibility(View.VISIBLE);
            personPrice.setText(String.format("￥%.2f", teamGoods.getPersonPrice()));
            teamLinear.setVisibility(View.VISIBLE);
            teamPrice.setText(String.format("￥%.2f", teamGoods.getTeamPrice()));
            teamSum.setText(teamGoods.getTeamSum() + "人团");
            commonTeamSelect.setSelected(true);
            commonTeamExit.setVisibility(View.VISIBLE);
            rebateTeamSelect.setSelected(true);
            rebateTeamExit.setVisibility(View.VISIBLE);
        } else {//用户没有开通人数拼团和返利团
            // With no team on, both toggles are hidden, so a team can only be turned on through
            // the row layouts, which open the edit page.
            remind.setVisibility(View.VISIBLE);
            commonTeamSelect.setVisibility(View.GONE);
            rebateTeamSelect.setVisibility(View.GONE);
        }

    }


    /**
     * Single handler for every clickable view. Its branches read the current teamGoods flags, so
     * they act on the state that init last drew.
     */
    @OnClick({R.id.header_back, R.id.common_team_relative, R.id.rebate_team_relative, R.id.common_team_exit, R.id.common_team_select, R.id.edit_again,
            R.id.rebate_team_exit, R.id.rebate_team_select, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Same result choice as the back key.
                if (isUpdate) setResult(1);
                if (updateTeam) setResult(2);
                finish();
                break;
            case R.id.common_team_exit://编辑人数拼团
                gotoExamine(1);
                break;
            case R.id.rebate_team_exit://编辑返利拼团
                gotoExamine(2);
                break;
            case R.id.common_team_select:
                // On an enabled team the toggle closes it. On a disabled team it reopens the team
                // with the stored settings when a team size exists, so a teamSum of 3 is resent
                // with the stored price and hours. With teamSum 0 it sends the user to fill the
                // settings in first.
                if (teamGoods.getFixedTeam() == 1) {
                    closeFixTeam();
                } else {
                    if (teamGoods.getTeamSum() == 0) {//用户未设置拼团信息
                        gotoExamine(1);
                    } else {//用户已经设置拼团信息
                        saveFixedTeam();
                    }
                }
                break;
            case R.id.rebate_team_select:
                if (teamGoods.getRebateTeam() == 1) {
                    closeRebateTeam();
                } else {
                    // Same rule for rebates, but judged by the tiers in dbRebates rather than by a
                    // field of teamGoods.
                    if (dbRebates.size() == 0) {
                        gotoExamine(2);
                    } else {
                        saveRebateInfo();
                    }
                }
                break;
            case R.id.common_team_relative://编辑人数团
                // The rows only open the editor while that team is off; once the team is on,
                // editing goes through the exit views.
                if (teamGoods.getFixedTeam() == 0)
                    gotoExamine(1);
                break;
            case R.id.rebate_team_relative://编辑返利团
                if (teamGoods.getRebateTeam() == 0)
                    gotoExamine(2);
                break;
            case R.id.edit_again://重新编辑
                // A newly created product hands control back with result 3 instead of being edited
                // here. An existing product first shows a warning popup, and only on confirm opens
                // TeamCreateActivity with request code 1, whose answer is handled in
                // onActivityResult.
                if (newGoods == 1) {
                    setResult(3);
                    finish();
                } else {
                    //确定编辑，弹出提示框
                    new TextViewPW(this, view, "修改拼团商品",
                            "提示：\n\t1、如果您想要修改的商品已经通过审核，请谨慎修改;\n\t2、已通过审核的商品A修改后，将会重新审核，审核通过后将变成新的商品B上架;\n\t3、商品A和商品B同时存在于您的商品列表里，您需要手动选择是否下架商品A;",
                            new TextViewPW.CallBack() {
                                @Override
                                public void back() {
                                    Intent intent = new Intent(context, TeamCreateActivity.class);
                                    intent.putExtra("teamGoods", teamGoods);
                                    startActivityForResult(intent, 1);
                                }

                                @Override
                                public void cancelBack() {
                                }
                            });

                }
                break;
            case R.id.save://提交审核
                // Submission needs at least one team on; otherwise a toast is shown and nothing is
                // sent.
                if (teamGoods.getFixedTeam() == 0 && teamGoods.getRebateTeam() == 0) {
                    SCToastUtil.showToast(context, "至少开通一种拼团方可提交审核");
                    return;
                }

                UpdateSubCheckApi updateSubCheckApi = new UpdateSubCheckApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context, "产品已提交审核，请于1个工作日后查看");
                        // Success sets result 2 and finishes directly, bypassing the flag logic
                        // used by back.
                        setResult(2);
                        finish();
                    }
                }, this);
                updateSubCheckApi.setGoodsId(teamGoods.getId());
                updateSubCheckApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(updateSubCheckApi);
                break;
        }
    }

    //跳转编辑页面
    private void gotoExamine(int teamType) {
        // teamType 1 edits the headcount team and 2 the rebate team. Request code 2 routes the
        // answer to the second case of onActivityResult.
        Intent intent = new Intent(context, TeamGoodsExamineActivity.class);
        intent.putExtra("teamType", teamType);
        intent.putExtra("teamGoods", teamGoods);
        startActivityForResult(intent, 2);
    }

    //开通人数团
    private void saveFixedTeam() {
        // Re-enables the headcount team with the values already held in teamGoods, turned into
        // strings by concatenation, so a price of 29.9 is sent as "29.9". On success it marks the
        // data as changed and refetches, so init redraws the team as on.
        SaveFixedTeamApi saveFixedTeamApi = new SaveFixedTeamApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "您已开通人数团！");
                isUpdate = true;
                updateTeam = false;
                getTeamGoods();
            }
        }, this);
        saveFixedTeamApi.setShopId(shopId);
        saveFixedTeamApi.setSessionId(sessionId);
        saveFixedTeamApi.setGoodsId(teamGoods.getId());
        saveFixedTeamApi.setTeamSum(teamGoods.getTeamSum() + "");
        saveFixedTeamApi.setTeamPrice(teamGoods.getTeamPrice() + "");
        saveFixedTeamApi.setTeamDueHour(teamGoods.getTeamDueHour() + "");
        HttpManager.getInstance().doHttpDeal(saveFixedTeamApi);
    }

    //获取所选产品列表
    private void getGoodsProductList() {
        // Replaces dbRebates wholesale with the server list. It runs at start and again after the
        // rebate editor reports a change, so the rebate toggle's choice follows the latest stored
        // tiers.
        GetGoodsProductListApi getTeamsApi = new GetGoodsProductListApi(new HttpOnNextListener<List<TeamRebate>>() {
            @Override
            public void onNext(List<TeamRebate> teamRebates) {
                dbRebates = teamRebates;
            }
        }, this);
        getTeamsApi.setGoodsId(teamGoods.getId());
        getTeamsApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getTeamsApi);
    }

    //开通返利团
    private void saveRebateInfo() {
        // Serialises each stored tier into an object with teamSum, backMoney and teamerMoney, so
        // two tiers give a two-element array. A tier whose put throws is left out, because
        // array.put sits after those puts inside the try.
        JSONArray array = new JSONArray();
        for (TeamRebate teamRebate : dbRebates) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("teamSum", teamRebate.getTeamSum());
                jsonObject.put("backMoney", teamRebate.getBackMoney());
                jsonObject.put("teamerMoney", teamRebate.getTeamerMoney());
                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The whole array is sent as one string parameter, together with the product's stored
        // rebate hours.
        productJson = array.toString();

        SaveRebateInfoApi saveRebateInfoApi = new SaveRebateInfoApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "您已开通返利团！");
                isUpdate = true;
                updateTeam = false;
                getTeamGoods();
            }
        }, this);
        saveRebateInfoApi.setSessionId(sessionId);
        saveRebateInfoApi.setShopId(shopId);
        saveRebateInfoApi.setGoodsId(teamGoods.getId());
        saveRebateInfoApi.setProductJson(productJson);
        saveRebateInfoApi.setRebateDueHour(teamGoods.getRebateDueHour() + "");
        HttpManager.getInstance().doHttpDeal(saveRebateInfoApi);
    }

    //创建拼团返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes from TeamCreateActivity and request 2 from TeamGoodsExamineActivity. Any
        // other result code, including a cancelled page, changes nothing.
        switch (requestCode) {
            case 1://修改活动商品页面返回
                if (resultCode == 2) {//修改拼团商品数据
                    // Uses the product sent back in the result instead of refetching, so data must
                    // carry a teamGoods extra whenever the result code is 2.
                    teamGoods = (TeamGoods) data.getSerializableExtra("teamGoods");
                    isUpdate = true;
                    updateTeam = false;
                    init();
                }
                break;
            case 2://编辑页面返回
                // Result 1 means the headcount team changed, so only the product is refetched.
                // Result 2 means the rebates changed, so the tier list is reloaded as well,
                // keeping the rebate toggle's save-or-edit choice current.
                if (resultCode == 1) {//更新人数团数据
                    isUpdate = true;
                    updateTeam = false;
                    getTeamGoods();
                } else if (resultCode == 2) {//更新返利团数据
                    isUpdate = true;
                    updateTeam = false;
                    getGoodsProductList();
                    getTeamGoods();
                }
                break;
        }


    }


    //关闭人数团
    private void closeFixTeam() {
        CloseFixTeamApi closeFixTeamApi = new CloseFixTeamApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The refetch is started before the toast and the flag update, and its answer
                // arrives later, when init redraws the team as off.
                getTeamGoods();
                SCToastUtil.showToast(context, "您已关闭人数团");
                // Marks the session as team-closing only when nothing else was saved; if isUpdate
                // is already true, the caller still gets result 1.
                if (!isUpdate) {
                    updateTeam = true;
                    isUpdate = false;
                }
            }
        }, this);
        closeFixTeamApi.setGoodsId(teamGoods.getId());
        closeFixTeamApi.setSessionId(sessionId);
        closeFixTeamApi.setFixedTeam(0);
        HttpManager.getInstance().doHttpDeal(closeFixTeamApi);
    }

    //关闭返利团
    private void closeRebateTeam() {
        CloseRebateTeamApi closeRebateTeamApi = new CloseRebateTeamApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                getTeamGoods();
                SCToastUtil.showToast(context, "您已关闭返利团");
                if (!isUpdate) {
                    updateTeam = true;
                    isUpdate = false;
                }
            }
        }, this);
        closeRebateTeamApi.setGoodsId(teamGoods.getId());
        closeRebateTeamApi.setSessionId(sessionId);
        // Sends 0 as the new rebateTeam value, just as closeFixTeam sends 0 for fixedTeam.
        closeRebateTeamApi.setRebateTeam(0);
        HttpManager.getInstance().doHttpDeal(closeRebateTeamApi);
    }


    //获取团商品信息
    private void getTeamGoods() {

        // Fetches the product by its current id, then replaces teamGoods and redraws. Most change
        // paths end here so the page shows the server's copy; the request-1 result instead uses
        // the object returned with it.
        GetTeamGoodsApi getTeamGoodsApi = new GetTeamGoodsApi(new HttpOnNextListener<TeamGoods>() {
            @Override
            public void onNext(TeamGoods teamGood) {
                teamGoods = teamGood;
                init();
            }
        }, this);
        getTeamGoodsApi.setShopId(shopId);
        getTeamGoodsApi.setSessionId(sessionId);
        getTeamGoodsApi.setGoodsId(teamGoods.getId());
        HttpManager.getInstance().doHttpDeal(getTeamGoodsApi);
    }


}
