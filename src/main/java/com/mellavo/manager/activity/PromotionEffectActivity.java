/*
 * Shows a shop's promotion results under two rows of choices: the first row picks alliance or
 * commission promotion, and the second row picks income, expenditure or shop management. Clicks
 * set firstTag and secondTag, and requestForTag uses that pair to choose an adapter and start a
 * request chain. A money tab first fetches a total and, when the total isn't zero, pages a record
 * list into moneyList. A management tab fetches the shop's own entries and then pages the general
 * list into managerList. Scroll listeners load the next page when the last row is visible, and
 * each page handler either steps its counter back on failure or clears canUpdate on a no-data
 * answer. The share, cancelUnion and joinUnion methods are public, and nothing in this class calls
 * them.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.AlliAjaxAdapter;
import com.mellavo.manager.adapter.CommAjaxAdapter;
import com.mellavo.manager.adapter.CommInfoAdapter;
import com.mellavo.manager.adapter.UnionInfoAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.AllianceAjax;
import com.mellavo.manager.http.entry.CommissionAjax;
import com.mellavo.manager.http.entry.CommissionInfo;
import com.mellavo.manager.http.entry.UnionInfo;
import com.mellavo.manager.http.entry.api.CancelUnionSpreadApi;
import com.mellavo.manager.http.entry.api.CommissionSpreadIncomeAjaxApi;
import com.mellavo.manager.http.entry.api.CommissionSpreadIncomeTotalApi;
import com.mellavo.manager.http.entry.api.CommissionSpreadManageAjaxApi;
import com.mellavo.manager.http.entry.api.CommissionSpreadOutlayAjaxApi;
import com.mellavo.manager.http.entry.api.CommissionSpreadOutlayTotalApi;
import com.mellavo.manager.http.entry.api.FindSelfCommissionSpreadApi;
import com.mellavo.manager.http.entry.api.FindSelfUnionSpreadApi;
import com.mellavo.manager.http.entry.api.JoinUnionSpreadApi;
import com.mellavo.manager.http.entry.api.UnionSpreadIncomeAjaxApi;
import com.mellavo.manager.http.entry.api.UnionSpreadIncomeTotalApi;
import com.mellavo.manager.http.entry.api.UnionSpreadManageAjaxApi;
import com.mellavo.manager.http.entry.api.UnionSpreadOutlayAjaxApi;
import com.mellavo.manager.http.entry.api.UnionSpreadOutlayTotalApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.widows.SharePW;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 推广效果
 */
public class PromotionEffectActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so no code may touch them before
     * that call.
     */
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.alliance_promotion)
    TextView alliPromotion;
    @Bind(R.id.commission_promotion)
    TextView commPromotion;
    @Bind(R.id.promotion_income)
    TextView promoIncome;
    @Bind(R.id.promotion_expenditure)
    TextView promoExpenditure;
    @Bind(R.id.promotion_manager)
    TextView promoManager;
    @Bind(R.id.promotion_manager_list)
    ListView managerList;
    @Bind(R.id.promotion_money_linear)
    LinearLayout moneyLinear;
    @Bind(R.id.no_money)
    TextView noMoney;
    @Bind(R.id.money_list_linear)
    LinearLayout moneyListLinear;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.promotion_money_list)
    ListView moneyList;


    //适配器
    private AlliAjaxAdapter alliAjaxAdapter;    //联盟推广的收入和支出
    private CommAjaxAdapter commAjaxAdapter;    //佣金推广的收入和支出
    private CommInfoAdapter commInfoAdapter;    //佣金推广的店铺
    private UnionInfoAdapter unionInfoAdapter;  //联盟推广的店铺

    //标记
    private int firstTag = 2;     //第一次标记,1 --> 联盟推广, 2 --> 佣金推广
    /**
     * Together with firstTag, this flag selects one of six views; the defaults 2 and 3 match the
     * selections that onCreate marks.
     */
    private int secondTag = 3;    //第二次标记,1 --> 收入, 2 --> 支出, 3 --> 店铺管理

    //联盟推广
    private List<AllianceAjax> alliAjaxs = new ArrayList<>();
    /**
     * Each page counter is raised before asking for the next page and lowered again when that
     * request fails with anything but the no-data code. The total and management resets set it
     * back to 1.
     */
    private int AIAPageNo = 1;  //联盟推广的收入
    private int AEAPageNo = 1;  //联盟推广的支出

    //佣金推广
    private List<CommissionAjax> commAjaxs = new ArrayList<>();
    private int CIAPageNo = 1;  //佣金推广的收入
    private int CEAPageNo = 1;  //佣金推广的支出
    /**
     * This list holds the shop's own commission entries first, followed by every general page
     * appended in arrival order.
     */
    private List<CommissionInfo> commissionInfos = new ArrayList<>();
    private int CIPageNo = 1;  //佣金推广的店铺

    //联盟推广的店铺
    private List<UnionInfo> unionInfos = new ArrayList<>();
    /**
     * Page counter for the general alliance shop list; requestForTag resets it to 1 along with the
     * list.
     */
    private int UIPageNo = 1;

    /**
     * One flag serves every paged list. A no-data answer on any list stops all of them until
     * requestForTag or a total callback sets it true again.
     */
    private boolean canUpdate = true;   //是否可以加载更多


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_promotion_effect);
        // The bind must follow setContentView, because the binder looks its views up in the layout
        // just set.
        ButterKnife.bind(this);

        title.setText("推广效果");

        // The four adapters are created once and reused; switching tabs only changes which adapter
        // each ListView holds.
        commAjaxAdapter = new CommAjaxAdapter(this);
        alliAjaxAdapter = new AlliAjaxAdapter(this);
        commInfoAdapter = new CommInfoAdapter(this);
        unionInfoAdapter = new UnionInfoAdapter(this);

        //初始化第一栏第二栏选项
        commPromotion.setSelected(true);
        // These selections match firstTag 2 and secondTag 3, so the first requestForTag loads the
        // commission shop list into the visible managerList.
        promoManager.setSelected(true);
        managerList.setVisibility(View.VISIBLE);
        requestForTag();

        /** 滑动监听 */
        managerList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Holds one past the index of the last visible row; onScroll keeps it current.
            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 10 rows loaded, a first visible row of 4 and 6 rows visible,
                // lastItem is 10 and equals the adapter count, so the next page is requested once
                // scrolling stops.
                if (firstTag == 1) {
                    if (lastItem == unionInfoAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        // The counter is raised before the call so the request asks for the next
                        // page; unionInfo lowers it again if the request fails.
                        UIPageNo++;
                        unionInfo();
                    }
                } else {
                    // For any firstTag other than 1, this list pages the commission shops through
                    // getAllCommission.
                    if (lastItem == commInfoAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        CIPageNo++;
                        getAllCommission();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        moneyList.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int lastItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checks against the adapter of the current first tab and then pages income or
                // expenditure by secondTag. With secondTag 3 this list is hidden and nothing is
                // loaded.
                if (firstTag == 1) {
                    if (lastItem == alliAjaxAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (secondTag == 1) {
                            AIAPageNo++;
                            allianceIncomeAjax();
                        } else if (secondTag == 2) {
                            AEAPageNo++;
                            allianceExpenditureAjax();
                        }
                    }
                } else {
                    if (lastItem == commAjaxAdapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (secondTag == 1) {
                            CIAPageNo++;
                            commIncomeAjax();
                        } else if (secondTag == 2) {
                            CEAPageNo++;
                            commExpenditureAjax();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount;
            }
        });

        // Opens a WebActivity titled with the shop name, using a storefront URL that ends in the
        // shop id. Rows respond only on the management tab, the only tab where this list is shown.
        managerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (firstTag == 2 && secondTag == 3) {
                    CommissionInfo commissionInfo = commInfoAdapter.getItem(position);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("webTitle", commissionInfo.getShop().getName());
                    intent.putExtra("webUrl", "http://www.storefront.example/" + commissionInfo.getShop().getId());
                    context.startActivity(intent);
                } else if (firstTag == 1 && secondTag == 3) {
                    UnionInfo unionInfo = unionInfoAdapter.getItem(position);
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("webTitle", unionInfo.getShop().getName());
                    intent.putExtra("webUrl", "http://www.storefront.example/" + unionInfo.getShop().getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to Umeng analytics; the onResume and onPause calls are kept paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.alliance_promotion, R.id.commission_promotion, R.id.promotion_income, R.id.promotion_expenditure,
            R.id.promotion_manager, R.id.header_back})
    public void onViewClicked(View view) {
        // For the three second-row buttons, every selection is cleared and both panes are hidden
        // first, so the matching case only has to turn one of each back on.
        if (view.getId() == R.id.promotion_income || view.getId() == R.id.promotion_expenditure ||
                view.getId() == R.id.promotion_manager) {
            promoIncome.setSelected(false);
            promoExpenditure.setSelected(false);
            promoManager.setSelected(false);
            managerList.setVisibility(View.GONE);
            moneyLinear.setVisibility(View.GONE);
        }

        switch (view.getId()) {
            // First-row clicks leave secondTag and the panes unchanged and reload the same second
            // tab for the other promotion type.
            case R.id.alliance_promotion:
                alliPromotion.setSelected(true);
                commPromotion.setSelected(false);
                firstTag = 1;
                requestForTag();
                break;
            case R.id.commission_promotion:
                alliPromotion.setSelected(false);
                commPromotion.setSelected(true);
                firstTag = 2;
                requestForTag();
                break;
            case R.id.promotion_income:
                promoIncome.setSelected(true);
                moneyLinear.setVisibility(View.VISIBLE);
                secondTag = 1;
                requestForTag();
                break;
            case R.id.promotion_expenditure:
                promoExpenditure.setSelected(true);
                moneyLinear.setVisibility(View.VISIBLE);
                secondTag = 2;
                requestForTag();
                break;
            case R.id.promotion_manager:
                promoManager.setSelected(true);
                managerList.setVisibility(View.VISIBLE);
                secondTag = 3;
                requestForTag();
                break;
            case R.id.header_back:
                // The back button ends the activity.
                finish();
                break;
        }
    }

    /**
     * Dispatches on the two tags. Every call replaces the adapter of the pane that is shown, and
     * only the management branches clear their data up front.
     */
    private void requestForTag() {
        if (firstTag == 1) {
            if (secondTag == 1) {
                // For money tabs, the page counter, the canUpdate flag and the old rows are reset
                // in the total callback rather than here, and only when the total isn't zero.
                moneyList.setAdapter(alliAjaxAdapter);
                alliAjaxAdapter.setAllianceType("联盟推广收入");
                allianceIncome();
            } else if (secondTag == 2) {
                moneyList.setAdapter(alliAjaxAdapter);
                alliAjaxAdapter.setAllianceType("联盟推广支出");
                allianceExpenditure();
            } else if (secondTag == 3) {
                managerList.setAdapter(unionInfoAdapter);
                // The shop list is emptied and paging is reset before the first request, so rows
                // from the other promotion type don't stay in view while the new ones load.
                UIPageNo = 1;
                canUpdate = true;
                unionInfos.clear();
                unionInfoAdapter.setListData(null);
                selfUnion();
            }
        } else {
            if (secondTag == 1) {
                moneyList.setAdapter(commAjaxAdapter);
                commAjaxAdapter.setCommType("佣金推广收入");
                commIncome();
            } else if (secondTag == 2) {
                moneyList.setAdapter(commAjaxAdapter);
                commAjaxAdapter.setCommType("佣金推广支出");
                commExpenditure();
            } else if (secondTag == 3) {
                managerList.setAdapter(commInfoAdapter);
                commissionInfos.clear();
                commInfoAdapter.setListData(null);
                CIPageNo = 1;
                canUpdate = true;
                getMyCommission();
            }
        }
    }

    /**
     * 联盟推广查看收益
     */
    private void allianceIncome() {
        // Asks for the alliance income total. The callback hides both the empty notice and the
        // list box, then shows exactly one of them.
        UnionSpreadIncomeTotalApi unionSpreadIncomeTotalApi = new UnionSpreadIncomeTotalApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double aDouble) {
                noMoney.setVisibility(View.GONE);
                moneyListLinear.setVisibility(View.GONE);
                // The stored records are cleared in both branches, so a zero total also leaves no
                // earlier rows to append to.
                alliAjaxs.clear();
                if (aDouble == 0) {
                    noMoney.setVisibility(View.VISIBLE);
                } else {
                    moneyListLinear.setVisibility(View.VISIBLE);
                    // The total is shown with two decimals, for example 1234.5 as 1234.50.
                    totalPrice.setText(String.format("%.2f", aDouble));
                    AIAPageNo = 1;
                    canUpdate = true;
                    // Dropping the shown rows first keeps the other tab's records from showing
                    // until the new first page arrives.
                    alliAjaxAdapter.setListData(null);
                    allianceIncomeAjax();
                }
            }
        }, this);
        unionSpreadIncomeTotalApi.setShopId(shopId);
        unionSpreadIncomeTotalApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(unionSpreadIncomeTotalApi);
    }

    /**
     * 联盟推广收益
     */
    private void allianceIncomeAjax() {
        // Returns early once a no-data answer has cleared canUpdate, so scrolling past the end
        // sends no further requests.
        if (!canUpdate) {
            return;
        }
        UnionSpreadIncomeAjaxApi unionSpreadIncomeAjaxApi = new UnionSpreadIncomeAjaxApi(new HttpOnNextListener<List<AllianceAjax>>() {
            @Override
            public void onNext(List<AllianceAjax> allianceAjaxes) {
                // Each page is appended to the shared list, and the whole list is handed back to
                // the adapter.
                alliAjaxs.addAll(allianceAjaxes);
                alliAjaxAdapter.setListData(alliAjaxs);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    // Only an HttpTimeException with code -1 stops paging. Any other failure
                    // steps the page back, so the next scroll to the end asks for it again.
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        return;
                    }
                }
                AIAPageNo--;
            }
        }, this);
        unionSpreadIncomeAjaxApi.setShopId(shopId);
        unionSpreadIncomeAjaxApi.setSessionId(sessionId);
        unionSpreadIncomeAjaxApi.setPageNo(AIAPageNo);
        // Money lists use 20 rows per page; the shop lists use 10.
        unionSpreadIncomeAjaxApi.setRow(20);
        HttpManager.getInstance().doHttpDeal(unionSpreadIncomeAjaxApi);
    }

    /**
     * 联盟推广支出
     */
    private void allianceExpenditure() {
        // Works like allianceIncome but for the alliance expenditure total, and its paging runs
        // through AEAPageNo.
        UnionSpreadOutlayTotalApi unionSpreadOutlayTotalApi = new UnionSpreadOutlayTotalApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double aDouble) {
                noMoney.setVisibility(View.GONE);
                moneyListLinear.setVisibility(View.GONE);
                alliAjaxs.clear();
                if (aDouble == 0) {
                    noMoney.setVisibility(View.VISIBLE);
                } else {
                    moneyListLinear.setVisibility(View.VISIBLE);
                    totalPrice.setText(String.format("%.2f", aDouble));
                    AEAPageNo = 1;
                    canUpdate = true;
                    alliAjaxAdapter.setListData(null);
                    allianceExpenditureAjax();
                }
            }
        }, this);
        unionSpreadOutlayTotalApi.setShopId(shopId);
        unionSpreadOutlayTotalApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(unionSpreadOutlayTotalApi);
    }

    /**
     * 联盟推广支出列表
     */
    private void allianceExpenditureAjax() {
        // Same guard and paging as allianceIncomeAjax, using the expenditure counter.
        if (!canUpdate) {
            return;
        }
        UnionSpreadOutlayAjaxApi unionSpreadOutlayAjaxApi = new UnionSpreadOutlayAjaxApi(new HttpOnNextListener<List<AllianceAjax>>() {
            @Override
            public void onNext(List<AllianceAjax> allianceAjaxes) {
                alliAjaxs.addAll(allianceAjaxes);
                alliAjaxAdapter.setListData(alliAjaxs);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        return;
                    }
                }
                // Any other failure lowers the counter so the next scroll to the end asks for the
                // same page again.
                AEAPageNo--;
            }
        }, this);
        unionSpreadOutlayAjaxApi.setShopId(shopId);
        unionSpreadOutlayAjaxApi.setSessionId(sessionId);
        unionSpreadOutlayAjaxApi.setPageNo(AEAPageNo);
        unionSpreadOutlayAjaxApi.setRow(20);
        HttpManager.getInstance().doHttpDeal(unionSpreadOutlayAjaxApi);
    }

    /**
     * 我的联盟推广
     */
    private void selfUnion() {
        // Asks for the first 10 of the shop's own alliance entries and puts them ahead of the
        // general list. When they arrive or the answer is no-data, the chain goes on to unionInfo;
        // any other error ends the chain.
        FindSelfUnionSpreadApi findSelfUnionSpreadApi = new FindSelfUnionSpreadApi(new HttpOnNextListener<List<UnionInfo>>() {
            @Override
            public void onNext(List<UnionInfo> unionInfos) {
                for (UnionInfo unionInfo : unionInfos) {
                    // Only own entries get state -1 here; rows added by unionInfo keep the state
                    // they arrive with.
                    unionInfo.setState(-1);
                    // The outer list is named through the activity because the callback parameter
                    // shadows it.
                    PromotionEffectActivity.this.unionInfos.add(unionInfo);
                }
                // Own entries are not given to the adapter here. They appear when the first
                // general page arrives in unionInfo, or when it answers that there are none.
                unionInfo();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        unionInfo();
                    }
                }
            }
        }, this);
        findSelfUnionSpreadApi.setShopId(shopId);
        findSelfUnionSpreadApi.setSessionId(sessionId);
        findSelfUnionSpreadApi.setPageNo(1);
        findSelfUnionSpreadApi.setRow(10);
        HttpManager.getInstance().doHttpDeal(findSelfUnionSpreadApi);
    }

    /**
     * 联盟推广店铺信息
     */
    private void unionInfo() {
        // Fetches one page of the general alliance shop list at UIPageNo; it is used both as the
        // end of the selfUnion chain and by the scroll listener.
        if (!canUpdate) {
            return;
        }
        UnionSpreadManageAjaxApi unionSpreadManageAjaxApi = new UnionSpreadManageAjaxApi(new HttpOnNextListener<List<UnionInfo>>() {
            @Override
            public void onNext(List<UnionInfo> unionInfos) {
                PromotionEffectActivity.this.unionInfos.addAll(unionInfos);
                unionInfoAdapter.setListData(PromotionEffectActivity.this.unionInfos);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        // On no-data the list still goes to the adapter, which is how the own
                        // entries get shown when the general list is empty.
                        unionInfoAdapter.setListData(PromotionEffectActivity.this.unionInfos);
                        return;
                    }
                }
                // Any other failure lowers the counter so the same page is asked for again on the
                // next scroll.
                UIPageNo--;
            }
        }, this);
        unionSpreadManageAjaxApi.setShopId(shopId);
        unionSpreadManageAjaxApi.setSessionId(sessionId);
        unionSpreadManageAjaxApi.setPageNo(UIPageNo);
        unionSpreadManageAjaxApi.setRow(10);
        HttpManager.getInstance().doHttpDeal(unionSpreadManageAjaxApi);
    }

    /**
     * 佣金推广总收益
     */
    private void commIncome() {
        // Same flow as allianceIncome for the commission income total, using commAjaxs and
        // CIAPageNo.
        CommissionSpreadIncomeTotalApi commissionSpreadIncomeTotalApi = new CommissionSpreadIncomeTotalApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double aDouble) {
                noMoney.setVisibility(View.GONE);
                moneyListLinear.setVisibility(View.GONE);
                commAjaxs.clear();
                if (aDouble == 0) {
                    noMoney.setVisibility(View.VISIBLE);
                } else {
                    moneyListLinear.setVisibility(View.VISIBLE);
                    totalPrice.setText(String.format("%.2f", aDouble));
                    CIAPageNo = 1;
                    canUpdate = true;
                    // Dropping the shown rows first keeps stale commission records from showing
                    // until the first page arrives.
                    commAjaxAdapter.setListData(null);
                    commIncomeAjax();
                }
            }
        }, this);
        commissionSpreadIncomeTotalApi.setShopId(shopId);
        commissionSpreadIncomeTotalApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(commissionSpreadIncomeTotalApi);
    }

    /**
     * 佣金推广收益列表
     */
    private void commIncomeAjax() {
        // Returns early once canUpdate is cleared; otherwise it requests page CIAPageNo of 20
        // rows.
        if (!canUpdate) {
            return;
        }
        CommissionSpreadIncomeAjaxApi commissionSpreadIncomeAjaxApi = new CommissionSpreadIncomeAjaxApi(new HttpOnNextListener<List<CommissionAjax>>() {
            @Override
            public void onNext(List<CommissionAjax> commissionAjaxes) {
                commAjaxs.addAll(commissionAjaxes);
                commAjaxAdapter.setListData(commAjaxs);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        return;
                    }
                }
                // Any failure without the no-data code steps the counter back for a retry.
                CIAPageNo--;
            }
        }, this);
        commissionSpreadIncomeAjaxApi.setShopId(shopId);
        commissionSpreadIncomeAjaxApi.setSessionId(sessionId);
        commissionSpreadIncomeAjaxApi.setPageNo(CIAPageNo);
        commissionSpreadIncomeAjaxApi.setRow(20);
        HttpManager.getInstance().doHttpDeal(commissionSpreadIncomeAjaxApi);
    }

    /**
     * 佣金推广总支出
     */
    private void commExpenditure() {
        // Same flow as commIncome for the commission expenditure total, paging through CEAPageNo.
        CommissionSpreadOutlayTotalApi commissionSpreadOutlayTotalApi = new CommissionSpreadOutlayTotalApi(new HttpOnNextListener<Double>() {
            @Override
            public void onNext(Double aDouble) {
                noMoney.setVisibility(View.GONE);
                moneyListLinear.setVisibility(View.GONE);
                commAjaxs.clear();
                if (aDouble == 0) {
                    noMoney.setVisibility(View.VISIBLE);
                } else {
                    moneyListLinear.setVisibility(View.VISIBLE);
                    totalPrice.setText(String.format("%.2f", aDouble));
                    CEAPageNo = 1;
                    canUpdate = true;
                    commAjaxAdapter.setListData(null);
                    commExpenditureAjax();
                }
            }
        }, this);
        commissionSpreadOutlayTotalApi.setShopId(shopId);
        commissionSpreadOutlayTotalApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(commissionSpreadOutlayTotalApi);
    }

    /**
     * 佣金推广支出列表
     */
    private void commExpenditureAjax() {
        // Same guard and paging as commIncomeAjax, using the expenditure counter.
        if (!canUpdate) {
            return;
        }
        CommissionSpreadOutlayAjaxApi commissionSpreadOutlayAjaxApi = new CommissionSpreadOutlayAjaxApi(new HttpOnNextListener<List<CommissionAjax>>() {
            @Override
            public void onNext(List<CommissionAjax> commissionAjaxes) {
                commAjaxs.addAll(commissionAjaxes);
                commAjaxAdapter.setListData(commAjaxs);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        return;
                    }
                }
                // Any failure without the no-data code steps the counter back for a retry.
                CEAPageNo--;
            }
        }, this);
        commissionSpreadOutlayAjaxApi.setShopId(shopId);
        commissionSpreadOutlayAjaxApi.setSessionId(sessionId);
        commissionSpreadOutlayAjaxApi.setPageNo(CEAPageNo);
        commissionSpreadOutlayAjaxApi.setRow(20);
        HttpManager.getInstance().doHttpDeal(commissionSpreadOutlayAjaxApi);
    }

    /**
     * 获得自己的佣金推广店铺
     */
    private void getMyCommission() {
        // Asks for the first 10 of the shop's own commission entries, marks each one with state -1
        // and adds them ahead of the general list. Both a result and a no-data answer continue the
        // chain to getAllCommission; other errors stop it.
        FindSelfCommissionSpreadApi findSelfCommissionSpreadApi = new FindSelfCommissionSpreadApi(new HttpOnNextListener<List<CommissionInfo>>() {
            @Override
            public void onNext(List<CommissionInfo> commissionInfos) {
                for (CommissionInfo commissionInfo : commissionInfos) {
                    // The state is set before the entries are added, so every own row in
                    // commissionInfos carries -1.
                    commissionInfo.setState(-1);
                }
                PromotionEffectActivity.this.commissionInfos.addAll(commissionInfos);
                // The chain continues to the paged list, which is also where the combined list
                // reaches the adapter, with its first page or its code -1.
                getAllCommission();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        getAllCommission();
                    }
                }
            }
        }, this);
        findSelfCommissionSpreadApi.setShopId(shopId);
        findSelfCommissionSpreadApi.setSessionId(sessionId);
        findSelfCommissionSpreadApi.setPageNo(1);
        findSelfCommissionSpreadApi.setRow(10);
        HttpManager.getInstance().doHttpDeal(findSelfCommissionSpreadApi);
    }

    /**
     * 获得佣金推广店铺
     */
    public void getAllCommission() {
        // Public, and also called from the managerList scroll listener. It fetches page CIPageNo
        // of 10 general commission shops and returns at once when canUpdate is false.
        if (!canUpdate) {
            return;
        }
        CommissionSpreadManageAjaxApi commissionSpreadManageAjaxApi = new CommissionSpreadManageAjaxApi(new HttpOnNextListener<List<CommissionInfo>>() {
            @Override
            public void onNext(List<CommissionInfo> commissionInfos) {
                PromotionEffectActivity.this.commissionInfos.addAll(commissionInfos);
                commInfoAdapter.setListData(PromotionEffectActivity.this.commissionInfos);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpTimeException) {
                    HttpTimeException exception = (HttpTimeException) e;
                    if (exception.getCode() == HttpTimeException.NO_DATA) {
                        canUpdate = false;
                        // On no-data the combined list is still set on the adapter, so own entries
                        // appear even when the general list is empty.
                        commInfoAdapter.setListData(PromotionEffectActivity.this.commissionInfos);
                        return;
                    }
                }
                // Any other failure lowers the counter so the same page can be asked for again.
                CIPageNo--;
            }
        }, this);
        commissionSpreadManageAjaxApi.setShopId(shopId);
        commissionSpreadManageAjaxApi.setSessionId(sessionId);
        commissionSpreadManageAjaxApi.setPageNo(CIPageNo);
        commissionSpreadManageAjaxApi.setRow(10);
        HttpManager.getInstance().doHttpDeal(commissionSpreadManageAjaxApi);
    }

    /**
     * 佣金推广分享
     */
    public void share(CommissionInfo commissionInfo) {
        //分享的标题
        String td = commissionInfo.getShop().getName() + "（微店）";
        //分享的内容
        String ct = " --- 不容错过的好店";
        //分享的链接
        String url = "http://www.storefront.example/shopMobile/shopDetail/" + commissionInfo.getShop().getId() + ".html?ycsSpr=" + commissionInfo.getExclusiveAk();
        //分享图片的链接
        String thumbImgUrl = commissionInfo.getShop().getImage().replace("YM0000", "240X240");

        // The thumbnail is the shop image URL with YM0000 replaced by 240X240, and the share link
        // carries the entry's exclusive key as ycsSpr.
        UMImage image = new UMImage(this, thumbImgUrl);
        // SharePW receives the title view, the image, the title and text strings, the link and an
        // empty string; the created object isn't kept.
        new SharePW(this, title, image, td, ct, url, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so a share started through SharePW can receive
        // the reply of the app that handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取消联盟推广
     */
    public void cancelUnion(UnionInfo unionInfo) {
        // Sends the entry's unionSprId and shows a toast on success. The shown list isn't
        // reloaded, so rows keep their old state until the management tab is opened again.
        CancelUnionSpreadApi cancelUnionSpreadApi = new CancelUnionSpreadApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "已取消");
            }
        }, this);
        cancelUnionSpreadApi.setShopId(shopId);
        cancelUnionSpreadApi.setSessionId(sessionId);
        cancelUnionSpreadApi.setUnionSprId(unionInfo.getUnionSprId());
        HttpManager.getInstance().doHttpDeal(cancelUnionSpreadApi);
    }

    /**
     * 加入联盟推广
     */
    public void joinUnion(UnionInfo unionInfo) {
        // Sends the entry's unionSprId and shows a toast on success. As with cancelUnion, the list
        // stays as it is until requestForTag runs again.
        JoinUnionSpreadApi joinUnionSpreadApi = new JoinUnionSpreadApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "已加入");
            }
        }, this);
        joinUnionSpreadApi.setShopId(shopId);
        joinUnionSpreadApi.setSessionId(sessionId);
        joinUnionSpreadApi.setUnionSprId(unionInfo.getUnionSprId());
        HttpManager.getInstance().doHttpDeal(joinUnionSpreadApi);
    }

}
