/*
 * Shows one group-buy's details and keeps them current: goods info, price, status badge, a live
 * countdown, member avatars and a paged member list. onCreate binds views and starts two
 * independent requests, one for the group detail and one for the first page of members. The detail
 * callback stores groupModelBean and branches on its type. Type 1 fills the member-count area; any
 * other type fills the rebate area and chains a product-tier request that reads groupModelBean.
 * Scrolling to the bottom requests further member pages until the server reports no data. A
 * countdown timer is created only while status is below 2 and is cancelled in onDestroy.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellavo.manager.R;
import com.mellavo.manager.adapter.GroupUserAdapter;
import com.mellavo.manager.adapter.TeamRebateDetailAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.GroupModelBean;
import com.mellavo.manager.http.entry.GroupUserBean;
import com.mellavo.manager.http.entry.TeamRebate;
import com.mellavo.manager.http.entry.api.FindGroupTeamerListApi;
import com.mellavo.manager.http.entry.api.GetGoodsProductListApi;
import com.mellavo.manager.http.entry.api.GetGroupDetailApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.GlideCircleTransform;
import com.mellavo.manager.utils.ViewHolder;
import com.mellavo.manager.views.MyGridView;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.SharePW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeamDetailsActivity extends BaseActivity {
    @Bind(R.id.header_share)
    ImageView headerShare;
    @Bind(R.id.goods_image)
    ImageView goodsImage;
    @Bind(R.id.team_type)
    ImageView teamType;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.team_sum)
    TextView teamSum;
    @Bind(R.id.team_price)
    TextView teamPrice;
    @Bind(R.id.group_success)
    ImageView groupSuccess;
    @Bind(R.id.sheng_ren_ci)
    TextView shengRenCi;
    @Bind(R.id.time_day_linear)
    LinearLayout timeDayLinear;
    @Bind(R.id.time_day)
    TextView timeDay;
    @Bind(R.id.time_hour)
    TextView timeHour;
    @Bind(R.id.time_minu)
    TextView timeMinu;
    @Bind(R.id.time_second)
    TextView timeSecond;
    @Bind(R.id.group_user_list)
    MyListView groupUserList;
    @Bind(R.id.sheng_ren_btn)
    TextView shengRenBtn;
    @Bind(R.id.user_logo_linear)
    LinearLayout userLogoLinear;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.team_rebate_grid)
    MyGridView teamRebateGrid;
    @Bind(R.id.common_linear)
    LinearLayout commonLinear;
    @Bind(R.id.rebate_linear)
    LinearLayout rebateLinear;
    @Bind(R.id.can_ren_ci)
    TextView canRenCi;
    @Bind(R.id.intro_first)
    TextView introFirst;
    @Bind(R.id.intro_text)
    TextView introText;

    /**
     * Stays 0 when the launching intent has no "groupId" extra; that value is still sent unchanged
     * to both group requests.
     */
    private long groupId = 0;
    private GroupUserAdapter adapter;
    private TeamRebateDetailAdapter detailAdapter;
    /**
     * Null until the detail response arrives, and read by the share click and by
     * getGoodsProductList.
     */
    private GroupModelBean groupModelBean;
    private CountDownTimer countDownTimer;

    /**
     * One-based page number for the member list. The scroll handler increments it before a
     * request, and onError decrements it so the next attempt retries the same page.
     */
    private int pagerNo = 1;
    /**
     * Becomes false once the server answers NO_DATA, after which findGroupTeamerList returns
     * without a request.
     */
    private boolean canUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_team_details);
        ButterKnife.bind(this);

        // The zero default is passed along as-is, and no check rejects it.
        groupId = getIntent().getLongExtra("groupId", 0);

        headerShare.setVisibility(View.VISIBLE);

        // The goods image is made a square one sixth of W, for example 180×180 when W is 1080.
        ViewGroup.LayoutParams layoutParams = goodsImage.getLayoutParams();
        layoutParams.height = (int) (W * 0.16666667f);
        layoutParams.width = (int) (W * 0.16666667f);
        goodsImage.setLayoutParams(layoutParams);

        // The success/fail badge gets the same square size so it lines up with the goods image.
        ViewGroup.LayoutParams layoutParams1 = groupSuccess.getLayoutParams();
        layoutParams1.height = (int) (W * 0.16666667f);
        layoutParams1.width = (int) (W * 0.16666667f);
        groupSuccess.setLayoutParams(layoutParams1);


        adapter = new GroupUserAdapter(this);
        groupUserList.setAdapter(adapter);

        // The two requests run concurrently and their callbacks may arrive in either order, so
        // neither may depend on the other's result.
        getGroupDetail();
        findGroupTeamerList();


        // load the next page once the finger is lifted at the bottom of the scroll view
        sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The check runs only on finger lift. It fires when the scroll offset equals ll's
                // height minus sv's height, i.e. the content is scrolled fully to the end.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (sv.getScrollY() == ll.getHeight() - sv.getHeight()) {
                        pagerNo++;
                        findGroupTeamerList();
                    }
                }
                // Returning false lets the ScrollView still process the touch, so normal scrolling
                // keeps working.
                return false;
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

    @Override
    public void onDestroy() {
        // Stops further onTick calls from writing into views of a destroyed activity; the timer is
        // null when status was 2 or more.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Back closes the screen. The bottom button and the header share icon fall through to the same
     * share branch.
     */
    @OnClick({R.id.header_back, R.id.header_share, R.id.sheng_ren_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.sheng_ren_btn:
            case R.id.header_share:
                // Before the detail response arrives there is nothing to share, so taps are
                // ignored.
                if (groupModelBean == null) {
                    break;
                }
                String title = "我参加了" + groupModelBean.getGoodsName() + "拼团，一起来拼吧！";
                String str = "http://www.shop.example/group/" + groupModelBean.getId() + ".html";
                // The "YM0000" token in the image URL is swapped for a size token, using a smaller
                // one here than for the on-screen image.
                UMImage image = new UMImage(TeamDetailsActivity.this, groupModelBean.getGoodsImage().replace("YM0000", "240X240"));
                new SharePW(TeamDetailsActivity.this, headerShare, image, title,
                        "就差你啦！拼团商城，优质商品低价直供，从没见过这样实惠，大家一起来拼团吧。", str, "");
                break;
        }
    }

    private void getGroupDetail() {
        GetGroupDetailApi api = new GetGroupDetailApi(new HttpOnNextListener<GroupModelBean>() {
            @Override
            public void onNext(GroupModelBean groupModelBean) {

                // The bean is stored first because later clicks and the chained product request
                // read the field rather than this parameter.
                TeamDetailsActivity.this.groupModelBean = groupModelBean;

                Glide.with(TeamDetailsActivity.this).load(TeamDetailsActivity.this.groupModelBean.getGoodsImage().replace("YM0000", "430X430"))
                        .placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).centerCrop().into(goodsImage);
                goodsName.setText(TeamDetailsActivity.this.groupModelBean.getGoodsName());

                // The day block starts hidden and is shown only in the non-type-1 branch; the
                // countdown hides it again once fewer than 24 hours remain.
                timeDayLinear.setVisibility(View.GONE);
                // Type 1 shows the remaining-count layout; every other type takes the rebate
                // layout and triggers getGoodsProductList.
                if (TeamDetailsActivity.this.groupModelBean.getType() == 1) {
                    teamSum.setText("人数团购买价：");
                    teamType.setBackgroundResource(R.drawable.team_type_1);
                    teamRebateGrid.setVisibility(View.GONE);
                    commonLinear.setVisibility(View.VISIBLE);

                    shengRenCi.setText(TeamDetailsActivity.this.groupModelBean.getShenyurenci() + "");

                    // For type 1 the bottom button appears only when status is 3 or below. Its
                    // text depends on whether the remaining count is still positive.
                    if (TeamDetailsActivity.this.groupModelBean.getStatus() <= 3) {
                        shengRenBtn.setVisibility(View.VISIBLE);
                        if (TeamDetailsActivity.this.groupModelBean.getShenyurenci() > 0) {
                            shengRenBtn.setText("还差" + TeamDetailsActivity.this.groupModelBean.getShenyurenci() + "人组团成功");
                        } else {
                            shengRenBtn.setText("分享可让更多人来开团");
                        }
                    }

                } else {
                    timeDayLinear.setVisibility(View.VISIBLE);
                    teamSum.setText("返利团购买价：");
                    teamType.setBackgroundResource(R.drawable.team_type_2);
                    // The adapter must exist before getGoodsProductList runs, because that
                    // callback calls detailAdapter.setListData.
                    detailAdapter = new TeamRebateDetailAdapter(TeamDetailsActivity.this);
                    teamRebateGrid.setAdapter(detailAdapter);
                    rebateLinear.setVisibility(View.VISIBLE);
                    shengRenBtn.setVisibility(View.VISIBLE);
                    shengRenBtn.setText("已购买" + TeamDetailsActivity.this.groupModelBean.getYicanyurenci() + "人次");

                    getGoodsProductList();
                }

                // The price is formatted with two decimals, for example 19.9 becomes "19.90".
                // Because no Locale is given, the decimal separator follows the device default.
                teamPrice.setText(String.format("%.2f", TeamDetailsActivity.this.groupModelBean.getTeamPrice()));


                // Status 2 or 3 shows the badge with its layout default. Status 100 shows it with
                // the fail drawable. Any other status leaves it as the layout has it.
                if (TeamDetailsActivity.this.groupModelBean.getStatus() == 2 || TeamDetailsActivity.this.groupModelBean.getStatus() == 3) {
                    groupSuccess.setVisibility(View.VISIBLE);
                } else if (TeamDetailsActivity.this.groupModelBean.getStatus() == 100) {
                    groupSuccess.setVisibility(View.VISIBLE);
                    groupSuccess.setBackgroundResource(R.drawable.create_group_fail_ico);
                }

                if (TeamDetailsActivity.this.groupModelBean.getStatus() < 2) {
                    // The duration is the due time minus now, both parsed from "yyyy-MM-dd
                    // HH:mm:ss" strings. dueTime must hold at least 19 characters, and anything
                    // after them is dropped. Going through strings drops the milliseconds of the
                    // current time. The timer ticks every 1000 ms.
                    countDownTimer = new CountDownTimer(TeamDetailsActivity.this.parseTime(TeamDetailsActivity.this.groupModelBean.getDueTime().substring(0, 19)) - parseTime(getCurrentTime()), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                            // The remaining milliseconds are split into whole units. For example,
                            // 90,061,000 ms gives day 1, hour 1, minute 1 and second 1, each shown
                            // zero-padded as "01".
                            long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                            long hour = (millisUntilFinished - day * 1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                            long minute = (millisUntilFinished - day * 1000 * 60 * 60 * 24 - hour * 60 * 60 * 1000) / (60 * 1000);
                            long second = (millisUntilFinished - day * 1000 * 60 * 60 * 24 - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

                            if (day == 0) {
                                timeDayLinear.setVisibility(View.GONE);
                            }

                            timeDay.setText((day < 10) ? ("0" + day) : ("" + day));
                            timeHour.setText((hour < 10) ? ("0" + hour) : ("" + hour));
                            timeMinu.setText((minute < 10) ? ("0" + minute) : ("" + minute));
                            timeSecond.setText((second < 10) ? ("0" + second) : ("" + second));

                        }

                        // The fields are forced to zeros at the end, because the last onTick can
                        // fire up to a second before the finish.
                        @Override
                        public void onFinish() {
                            timeDay.setText("00");
                            timeHour.setText("00");
                            timeMinu.setText("00");
                            timeSecond.setText("00");
                        }
                    }.start();
                } else {
                    // For status 2 or above no timer is created and the clock shows all zeros.
                    timeDay.setText("00");
                    timeHour.setText("00");
                    timeMinu.setText("00");
                    timeSecond.setText("00");
                }


            }
        }, this);
        // sessionId and shopId come from BaseActivity and are sent unchanged with the request.
        api.setSessionId(sessionId);
        api.setShopId(shopId);
        api.setGroupId(groupId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void getGoodsProductList() {
        GetGoodsProductListApi api = new GetGoodsProductListApi(new HttpOnNextListener<List<TeamRebate>>() {
            @Override
            public void onNext(List<TeamRebate> teamRebates) {
                // This replaces the grid's data with the full tier list from the response.
                detailAdapter.setListData(teamRebates);

                boolean noTierAbove = true;
                // The loop takes the first tier, in list order, whose teamSum exceeds the count
                // already joined. For example, with 7 joined and tiers 5, 10 and 20, it stops at
                // 10 and shows 3 as the number still missing.
                for (int j = 0; j < teamRebates.size(); j++) {
                    if (groupModelBean.getYicanyurenci() < teamRebates.get(j).getTeamSum()) {
                        introFirst.setText("还差");
                        canRenCi.setText("" + (teamRebates.get(j).getTeamSum() - groupModelBean.getYicanyurenci()));
                        introText.setText("人能成" + teamRebates.get(j).getTeamSum() + "人团，分享让更多的人来参团吧");

                        noTierAbove = false;
                        break;
                    }
                }

                // This covers an empty list and the case where the joined count already meets
                // every tier; the text then shows the joined count instead.
                if (noTierAbove) {
                    introFirst.setText("已经购买");
                    canRenCi.setText(groupModelBean.getYicanyurenci() + "");
                    introText.setText("人次，分享让更多的人来开团吧");
                }
            }
        }, this);
        // This must run after the detail response, because groupModelBean supplies the goods id;
        // getGroupDetail's callback is its only caller.
        api.setGoodsId(groupModelBean.getGoodsId());
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }


    private void findGroupTeamerList() {

        // After NO_DATA, every later call, including scroll-triggered ones, returns here with
        // nothing sent.
        if (!canUpdate) {
            return;
        }

        // The requested page is captured so the callback can tell whether its response is page 1,
        // even if pagerNo changes before it arrives.
        final int page = pagerNo;
        FindGroupTeamerListApi api = new FindGroupTeamerListApi(new HttpOnNextListener<List<GroupUserBean>>() {
            @Override
            public void onNext(List<GroupUserBean> groupUserBeans) {
                // Each page's result is passed whole to setListData.
                adapter.setListData(groupUserBeans);
                // Avatars are built only from the first page, so later pages never add more logos.
                if (page == 1) {
                    updateUserLogo(groupUserBeans);
                }

            }

            @Override
            public void onError(Throwable e) {
                // The page counter is rolled back on any error. Only a HttpTimeException with code
                // NO_DATA also stops paging for good.
                pagerNo--;
                if (e instanceof HttpTimeException) {
                    HttpTimeException httpTimeException = (HttpTimeException) e;
                    if (httpTimeException.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                    }
                }
            }
        }, this);
        api.setGroupId(groupId);
        api.setSessionId(sessionId);
        api.setPagerNo(pagerNo);
        api.setPagerSize(10);
        HttpManager.getInstance().doHttpDeal(api);
    }

    private void updateUserLogo(List<GroupUserBean> groupUserBeans) {

        // The number of avatars is capped at five: 3 users give 3, while 5 or 6 or more give 5.
        int max = 5;
        if (groupUserBeans.size() < 6) {
            max = groupUserBeans.size();
        }

        for (int i = 0; i < max; i++) {
            // Each avatar row is inflated without a parent and sized by hand below, since it is
            // attached later with addView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_group_user_logo, null);
            ImageView userLogo = ViewHolder.get(view, R.id.user_logo);
            ImageView userLogoBg = ViewHolder.get(view, R.id.user_logo_bg);
            ImageView teamerOrder = ViewHolder.get(view, R.id.teamer_order);

            GroupUserBean bean = groupUserBeans.get(i);

            // One params object sizes both the avatar and its background, about 140 px square when
            // W is 1080.
            ViewGroup.LayoutParams layoutParams = userLogo.getLayoutParams();
            layoutParams.height = (int) (W * 0.12962963f);
            layoutParams.width = (int) (W * 0.12962963f);
            userLogo.setLayoutParams(layoutParams);
            userLogoBg.setLayoutParams(layoutParams);

            Glide.with(this).load(bean.getUserImage().replace("YM0000", "430X430"))
                    .placeholder(R.drawable.group_user_logo).error(R.drawable.group_user_logo)
                    .centerCrop().transform(new GlideCircleTransform(context)).into(userLogo);

            // teamerOrder 0 selects one badge drawable and any other value selects the other.
            teamerOrder.setBackgroundResource((bean.getTeamerOrder() == 0) ? R.drawable.teamer_order_0 : R.drawable.teamer_order_1);

            // Views are appended without clearing userLogoLinear first, so each call adds to
            // whatever avatars are already present.
            userLogoLinear.addView(view);
        }

    }

    /**
     * 获取当前时间
     */
    private String getCurrentTime() {
        // The current time is formatted with the same pattern parseTime expects, so the two can be
        // subtracted in the countdown. This formatter uses the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String time = simpleDateFormat.format(date);
        return time;
    }

    private long parseTime(String s) {

        // Parsing uses the device's default time zone, so dueTime is read as local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date d = null;
        try {
            d = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d.getTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share SDK so it can complete share flows it
        // launched from the SharePW popup.
        UMShareAPI.get(TeamDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
