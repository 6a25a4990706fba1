/*
 * Full-screen popup listing two recharge methods; choosing either dismisses it and opens an
 * EditTextPW amount dialog titled for that method. The WeChat option first creates an IWXAPI
 * through the WeChat SDK. It opens the dialog only if the installed app's supported API level
 * reaches a fixed threshold; otherwise it shows a toast asking the user to upgrade.
 */
package com.mellavo.manager.widows;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.utils.ViewHolder;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class RechargePW extends PopupWindow {
	private IWXAPI api;

	public RechargePW(final RxAppCompatActivity context, View parent) {
		View view = View.inflate(context, R.layout.pws_recharge, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		final LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);
		showAtLocation(parent, Gravity.CENTER, 0, 0);
		update();

		ViewHolder.get(view, R.id.recharge_alipay).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
				ll_popup.clearAnimation();
				// The instance is created and not kept, and the annotations silence the unused and
				// deprecation warnings.
				@SuppressWarnings({ "unused", "deprecation" })
				EditTextPW inputPW = new EditTextPW(context, v, "支付宝充值", "", null, null);
			}
		});

		ViewHolder.get(view, R.id.recharge_wxpay).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
				ll_popup.clearAnimation();
				// api is kept in a field but is recreated on every tap of this row.
				api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
				// getWXAppSupportAPI returns an int that is compared with a fixed minimum, and any
				// lower value falls through to the upgrade toast.
				boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
				if (isPaySupported) {
					@SuppressWarnings({ "unused", "deprecation" })
					EditTextPW inputPW = new EditTextPW(context, v, "微信充值", "", null, null);
				} else {
					SCToastUtil.showToast(context, "对不起，您的微信版本低于5.0，无法支持微信支付，请您尽快升级！");
				}
			}
		});

	}

}
