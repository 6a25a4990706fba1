/*
 * Shows a shop's promotion results in one list that switches among six modes, picked by two tab
 * rows: alliance or commission on top, then income, outlay or earnings below. The two FLAG fields
 * hold the view ids of the chosen tabs. sendRequest resets paging, empties the data, swaps in the
 * matching adapter and asks for page one. Scrolling to the bottom asks for the next page, and each
 * APIHandler appends its reply to a shared list and redraws. In earnings mode the list first pages
 * through the shop's own entries, then through the wider spread list. The canClick flag is shared
 * by all list requests and gates tab reloads while one is in flight.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ComAjaxAdapter;
import com.mellavo.manager.adapter.EffectAlliAdapter;
import com.mellavo.manager.adapter.EffectComAdapter;
import com.mellavo.manager.adapter.UnionAjaxAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.CancelCommissionSpreadRequest;
import com.mellavo.manager.api.request.CancelUnionSpreadRequest;
import com.mellavo.manager.api.request.CommissionIncomeAjaxRequest;
import com.mellavo.manager.api.request.CommissionIncomeTotalRequest;
import com.mellavo.manager.api.request.CommissionOutlayAjaxRequest;
import com.mellavo.manager.api.request.CommissionOutlayTotalRequest;
import com.mellavo.manager.api.request.CommissionSpreadRequest;
import com.mellavo.manager.api.request.JoinCommissionSpreadRequest;
import com.mellavo.manager.api.request.JoinUnionSpreadRequest;
import com.mellavo.manager.api.request.SelfCommissionRequest;
import com.mellavo.manager.api.request.SelfUnionRequest;
import com.mellavo.manager.api.request.UnionIncomeAjaxRequest;
import com.mellavo.manager.api.request.UnionIncomeTotalRequest;
import com.mellavo.manager.api.request.UnionOutlayAjaxRequest;
import com.mellavo.manager.api.request.UnionOutlayTotalRequest;
import com.mellavo.manager.api.request.UnionSpreadRequest;
import com.mellavo.manager.api.response.CommissionAjaxResponse;
import com.mellavo.manager.api.response.CommissionSpreadResponse;
import com.mellavo.manager.api.response.SelfCommissionResponse;
import com.mellavo.manager.api.response.SelfUnionResponse;
import com.mellavo.manager.api.response.UnionAjaxResponse;
import com.mellavo.manager.api.response.UnionSpreadResponse;
import com.mellavo.manager.data.TotalManager;
import com.mellavo.manager.data.UserInfoManager;
import com.mellavo.manager.model.CommissionAjax;
import com.mellavo.manager.model.CommissionInfo;
import com.mellavo.manager.model.CommissionSpread;
import com.mellavo.manager.model.SelfCommissionInfo;
import com.mellavo.manager.model.SelfUnionInfo;
import com.mellavo.manager.model.UnionAjax;
import com.mellavo.manager.model.UnionInfo;
import com.mellavo.manager.model.UnionSpread;
import com.mellavo.manager.utils.PreferenceUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class EffectActivity extends BaseActivity {

	private ImageView ivAlli, ivCom;
	private TextView tvIncome, tvOutlay, tvManager;
	private ImageView ivIncomeAbove, ivOutlayAbove, ivManagerAbove;

	/**
	 * Holds the view id of the selected top tab, either effect_click_alliance or
	 * effect_click_commission. It is compared against those ids wherever the mode is decided, so
	 * it must only ever take one of them.
	 */
	private int FLAG_BTN_FIRST_CLICK = 0; // 联盟  佣金
	/**
	 * Holds the view id of the selected lower tab: effect_click_income, effect_click_outlay or
	 * effect_click_manager. Combined with the top flag it gives the six modes handled in
	 * sendRequest and the scroll listener.
	 */
	public int FLAG_BTN_SECOND_CLICK = 0; // 收入  支出  收益

	private ListView lvEffect;
	/**
	 * Each of the four adapters is created once in onCreate and swapped into lvEffect as the mode
	 * changes. onItemClick tells the modes apart by comparing the current adapter by identity.
	 */
	private EffectComAdapter adapterCom;
	private EffectAlliAdapter adapterAlli;		// 自己
	private UnionAjaxAdapter adapterUnAjax;		// 联盟 收入 支出
	private ComAjaxAdapter adapterComAjax;		// 佣金 收入 支出

	private ScrollView scrollView;
	private LinearLayout linearLayout;
	private RelativeLayout totalLayout;
	
	private TextView tvMoney, tvTitle;
	private Bitmap mBitmap;

	/**
	 * Page of the shop's own entries in earnings mode; it starts at 1 and is raised by the scroll
	 * listener while selfContinue is true.
	 */
	private int pageNoSelf = 1;
	/**
	 * Page of the wider union or commission spread list in earnings mode. It is used only after
	 * selfContinue has gone false.
	 */
	private int pageNo = 1;
	/**
	 * Page shared by all four income and outlay modes, reset to 1 whenever one of them is chosen.
	 */
	private int pageNoAjax = 1;

	/**
	 * Earnings rows for the commission tab: the shop's own entries first, then spread entries
	 * appended after them.
	 */
	private List<CommissionInfo> commissionInfos = new ArrayList<CommissionInfo>();
	/**
	 * Earnings rows for the alliance tab, built in the same two stages as commissionInfos.
	 */
	private List<UnionInfo> unionInfos = new ArrayList<UnionInfo>();
	/**
	 * Accumulated rows for alliance income or outlay; both modes share this list because only one
	 * is shown at a time.
	 */
	private List<UnionAjax> unionAjaxs = new ArrayList<UnionAjax>();
	private List<CommissionAjax> commissionAjaxs = new ArrayList<CommissionAjax>();

	/**
	 * True while more own-entry pages may remain. It is cleared by the self handlers once a page
	 * brings the total below 10 or comes back empty.
	 */
	private boolean selfContinue = true;
	/**
	 * True while more spread pages may remain; cleared when a spread page comes back empty.
	 */
	private boolean cContinue = true;
	/**
	 * True while more income or outlay pages may remain; cleared on an empty page.
	 */
	private boolean ajaxContinue = true;
	/**
	 * False from the moment a list request starts until its handler runs. sendRequest returns
	 * early while it is false.
	 */
	private boolean canClick = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts the two push services before the layout is set, so they run even if the rest of
		// onCreate fails.
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_effect);
		
		// Raises the header above the other views in the layout so the scroll view cannot draw
		// over it.
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("推广效果");
		aquery.id(R.id.header_btn_back).clicked(this, "backClicked");

		// reference the first button and init
		ivAlli = aquery.id(R.id.effect_click_alliance).getImageView();
		ivCom = aquery.id(R.id.effect_click_commission).getImageView();
		tvIncome = aquery.id(R.id.effect_click_income).getTextView();
		tvOutlay = aquery.id(R.id.effect_click_outlay).getTextView();
		tvManager = aquery.id(R.id.effect_click_manager).getTextView();
		ivIncomeAbove = aquery.id(R.id.effect_click_income_above).getImageView();
		ivOutlayAbove = aquery.id(R.id.effect_click_outlay_above).getImageView();
		ivManagerAbove = aquery.id(R.id.effect_click_manager_above).getImageView();

		// set onClick listener for each button
		aquery.id(R.id.effect_click_alliance).clicked(this, "effectClicked");
		aquery.id(R.id.effect_click_commission).clicked(this, "effectClicked");
		aquery.id(R.id.effect_click_income).clicked(this, "effectClicked");
		aquery.id(R.id.effect_click_outlay).clicked(this, "effectClicked");
		aquery.id(R.id.effect_click_manager).clicked(this, "effectClicked");

		// Opens in commission earnings mode; the highlight set below must match these flags,
		// because effectClicked only redraws the row that was tapped.
		FLAG_BTN_FIRST_CLICK = R.id.effect_click_commission;
		FLAG_BTN_SECOND_CLICK = R.id.effect_click_manager;
		ivCom.setSelected(true);
		ivAlli.setSelected(false);
		tvIncome.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		tvOutlay.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		tvManager.setTextColor(Color.rgb(0xfc, 0x76, 0x58));
		ivIncomeAbove.setVisibility(View.GONE);
		ivOutlayAbove.setVisibility(View.GONE);
		ivManagerAbove.setVisibility(View.VISIBLE);

		adapterCom = new EffectComAdapter(this, aquery);
		adapterAlli = new EffectAlliAdapter(this, aquery);
		adapterUnAjax = new UnionAjaxAdapter(this, aquery);
		adapterComAjax = new ComAjaxAdapter(this, aquery);
		lvEffect = aquery.id(R.id.effect_show_spread_list).getListView();
		// adapterCom goes in first because it matches the starting mode, so sendRequest will not
		// need to swap it.
		lvEffect.setAdapter(adapterCom);
		lvEffect.setOnItemClickListener(onItemClickListener);

		scrollView = (ScrollView) findViewById(R.id.effect_sView);
		linearLayout = (LinearLayout) findViewById(R.id.effect_lLayout);
		
		tvTitle = aquery.id(R.id.effect_total_title).getTextView();
		tvMoney = aquery.id(R.id.effect_total_money).getTextView();
		totalLayout = (RelativeLayout) findViewById(R.id.effect_total_layout);

		// Detects the end of the list on finger lift: the scroll position must equal content
		// height minus viewport height. With a 2400 px inner layout and a 1600 px scroll view,
		// that means scrollY of exactly 800. It then raises the page counter for the current mode
		// and requests the next page.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// checking whether user scrolls to the bottom.
				if (canClick && event.getAction() == MotionEvent.ACTION_UP && scrollView.getScrollY() == linearLayout.getHeight() - scrollView.getHeight()) {
					if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance && FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {					//联盟 收入
						if (ajaxContinue) {
							pageNoAjax++;
							unIncomeAjax();
						}
					} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance && FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {			// 联盟 支出
						if (ajaxContinue) {
							pageNoAjax++;
							unOutlayAjax();
						}
					} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance && FLAG_BTN_SECOND_CLICK == R.id.effect_click_manager) {			// 联盟 收益
						// Earnings mode pages through the shop's own entries first. Only when
						// those are used up does the wider spread list page forward.
						if (selfContinue) {
							pageNoSelf++;
							sendSelfAlliRequest();
						} else if (cContinue) {
							pageNo++;
							sendUnionRequest();
						}
					} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_commission && FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {		// 佣金 收入
						if (ajaxContinue) {
							pageNoAjax++;
							comIncomeAjax();
						}
					} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_commission && FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {			// 佣金 支出
						if (ajaxContinue) {
							pageNoAjax++;
							comOutlayAjax();
						}
					} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_commission && FLAG_BTN_SECOND_CLICK == R.id.effect_click_manager) {		// 佣金 收益
						if (selfContinue) {
							pageNoSelf++;
							sendSelfComRequest();
						} else if (cContinue) {
							pageNo++;
							sendCommissionRequest();
						}
					} 
				}
				// Returning false leaves the event to the ScrollView, so scrolling still works.
				return false;
			}
		});

		// Loads page one of the starting mode.
		sendRequest();
	}

	public void backClicked() {
		// Frees the share image before leaving. dispatchKeyEvent does the same for the hardware
		// back key.
		if (mBitmap != null) {
			mBitmap.recycle();
		}
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches the user info again when the stored session id is an empty string.
		if ("".equals(UserInfoManager.getUserInfo().sessionId)) {
			getUserInfo(new APIHandler());
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Button onClick listener
	 * 
	 * @param v
	 *            the button view
	 */
	public void effectClicked(View v) {
		if (!canClick) {
			return;
		}
		// Only the tab row that was tapped is updated; the other flag keeps its value, so the new
		// mode combines both rows.
		switch (v.getId()) {
		case R.id.effect_click_alliance: {
			FLAG_BTN_FIRST_CLICK = R.id.effect_click_alliance;

			ivCom.setSelected(false);
			ivAlli.setSelected(true);
			break;
		}
		case R.id.effect_click_commission: { // click commission
			FLAG_BTN_FIRST_CLICK = R.id.effect_click_commission;

			ivCom.setSelected(true);
			ivAlli.setSelected(false);
			break;
		}
		case R.id.effect_click_income: { // click the income btn
			FLAG_BTN_SECOND_CLICK = R.id.effect_click_income;
			
			tvIncome.setTextColor(Color.rgb(0xfc, 0x76, 0x58));
			tvOutlay.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			tvManager.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			ivIncomeAbove.setVisibility(View.VISIBLE);
			ivOutlayAbove.setVisibility(View.GONE);
			ivManagerAbove.setVisibility(View.GONE);
			break;
		}
		case R.id.effect_click_outlay: {
			FLAG_BTN_SECOND_CLICK = R.id.effect_click_outlay;
			
			tvIncome.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			tvOutlay.setTextColor(Color.rgb(0xfc, 0x76, 0x58));
			tvManager.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			ivIncomeAbove.setVisibility(View.GONE);
			ivOutlayAbove.setVisibility(View.VISIBLE);
			ivManagerAbove.setVisibility(View.GONE);
			break;
		}
		case R.id.effect_click_manager: {
			FLAG_BTN_SECOND_CLICK = R.id.effect_click_manager;
			
			tvIncome.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			tvOutlay.setTextColor(Color.rgb(0x00, 0x00, 0x00));
			tvManager.setTextColor(Color.rgb(0xfc, 0x76, 0x58));
			ivIncomeAbove.setVisibility(View.GONE);
			ivOutlayAbove.setVisibility(View.GONE);
			ivManagerAbove.setVisibility(View.VISIBLE);
			break;
		}
		default:
			break;
		}
		// Reloads even when the tapped tab was already selected, which restarts paging from page
		// one.
		sendRequest();
	}

	/**
	 * 根据选择点击的按钮发送相应请求
	 */
	private void sendRequest() {
		// While a list request is in flight, this returns without reloading.
		if (!canClick) {
			return;
		}
		// 联盟 收入
		if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance && FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {
			// The total banner is shown only in the income and outlay modes. Its figure arrives
			// later through mTotalHandler, after the first page returns.
			totalLayout.setVisibility(View.VISIBLE);
			tvTitle.setText("推广总收入");
			// Paging restarts at 1 and the end-of-data flag is reopened, so scrolling can load
			// pages again in the new mode.
			pageNoAjax = 1;
			ajaxContinue = true;
			// Removing the list from itself empties it; the adapter is also cleared and redrawn,
			// so stale rows vanish before the reply arrives.
			unionAjaxs.removeAll(unionAjaxs);
			adapterUnAjax.setListData(null);
			adapterUnAjax.notifyDataSetChanged();
			// The adapter is swapped only when a different one is showing, so switching between
			// income and outlay on the same top tab reuses it.
			if (lvEffect.getAdapter() != adapterUnAjax) {
				lvEffect.setAdapter(adapterUnAjax);
			}
			unIncomeAjax();
			// 联盟 支出
		} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance && FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {
			totalLayout.setVisibility(View.VISIBLE);
			tvTitle.setText("推广总支出");
			pageNoAjax = 1;
			ajaxContinue = true;
			unionAjaxs.removeAll(unionAjaxs);
			adapterUnAjax.setListData(null);
			adapterUnAjax.notifyDataSetChanged();
			if (lvEffect.getAdapter() != adapterUnAjax) {
				lvEffect.setAdapter(adapterUnAjax);
			}
			unOutlayAjax();
			// 联盟收益
		} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance && FLAG_BTN_SECOND_CLICK == R.id.effect_click_manager) {
			// Earnings has no total banner. Both page counters and both continue flags are reset,
			// because this mode pages through two sources in turn.
			totalLayout.setVisibility(View.GONE);
			pageNoSelf = 1;
			pageNo = 1;
			selfContinue = true;
			cContinue = true;
			unionInfos.removeAll(unionInfos);
			adapterAlli.setListData(null);
			adapterAlli.notifyDataSetChanged();
			if (lvEffect.getAdapter() != adapterAlli) {
				lvEffect.setAdapter(adapterAlli);
			}
			// Always starts with the shop's own entries. mSelfAlliHandler moves on to
			// sendUnionRequest when they are used up.
			sendSelfAlliRequest();
			// 佣金 收入
		} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_commission && FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {
			totalLayout.setVisibility(View.VISIBLE);
			tvTitle.setText("推广总收入");
			pageNoAjax = 1;
			ajaxContinue = true;
			commissionAjaxs.removeAll(commissionAjaxs);
			adapterComAjax.setListData(null);
			adapterComAjax.notifyDataSetChanged();
			if (lvEffect.getAdapter() != adapterComAjax) {
				lvEffect.setAdapter(adapterComAjax);
			}
			comIncomeAjax();
			// 佣金 支出
		} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_commission && FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {
			totalLayout.setVisibility(View.VISIBLE);
			tvTitle.setText("推广总支出");
			pageNoAjax = 1;
			ajaxContinue = true;
			commissionAjaxs.removeAll(commissionAjaxs);
			adapterComAjax.setListData(null);
			adapterComAjax.notifyDataSetChanged();
			if (lvEffect.getAdapter() != adapterComAjax) {
				lvEffect.setAdapter(adapterComAjax);
			}
			comOutlayAjax();
			// 佣金 收益
		} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_commission && FLAG_BTN_SECOND_CLICK == R.id.effect_click_manager) {
			totalLayout.setVisibility(View.GONE);
			pageNoSelf = 1;
			pageNo = 1;
			selfContinue = true;
			cContinue = true;
			commissionInfos.removeAll(commissionInfos);
			adapterCom.setListData(null);
			adapterCom.notifyDataSetChanged();
			if (lvEffect.getAdapter() != adapterCom) {
				lvEffect.setAdapter(adapterCom);
			}
			sendSelfComRequest();
		}
	}

	/**
	 * 联盟收入总汇
	 */
	private void unIncomeTotal() {
		// Total requests show no progress and leave canClick alone; their reply only fills
		// tvMoney.
		UnionIncomeTotalRequest request = new UnionIncomeTotalRequest();
		APITask task = new APITask(aquery, request, mTotalHandler);
		task.start(this);
	}

	/**
	 * 联盟支出总汇
	 */
	private void unOutlayTotal() {
		UnionOutlayTotalRequest request = new UnionOutlayTotalRequest();
		APITask task = new APITask(aquery, request, mTotalHandler);
		task.start(this);
	}

	/**
	 * 联盟收入
	 */
	private void unIncomeAjax() {
		// Locks out tab reloads until mUnionAjaxHandler clears the flag again.
		canClick = false;
		showProgress();
		UnionIncomeAjaxRequest request = new UnionIncomeAjaxRequest();
		request.pageNo = pageNoAjax;
		APITask task = new APITask(aquery, request, mUnionAjaxHandler);
		task.start(this);
	}

	/**
	 * 联盟支出
	 */
	private void unOutlayAjax() {
		canClick = false;
		showProgress();
		UnionOutlayAjaxRequest request = new UnionOutlayAjaxRequest();
		request.pageNo = pageNoAjax;
		APITask task = new APITask(aquery, request, mUnionAjaxHandler);
		task.start(this);
	}

	/**
	 * 发送自己联盟收益请求
	 */
	private void sendSelfAlliRequest() {
		canClick = false;
		showProgress();
		SelfUnionRequest request = new SelfUnionRequest();
		// The session id and shop id are read from preferences on each request rather than kept in
		// fields.
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		request.pageNo = pageNoSelf;
		APITask task = new APITask(aquery, request, mSelfAlliHandler);
		task.start(this);
	}

	/**
	 * 发送联盟请求
	 */
	private void sendUnionRequest() {
		canClick = false;
		showProgress();
		UnionSpreadRequest request = new UnionSpreadRequest();
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		// Uses pageNo, not pageNoSelf, since this is the second stage of earnings paging.
		request.pageNo = pageNo;
		APITask task = new APITask(aquery, request, mUnionHandler);
		task.start(this);
	}

	/**
	 * 佣金收入总汇
	 */
	private void comIncomeTotal() {
		CommissionIncomeTotalRequest request = new CommissionIncomeTotalRequest();
		APITask task = new APITask(aquery, request, mTotalHandler);
		task.start(this);
	}

	/**
	 * 佣金支出总汇
	 */
	private void comOutlayTotal() {
		CommissionOutlayTotalRequest request = new CommissionOutlayTotalRequest();
		APITask task = new APITask(aquery, request, mTotalHandler);
		task.start(this);
	}

	/**
	 * 佣金收入
	 */
	private void comIncomeAjax() {
		canClick = false;
		showProgress();
		CommissionIncomeAjaxRequest request = new CommissionIncomeAjaxRequest();
		request.pageNo = pageNoAjax;
		APITask task = new APITask(aquery, request, mComAjaxHandler);
		task.start(this);
	}

	/**
	 * 佣金支出
	 */
	private void comOutlayAjax() {
		canClick = false;
		showProgress();
		CommissionOutlayAjaxRequest request = new CommissionOutlayAjaxRequest();
		request.pageNo = pageNoAjax;
		APITask task = new APITask(aquery, request, mComAjaxHandler);
		task.start(this);
	}

	/**
	 * 发送自己佣金收益请求
	 */
	private void sendSelfComRequest() {
		canClick = false;
		showProgress();
		SelfCommissionRequest request = new SelfCommissionRequest();
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		request.pageNo = pageNoSelf;
		APITask task = new APITask(aquery, request, mSelfComHandler);
		task.start(this);
	}

	/**
	 * 发送佣金请求
	 */
	private void sendCommissionRequest() {
		canClick = false;
		showProgress();
		CommissionSpreadRequest request = new CommissionSpreadRequest();
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		request.pageNo = pageNo;
		APITask task = new APITask(aquery, request, mComHandler);
		task.start(this);
	}

	/**
	 * 加入联盟或佣金推广请求
	 */
	public void join(CommissionInfo comItem, UnionInfo Unitem) {
		showProgress();
		// Only the item for the current top tab is read; the other argument is never touched, so a
		// caller may pass null for it.
		if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance) {
			JoinUnionSpreadRequest request = new JoinUnionSpreadRequest();
			request.unionSprId = Unitem.unionSprId;
			APITask task = new APITask(aquery, request, mJoinHandler);
			task.start(this);
		} else {
			JoinCommissionSpreadRequest request = new JoinCommissionSpreadRequest();
			request.comSprId = comItem.comSprId;
			APITask task = new APITask(aquery, request, mJoinHandler);
			task.start(this);
		}
	}

	/**
	 * 取消联盟或佣金推广请求
	 */
	public void delete(CommissionInfo comItem, UnionInfo Unitem) {
		showProgress();
		// Chooses the cancel request by the top tab, as join does. mDeleteHandler only hides
		// progress, so the list is not reloaded here.
		if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance) {
			CancelUnionSpreadRequest request = new CancelUnionSpreadRequest();
			request.unionSprId = Unitem.unionSprId;
			APITask task = new APITask(aquery, request, mDeleteHandler);
			task.start(this);
		} else {
			CancelCommissionSpreadRequest request = new CancelCommissionSpreadRequest();
			request.comSprId = comItem.comSprId;
			APITask task = new APITask(aquery, request, mDeleteHandler);
			task.start(this);
		}
	}

	public void shareCom(CommissionInfo item) {
		// Builds the shop page link from shopId and exclusiveAk, and a title from the shop name.
		String shareUrl = "http://www.shopsite.example/shopMobile/shopDetail/" + item.shopId + ".html?ycsSpr=" + item.exclusiveAk;
		String shareTitle = item.shopName + "微店";
		String text = "点击此处可跳转到商铺。";
		// The last share image is freed before a new one is loaded, so only one is held at a time.
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
		}
		mBitmap = getImage(item.shopImage);
		// The same title and link are sent in two text forms, one with the link and one with a
		// short prompt.
		sharedFunction(shareUrl, shareTitle, "", mBitmap, shareTitle + "," + "详情请点击：" + shareUrl, shareTitle + "," + text);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the sharing SSO handler registered for this request code, if there
		// is one.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag;
		// A back key press closes the screen and frees the share image. It returns true so the
		// default back handling does not also run.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mBitmap != null && !mBitmap.isRecycled()) {
				mBitmap.recycle();
			}
			finish();
			flag = true;
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	private APIHandler mTotalHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				// Reads the figure from TotalManager rather than from msg.obj.
				tvMoney.setText(TotalManager.getTotal().total);
				break;
			}
			case 3: {
				// When the error message is the not-logged-in text, checkLoading is called; other
				// errors are passed on to the base handler.
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			}
			// Every handler ends by calling the base APIHandler, whatever the message code.
			super.handleMessage(msg);
		}
	};

	private APIHandler mUnionAjaxHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			// Progress is hidden and canClick reopened before the code is checked, so an error
			// reply also unlocks the tabs.
			cancelProgress();
			canClick = true;
			switch (msg.what) {
			case 0: {
				UnionAjaxResponse response = (UnionAjaxResponse) msg.obj;
				// An empty page ends paging for this mode, and the rows already shown stay.
				if (response.result.size() != 0) {
					unionAjaxs.addAll(response.result);
					adapterUnAjax.setListData(unionAjaxs);
					adapterUnAjax.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(lvEffect);
				} else {
					ajaxContinue = false;
				}
				// The total is fetched after every page, including empty ones, and only for the
				// mode still selected. A reply that lands after a tab switch therefore fetches no
				// total.
				if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance && FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {
					unIncomeTotal();
				} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_alliance && FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {
					unOutlayTotal();
				}
				break;
			}
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	};
	
	private APIHandler mSelfAlliHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			canClick = true;
			switch (msg.what) {
			case 0: {
				SelfUnionResponse response = (SelfUnionResponse) msg.obj;
				if (response.result.size() != 0) {
					// Own entries get state -1, which gives them no join status; the spread rows
					// later carry joinStatus instead.
					for (SelfUnionInfo item : response.result) {
						UnionInfo selfInfo = new UnionInfo();
						selfInfo.shopId = item.shopId;
						selfInfo.shopName = item.shopName;
						selfInfo.shopImage = item.shopImage;
						selfInfo.thousandTimesOfMoney = item.thousandTimesOfMoney;
						selfInfo.state = -1;
						selfInfo.shopInfo = item.shopInfo;
						unionInfos.add(selfInfo);
					}
					// Counts the whole accumulated list, not just this page. With 4 own entries on
					// page one, the size is 4, below 10, so own paging stops and page one of the
					// union list is requested. The four rows appear only when that reply redraws
					// the list.
					if (unionInfos.size() < 10) {
						selfContinue = false; // 遍历完所有的自己
						sendUnionRequest(); // 发送第一页联盟请求
					} else {
						// With 10 or more rows, they are shown now and further own pages wait for
						// the next scroll to the bottom.
						adapterAlli.setListData(unionInfos);
						adapterAlli.notifyDataSetChanged();
						setListViewHeightBasedOnChildren(lvEffect);
					}
				} else {
					selfContinue = false;
					sendUnionRequest();
				}
				break;
			}
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	};
	
	private APIHandler mUnionHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			canClick = true;
			switch (msg.what) {
			case 0: {
				UnionSpreadResponse response = (UnionSpreadResponse) msg.obj;
				if (response.result.size() != 0) {
					for (UnionSpread item : response.result) {
						UnionInfo unionInfo = new UnionInfo();
						unionInfo.shopId = item.shopId;
						unionInfo.shopName = item.shopName;
						unionInfo.shopImage = item.shopImage;
						unionInfo.thousandTimesOfMoney = item.thousandTimesOfMoney;
						// Spread rows keep the server's join status and spreadUnionId, which join
						// and delete later read as unionSprId.
						unionInfo.state = item.joinStatus;
						unionInfo.unionSprId = item.spreadUnionId;
						unionInfo.shopInfo = item.shopInfo;
						unionInfos.add(unionInfo);
					}
				} else {
					cContinue = false;
				}
				// The list is redrawn even on an empty page. This is how own entries left waiting
				// by mSelfAlliHandler get shown when the spread list has nothing.
				adapterAlli.setListData(unionInfos);
				adapterAlli.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(lvEffect);
				break;
			}
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	};
	
	private APIHandler mComAjaxHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			canClick = true;
			switch (msg.what) {
			case 0: {
				CommissionAjaxResponse response = (CommissionAjaxResponse) msg.obj;
				if (response.result.size() != 0) {
					commissionAjaxs.addAll(response.result);
					adapterComAjax.setListData(commissionAjaxs);
					adapterComAjax.notifyDataSetChanged();
					setListViewHeightBasedOnChildren(lvEffect);
				} else {
					ajaxContinue = false;
				}
				// Mirrors mUnionAjaxHandler: a total is fetched after each page, but only if a
				// commission income or outlay tab is still selected.
				if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_commission && FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {
					comIncomeTotal();
				} else if (FLAG_BTN_FIRST_CLICK == R.id.effect_click_commission && FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {
					comOutlayTotal();
				}
				break;
			}
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	};
	
	private APIHandler mSelfComHandler = new APIHandler(this) {

		public void handleMessage(Message msg) {
			cancelProgress();
			canClick = true;
			switch (msg.what) {
			case 0: {
				SelfCommissionResponse response = (SelfCommissionResponse) msg.obj;
				if (response.result.size() != 0) {
					for (SelfCommissionInfo item : response.result) {
						CommissionInfo selfInfo = new CommissionInfo();
						selfInfo.shopId = item.shopId;
						selfInfo.shopName = item.shopName;
						selfInfo.shopImage = item.shopImage;
						selfInfo.proportion = item.proportion;
						selfInfo.state = -1;
						selfInfo.shopInfo = item.shopInfo;
						commissionInfos.add(selfInfo);
					}
					// Same rule as the alliance side. Under 10 accumulated own entries stops own
					// paging and hands over to page one of the commission spread list.
					if (commissionInfos.size() < 10) {
						selfContinue = false; // 遍历完所有的自己
						sendCommissionRequest(); // 发送第一页佣金请求
					} else {
						adapterCom.setListData(commissionInfos);
						adapterCom.notifyDataSetChanged();
						setListViewHeightBasedOnChildren(lvEffect);
					}
				} else {
					selfContinue = false; // 置为false不再发送自己的请求
					sendCommissionRequest();
				}
				break;
			}
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	};
	private APIHandler mComHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			canClick = true;
			switch (msg.what) {
			case 0: {
				CommissionSpreadResponse response = (CommissionSpreadResponse) msg.obj;
				if (response.result.size() != 0) {
					for (CommissionSpread item : response.result) {
						CommissionInfo info = new CommissionInfo();
						info.shopId = item.shopId;
						info.shopName = item.shopName;
						info.shopImage = item.shopImage;
						info.proportion = item.proportion;
						// brokerageSpreadId is stored as comSprId, which join and delete send
						// back.
						info.state = item.joinStatus;
						info.comSprId = item.brokerageSpreadId;
						info.shopInfo = item.shopInfo;
						commissionInfos.add(info);
					}
				} else {
					cContinue = false;
				}
				adapterCom.setListData(commissionInfos);
				adapterCom.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(lvEffect);
				break;
			}
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}
			}
			super.handleMessage(msg);
		}
	};
	
	private APIHandler mJoinHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			// No success branch: join leaves the list as it is, and canClick is not touched
			// because join never set it.
			cancelProgress();
			switch (msg.what) {
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private APIHandler mDeleteHandler = new APIHandler(this) {
		public void handleMessage(Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 3: {
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			}

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Item selected listener. E.g. jump to shop home page when selecting a shop
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Opens the chosen shop's page in WebActivity. The shop id comes from whichever
			// adapter is showing at the time of the click.
			Intent intent = new Intent(EffectActivity.this, WebActivity.class);
			intent.putExtra("extra_web_title", "微店网站"); // web title
			if (lvEffect.getAdapter() == adapterCom) { // adapterCom
				intent.putExtra("extra_web_url", "http://www.shopsite.example/shop/shopDetail?shopId=" + adapterCom.getItem(position).shopId);
			} else if (lvEffect.getAdapter() == adapterAlli) { // adapterAlli
				intent.putExtra("extra_web_url", "http://www.shopsite.example/shop/shopDetail?shopId=" + adapterAlli.getItem(position).shopId);
			} else if (lvEffect.getAdapter() == adapterUnAjax) { // adapterUnAjax
				// Income rows open the shop in forSpreadShopId and outlay rows open
				// isSpreadShopId; the same split applies to the commission list below.
				if (FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {
					intent.putExtra("extra_web_url", "http://www.shopsite.example/shop/shopDetail?shopId=" + adapterUnAjax.getItem(position).forSpreadShopId);
				} else if (FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {
					intent.putExtra("extra_web_url", "http://www.shopsite.example/shop/shopDetail?shopId=" + adapterUnAjax.getItem(position).isSpreadShopId);
				}
			}else if (lvEffect.getAdapter() == adapterComAjax) {
				if (FLAG_BTN_SECOND_CLICK == R.id.effect_click_income) {
					intent.putExtra("extra_web_url", "http://www.shopsite.example/shop/shopDetail?shopId=" + adapterComAjax.getItem(position).forSpreadShopId);
				} else if (FLAG_BTN_SECOND_CLICK == R.id.effect_click_outlay) {
					intent.putExtra("extra_web_url", "http://www.shopsite.example/shop/shopDetail?shopId=" + adapterComAjax.getItem(position).isSpreadShopId);
				}
			}
			 // the shop's home page
			startActivity(intent);
		}

	};

}
