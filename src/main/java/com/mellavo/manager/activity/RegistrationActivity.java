/*
 * Shows one of two screens, chosen by the "registratiionType" extra. Type 1 lists sign-up
 * activities whose three status labels are filled by server queries. Type 2 lists market entries
 * whose state comes from the local databases on every resume. Each request's onNext stores its
 * result in a field and rewrites a label, and onViewClicked reads those fields (and, for
 * entry_free, the label text) to pick the next screen. Joining the shop market is a chain: fetch a
 * pay record, show the payment window, then mark the shop as joined once one of three payment
 * paths succeeds. Child screens opened for a result send back a code that makes onActivityResult
 * rerun the matching query.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.db.GoShopDbManager;
import com.mellavo.manager.db.ShopDbManager;
import com.mellavo.manager.db.UserDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AgentShop;
import com.mellavo.manager.http.entry.BestShop;
import com.mellavo.manager.http.entry.CbrlShop;
import com.mellavo.manager.http.entry.GoShop;
import com.mellavo.manager.http.entry.PayRecord;
import com.mellavo.manager.http.entry.ShopInfo;
import com.mellavo.manager.http.entry.UserInfo;
import com.mellavo.manager.http.entry.api.BestShopApi;
import com.mellavo.manager.http.entry.api.GetFreeShopApi;
import com.mellavo.manager.http.entry.api.JoinWeidianggApi;
import com.mellavo.manager.http.entry.api.JoinWeidianggPayApi;
import com.mellavo.manager.http.entry.api.MyAgentShopApi;
import com.mellavo.manager.http.entry.api.MyCbrlShopApi;
import com.mellavo.manager.http.entry.api.QueryPayStatusApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.DateUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.PayPW;
import com.mellavo.manager.widows.RegistrationPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

/**
 * @description 入驻
 */

public class RegistrationActivity extends BaseActivity {

    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate. Every one of these
     * fields must be bound before any other method touches it.
     */
    @Bind(R.id.header_title)
    TextView title;

    /**
     * onCreate makes exactly one of the two scroll views visible, depending on registratiionType.
     */
    @Bind(R.id.market_scroll)
    ScrollView marketScroll;
    @Bind(R.id.registration_scroll)
    ScrollView registrationScroll;

    @Bind(R.id.team_logo)
    ImageView teamLogo;
    @Bind(R.id.team_big_image)
    ImageView teamBigImage;
    @Bind(R.id.free_logo)
    ImageView freeLogo;
    @Bind(R.id.free_big_image)
    ImageView freeBigImage;
    @Bind(R.id.wdgg_logo)
    ImageView wdggLogo;
    @Bind(R.id.wdgg_big_image)
    ImageView wdggBigImage;

    @Bind(R.id.entry_team)
    TextView entryTeam;
    @Bind(R.id.entry_free)
    TextView entryFree;
    @Bind(R.id.entry_wdgg)
    TextView entryWdgg;

    @Bind(R.id.entry_best_shop)
    TextView entryBestShop;
    @Bind(R.id.entry_factory)
    TextView entryFactory;
    @Bind(R.id.entry_overseas)
    TextView entryOverseas;
    @Bind(R.id.entry_factory_ico)
    ImageView factoryIco;
    @Bind(R.id.entry_best_shop_ico)
    ImageView bestShopIco;
    @Bind(R.id.entry_best_product_ico)
    ImageView bestProductIco;
    @Bind(R.id.entry_overseas_ico)
    ImageView overseasIco;
    @Bind(R.id.entry_promotion_ico)
    ImageView promotionIco;
    @Bind(R.id.entry_waggle_ico)
    ImageView waggleIco;
    @Bind(R.id.entry_rubber_ico)
    ImageView rubberIco;

    /**
     * Read from the local database once in onCreate. Its balance feeds the payment window and the
     * deduction in joinGG.
     */
    private UserInfo userInfo;
    /**
     * Loaded only in onResume, and only for type 2. The entry_wdgg click and every payment success
     * path read it or update it.
     */
    private ShopInfo shopInfo;
    /**
     * Stays null until bestShop() returns, and stays null if the server reports no record.
     */
    private BestShop bestShop;
    /**
     * A null value means no factory record exists, and the factory click then opens the
     * application screen instead of the result screen.
     */
    private CbrlShop cbrlShop;
    /**
     * The overseas click uses this field: review status 0 or 1 stops the click with a toast, while
     * null or 2 opens the application screen.
     */
    private AgentShop agentShop;
    /**
     * A non-null value switches the team entry from applying to managing, or to renewing once the
     * record has expired.
     */
    private GoShop goShop = null;

    /**
     * A value of 1 blocks the wdgg entry and all seven activity rows, showing a popup and
     * returning early.
     */
    private int isLower = 0;
    /**
     * Expected to be 1 or 2. Any other value leaves both scroll views hidden, but the free-shop
     * query still runs.
     */
    private int registratiionType = 0;

    /**
     * Copied from the pay record's amount, then subtracted from the cached balance after a purse
     * payment succeeds.
     */
    private double payMoney = 0.0;
    /**
     * Set by joinWeidiangg, and its id feeds the payment window, the web payment link and
     * queryPayStatus. The purse and online paths clear it. The web path keeps it, because
     * queryPayStatus still needs its id.
     */
    private PayRecord payRecord = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_registration);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing.
        registratiionType = getIntent().getIntExtra("registratiionType", 0);

        // Read once here, so a change to the lower-level tag while this screen is open is not seen
        // until the activity is recreated.
        isLower = ShopDbManager.getInstance(context).getLowerTag(shopId);


        switch (registratiionType){
            case 1:
                title.setText("活动报名");

                registrationScroll.setVisibility(View.VISIBLE);

                // One LayoutParams object, taken from factoryIco, is resized and set on all seven
                // icons, so every icon ends up with the same square size. For example, W = 1080
                // gives 1080 × 0.2777778 ≈ 300, and the int cast truncates that to 300.
                ViewGroup.LayoutParams layoutParams = factoryIco.getLayoutParams();
                layoutParams.height = (int) (W*0.2777778f);
                layoutParams.width = (int) (W*0.2777778f);

                factoryIco.setLayoutParams(layoutParams);
                bestShopIco.setLayoutParams(layoutParams);
                bestProductIco.setLayoutParams(layoutParams);
                overseasIco.setLayoutParams(layoutParams);
                promotionIco.setLayoutParams(layoutParams);
                waggleIco.setLayoutParams(layoutParams);
                rubberIco.setLayoutParams(layoutParams);

                // The three queries run independently, and each one updates only its own label
                // when it returns. They are issued only for the type 1 screen.
                cbrlShop();
                bestShop();
                agentShop();

                break;

            case 2:
                title.setText("入驻市场");
                marketScroll.setVisibility(View.VISIBLE);

                // The three logos share one params object taken from wdggLogo, so all three get
                // the same square size scaled from W.
                ViewGroup.LayoutParams logoParams = wdggLogo.getLayoutParams();
                logoParams.height = (int) (W*0.16203703f);
                logoParams.width = (int) (W*0.16203703f);

                teamLogo.setLayoutParams(logoParams);
                freeLogo.setLayoutParams(logoParams);
                wdggLogo.setLayoutParams(logoParams);

                // The big images share one params object whose width is larger than its height.
                // With W = 1080 the height comes out as 504.
                ViewGroup.LayoutParams bigParams = wdggBigImage.getLayoutParams();
                bigParams.height = (int) (W*0.4666667f);
                bigParams.width = (int) (W*0.8324074f);

                teamBigImage.setLayoutParams(bigParams);
                freeBigImage.setLayoutParams(bigParams);
                wdggBigImage.setLayoutParams(bigParams);

                break;
        }
        // Runs for every type. Its only effect is relabelling entryFree, which onViewClicked later
        // reads back.
        getFreeShop();
        // Loaded synchronously from the local database, before any payment flow can start.
        userInfo = UserDbManager.getInstance(context).getUserInfo(userId);
	}

    @Override
    public void onResume() {
        super.onResume();
        // Reread on each resume so that local database changes made while other screens were on
        // top show up here.
        if (registratiionType == 2){
            shopInfo = ShopDbManager.getInstance(context).getShopInfo(shopId);
            // A flag of 1 marks the shop as already in the market. Any other value leaves the
            // label as the layout set it.
            if(shopInfo.getIswdgwShow()==1){
                //已入驻
                entryWdgg.setText("已经入驻");
            }

            // Only the presence of a local record is checked here. Whether it has expired is
            // decided later, at click time.
            goShop=GoShopDbManager.getInstance(context).getGoShop(shopId);
            if(goShop!=null){
                entryTeam.setText("拼团管理");
            }
        }
        // Analytics session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

	@OnClick({R.id.header_back, R.id.download_team, R.id.download_free, R.id.download_wdgg, R.id.entry_team, R.id.entry_free, R.id.entry_wdgg, R.id
            .entry_factory_linear, R.id.entry_best_shop_linear, R.id.entry_best_product_linear, R.id.entry_overseas_linear, R.id.entry_promotion_lineaer,
            R.id.entry_waggle_linear, R.id.entry_rubber_linear})
	public void onViewClicked(View view) {
		Intent intent;
		// Every id bound in the annotation above lands here. Ids that are not listed in the switch
		// do nothing.
		switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.download_team:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "拼团用户版下载");
                intent.putExtra("webUrl", "http://www.market.example/godownload/teamwap/download.html");
                startActivity(intent);
                break;

            case R.id.download_free:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "零元购下载");
                intent.putExtra("webUrl", "http://www.freebuy.example/godownload/freewap/index.html");
                startActivity(intent);
                break;

            case R.id.download_wdgg:
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("webTitle", "微店购物下载");
                intent.putExtra("webUrl", "http://www.market.example/app/mwdgw.html");
                startActivity(intent);
                break;

            // With no team record, the user applies. With a record, the due date decides between
            // the renewal prompt and the manager screen.
            case R.id.entry_team:
                if(goShop==null){
                    startActivity(new Intent(context, TeamApplyActivity.class));
                }else {
                   // Both dates use the "yyyy-MM-dd HH:mm:ss" pattern. A negative count is treated
                   // as expired.
                   long day= DateUtil.getDateCount(goShop.getDueDate(),DateUtil.getNow("yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss",3);
                    if(day<0) {
                        // Confirming the prompt sends the user to the apply screen to renew, and
                        // cancelling does nothing.
                        new TextViewPW(this, view, "拼团过期", "提示：\n\t您的拼团已于" + goShop.getDueDate() + "过期，续费后方可继续使用。", new TextViewPW.CallBack() {
                           @Override
                           public void back() {
                               //去申请或者续费
                               startActivity(new Intent(context, TeamApplyActivity.class));
                           }

                           @Override
                           public void cancelBack() {

                           }
                       });
                    }else {
                        startActivity(new Intent(context, TeamManagerActivity.class));
                    }
                }
                break;

            case R.id.entry_free:
                // The label text doubles as state. getFreeShop sets this text only on success, so
                // while the request is pending, or if it failed, the click opens the apply screen.
                if (TextUtils.equals(entryFree.getText().toString(), "进入管理")) {
                    startActivity(new Intent(context, FreeManagerActivity.class));
                } else {
                    startActivity(new Intent(context, FreeApplyActivity.class));
                }
                break;

            case R.id.entry_wdgg:
                // Second-level agents are stopped before the join check. The popup gets a null
                // callback, so it only informs the user.
                if (isLower == 1) {
                    new RegistrationPW(this, view, "二级代理", "您是二级代理，不能入驻微店购物，请退出代理后继续操作！", null);
                    return;
                }

                // shopInfo is taken from onResume, and the payment callbacks update it, so a
                // repeat tap after joining shows a toast instead of the join popup.
                if (shopInfo.getIswdgwShow() == 1) {
                    SCToastUtil.showToast(context, "您已加入微店购物");
                } else {
                    // The number 50 is formatted into the wdgg_info resource string. Confirming
                    // starts the pay-record request.
                    new RegistrationPW(this, view, "入驻微店购物", getResources().getString(R.string.wdgg_info, 50), new RegistrationPW.CallBack() {
                        @Override
                        public void back() {
                            joinWeidiangg();
                        }
                    });
                }
                break;

            case R.id.entry_factory_linear:
				if(isLower == 1){
					new RegistrationPW(this, view, "二级代理", "您是二级代理，不能参与这些活动，请退出代理后继续操作！", null);
					return;
				}

				// Request code 1 lets onActivityResult refresh the factory status when the child
				// screen returns result code 1.
				if (cbrlShop == null) {
					startActivityForResult(new Intent(context, FactoryActivity.class), 1);
				} else {
					intent = new Intent(context, FactoryResultActivity.class);
					intent.putExtra("cbrlShop", cbrlShop);
					startActivityForResult(intent, 1);
				}
                break;

            case R.id.entry_best_shop_linear:
				if(isLower == 1){
					new RegistrationPW(this, view, "二级代理", "您是二级代理，不能参与这些活动，请退出代理后继续操作！", null);
					return;
				}

				// bestShop may still be null here, and it is passed on as it is.
				intent = new Intent(context, BestShopActivity.class);
                intent.putExtra("bestShop", bestShop);
                startActivityForResult(intent, 1);
                break;

            case R.id.entry_best_product_linear:
				if(isLower == 1){
					new RegistrationPW(this, view, "二级代理", "您是二级代理，不能参与这些活动，请退出代理后继续操作！", null);
					return;
				}

                startActivity(new Intent(context, BestProductActivity.class));
                break;

            case R.id.entry_overseas_linear:
				if(isLower == 1){
					new RegistrationPW(this, view, "二级代理", "您是二级代理，不能参与这些活动，请退出代理后继续操作！", null);
					return;
				}
				// Review status 0 (pending) or 1 (passed) stops the click with a toast. Status 2,
				// or no record at all, falls through so the user can apply again.
				if(agentShop != null){
					if(agentShop.getIsPass() == 0) {
						SCToastUtil.showToast(context, "您的店铺正在审核中，请耐心等待！");
						return;
					}else if(agentShop.getIsPass() == 1){
						SCToastUtil.showToast(context, "您的店铺已通过审核，若需要修改代购地，请联系客服，客服QQ：4000000000！");
						return;
					}
				}

				intent = new Intent(new Intent(context, OverseasActivity.class));
				intent.putExtra("agentShop", agentShop);
				startActivityForResult(intent,1);
                break;

            case R.id.entry_promotion_lineaer:
				if(isLower == 1){
					new RegistrationPW(this, view, "二级代理", "您是二级代理，不能参与这些活动，请退出代理后继续操作！", null);
					return;
				}

                // Started without a request code, so returning from it refreshes nothing.
                startActivity(new Intent(context, PromoActivity.class));
                break;

            case R.id.entry_waggle_linear:
				if(isLower == 1){
					new RegistrationPW(this, view, "二级代理", "您是二级代理，不能参与这些活动，请退出代理后继续操作！", null);
					return;
				}

                startActivity(new Intent(context, WaggleActivity.class));
                break;

            case R.id.entry_rubber_linear:
				if(isLower == 1){
					new RegistrationPW(this, view, "二级代理", "您是二级代理，不能参与这些活动，请退出代理后继续操作！", null);
					return;
				}

                startActivity(new Intent(context, RubberActivity.class));
                break;
        }
	}

    /**
     * Any successful response, whatever its content, relabels entryFree as the manager entry.
     */
    private void getFreeShop() {
        GetFreeShopApi getFreeShopApi = new GetFreeShopApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                entryFree.setText("进入管理");
            }
        }, this);

        getFreeShopApi.setShopId(shopId);
        getFreeShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getFreeShopApi);
    }

    /**
     * First step of joining the market. It asks the server for a pay record, keeps it along with
     * its amount, and only then opens the payment window.
     */
    private void joinWeidiangg() {
        JoinWeidianggPayApi joinWeidianggPayApi = new JoinWeidianggPayApi(new HttpOnNextListener<PayRecord>() {
            @Override
            public void onNext(PayRecord payRecord) {
                RegistrationActivity.this.payRecord = payRecord;
                payMoney = RegistrationActivity.this.payRecord.getMoney();
                showPayWindow();
            }
        }, this);

        joinWeidianggPayApi.setShopId(shopId);
        joinWeidianggPayApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(joinWeidianggPayApi);
    }


    /**
     * Anchored to the title view and given the pay record id, the current balance and the amount
     * to pay. Each callback handles one of the payment paths.
     */
    private void showPayWindow() {
        new PayPW(this, title, payRecord.getId() + "", 0L, 1, userInfo.getMoney(), payMoney, new PayPW.CallBack() {
            @Override
            public void payByPurseBack() {
                // payRecord is cleared before joinGG because the join request only needs the shop
                // and session ids.
                payRecord = null;
                joinGG();
            }

            @Override
            public void payByOnlineBack() {
                // The online path marks the shop as joined directly, in the local database, in
                // shopInfo and on the label, without a further server call.
                ShopDbManager.getInstance(context).updateWdgwShow(1, shopId);
                shopInfo.setIswdgwShow(1);
                entryWdgg.setText("已经入驻");
                payRecord = null;
                SCToastUtil.showToast(context, "入驻成功");
            }

            @Override
            public void payByZSBack() {
                Intent intent = new Intent(context, ZSWebActivity.class);
                // The query string carries the shop id, session id and pay record id. Request code
                // 102 is paired with result code 10 in onActivityResult.
                intent.putExtra("webUrl", "https://www.market.example/NetPayMent_netPayMentPayTran?shopId=" + shopId + "&sessionId=" + sessionId + "&payId=" + payRecord.getId());
                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * Final step of a purse payment. Only the server's success reply marks the shop as joined.
     */
    private void joinGG() {
        JoinWeidianggApi joinWeidianggApi = new JoinWeidianggApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                // The balance is deducted locally: for example, a balance of 80.0 with payMoney
                // 50.0 is stored as 30.0.
                UserDbManager.getInstance(context).updateMoney(userId, userInfo.getMoney() - payMoney);
                ShopDbManager.getInstance(context).updateWdgwShow(1, shopId);
                shopInfo.setIswdgwShow(1);
                entryWdgg.setText("已经入驻");
                SCToastUtil.showToast(context, "入驻成功");
            }
        }, this);

        joinWeidianggApi.setShopId(shopId);
        joinWeidianggApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(joinWeidianggApi);
    }

    /**
     * Maps the factory record to a label: null gives the "apply now" text, and isPass 0, 1 and 2
     * give pending, joined and failed. Any other isPass value leaves the label unchanged.
     */
    private void cbrlShop() {
        MyCbrlShopApi myCbrlShopApi = new MyCbrlShopApi(new HttpOnNextListener<CbrlShop>() {
            @Override
            public void onNext(CbrlShop result) {
                cbrlShop = result;
                if (cbrlShop == null) {
                    entryFactory.setText("马上入驻");
                } else {
                    if (cbrlShop.getIsPass() == 0) {
                        entryFactory.setText("审核中");
                    } else if (cbrlShop.getIsPass() == 1) {
                        entryFactory.setText("入驻成功");
                    } else if (cbrlShop.getIsPass() == 2) {
                        entryFactory.setText("审核失败");
                    }
                }
            }
        }, this);

        myCbrlShopApi.setShopId(shopId);
        myCbrlShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(myCbrlShopApi);
    }

    private void bestShop() {
        BestShopApi bestShopApi = new BestShopApi(new HttpOnNextListener<BestShop>() {
            @Override
            public void onNext(BestShop result) {
                bestShop = result;
                if (bestShop != null) {
                    if (bestShop.getIsPass() == 0) {
                        entryBestShop.setText("审核中");
                    } else if (bestShop.getIsPass() == 1) {
                        // Only on passed records, today is compared with the first ten characters
                        // of the due date. The renew text appears only when today is strictly
                        // later, so on the due date itself the label still shows success.
                        if(getLongFromString(getToday())>getLongFromString(bestShop.getDueDate().substring(0,10))){
                            entryBestShop.setText("马上续费");
                        }else {
                            entryBestShop.setText("申请成功");
                        }
                    } else if (bestShop.getIsPass() == 2) {
                        entryBestShop.setText("审核失败");
                    }
                }
            }
        }, this);

        bestShopApi.setShopId(shopId);
        bestShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(bestShopApi);
    }

    /**
     * Same pattern as cbrlShop, except that a null result leaves the label as the layout set it.
     */
    private void agentShop(){
        MyAgentShopApi myAgentShopApi = new MyAgentShopApi(new HttpOnNextListener<AgentShop>() {
            @Override
            public void onNext(AgentShop result) {
                agentShop = result;
                if (agentShop != null) {
                    if (agentShop.getIsPass() == 0) {
                        entryOverseas.setText("审核中");
                    } else if (agentShop.getIsPass() == 1) {
                        entryOverseas.setText("申请成功");
                    } else if (agentShop.getIsPass() == 2) {
                        entryOverseas.setText("审核失败");
                    }
                }
            }
        }, this);

        myAgentShopApi.setShopId(shopId);
        myAgentShopApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(myAgentShopApi);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is shared by the factory, best-shop and overseas screens, and the result
		// code picks which query to rerun: 1 for factory, 2 for best shop, 4 for overseas. Any
		// other code refreshes nothing.
		if(requestCode == 1){
			switch (resultCode){
				case 1:
					cbrlShop();
					break;
				case 2:
					bestShop();
					break;
				case 4:
					agentShop();
					break;
			}
		}else if(requestCode == 102 && resultCode == 10){
            // Result code 10 from the web payment screen starts a server check before the shop is
            // marked as joined.
            queryPayStatus();
        }
	}

    /**
     * Confirms the web payment using the id of the pay record that is still held. On success it
     * marks the shop as joined in the same way as the online path.
     */
    private void queryPayStatus() {
        QueryPayStatusApi queryPayStatusApi = new QueryPayStatusApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                ShopDbManager.getInstance(context).updateWdgwShow(1, shopId);
                shopInfo.setIswdgwShow(1);
                entryWdgg.setText("已经入驻");
                payRecord = null;
                SCToastUtil.showToast(context, "入驻成功");
            }
        }, this);

        queryPayStatusApi.setShopId(shopId);
        queryPayStatusApi.setSessionId(sessionId);
        // The pay record's id is sent as a string, because the setter takes text.
        queryPayStatusApi.setPayId(payRecord.getId() + "");
        HttpManager.getInstance().doHttpDeal(queryPayStatusApi);
    }
}
