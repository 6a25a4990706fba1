/*
 * A dialog that lists template types with name, price and a selector image, and lets the user pick
 * one. It confirms the cost in a second dialog, then sends a purchase request through APITask.
 * selsectId and tempTypeId hold the current pick and are set only by tapping a selector. The
 * result arrives in mBuyHandler, which closes the dialog and branches on action: 1 is a purchase,
 * and 2 is a renewal that also finishes the hosting activity.
 */
package com.mellavo.manager.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.mellavo.manager.R;
import com.mellavo.manager.activity.MyModelActivity;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.BuyTemplateRequest;
import com.mellavo.manager.model.TemplateType;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDialog extends Dialog implements android.view.View.OnClickListener {

	/**
	 * Selector images in list order, so each selector's tag is its index both here and in
	 * listData.
	 */
	private List<ImageView> typeSelects;
	private LinearLayout mainline;

	private AQuery aquery = null;
	private Context context;

	private List<TemplateType> listData;
	
	// 1表示购买，2表示续费
	private int action;

	private long tempTypeId = 0;
	/**
	 * Index of the picked row in listData. It starts at 0 but is read only after a pick, because
	 * the OK path is guarded by tempTypeId.
	 */
	private int selsectId = 0;

	public MyDialog(Context context, AQuery aquery, List<TemplateType> listData, int action) {
		super(context);
		typeSelects = new ArrayList<ImageView>();
		
		this.action = action;
		
		this.listData = listData;
		
		this.context = context;
		this.aquery = aquery;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog);

		mainline = (LinearLayout) findViewById(R.id.template_list);
		Button ok = (Button) findViewById(R.id.okButton);
		Button cancel = (Button) findViewById(R.id.cancelButton);

		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);

		createView();
	}

	private void createView() {
		for (int i = 0; i < listData.size(); i++) {
			final TemplateType templateType = listData.get(i);
			View view = LayoutInflater.from(context).inflate(R.layout.template_list_cell, null, true);
			TextView typeName = (TextView) view.findViewById(R.id.template_type_name);
			typeName.setText(templateType.name);
			TextView typePrice = (TextView) view.findViewById(R.id.template_type_price);
			typePrice.setText(templateType.price + "");
			ImageView typeSelect = (ImageView) view.findViewById(R.id.template_type_select);
			typeSelect.setSelected(false);
			// The row index stored here is read back in onClick to find the picked TemplateType.
			typeSelect.setTag(i);
			// This dialog is the single click listener for selectors and both buttons; onClick
			// tells them apart by view id.
			typeSelect.setOnClickListener(this);
			typeSelects.add(i, typeSelect);

			mainline.setId(i);
			mainline.addView(view);
		}
	}

	/**
	 * Handles APITask results: what 0 means success, and what 3 is a failure whose message text is
	 * compared with known strings.
	 */
	private APIHandler mBuyHandler = new APIHandler(context) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				dismiss();
				// The renewal branch casts context to MyModelActivity, so action 2 requires the
				// dialog to be opened from that activity.
				if(MyDialog.this.action == 1){
					SCToastUtil.showToast(MyDialog.this.context, "购买成功", 2);
				}else if(MyDialog.this.action == 2){
					SCToastUtil.showToast(MyDialog.this.context, "续费成功", 2);
					((MyModelActivity) MyDialog.this.context).finish();
				}
				
				break;
			case 3:
				// For the not-logged-in message, the system_exit flag is saved to preferences and
				// then System.exit ends the process. Other failures, apart from low balance, show
				// nothing here.
				if ("对不起，您没有登陆".equals(msg.obj)) {
					PreferenceUtil.saveIntValue(MyDialog.this.context, "system_exit", 1);
					System.exit(0);
				} else if ("余额不足，请充值！".equals(msg.obj)) {
					SCToastUtil.showToast(MyDialog.this.context, "余额不足，请充值！", 3);
				}
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okButton:
                // 0 means no template has been picked yet, so a template whose id is 0 can never
                // be bought.
                if(tempTypeId == 0){
                    SCToastUtil.showToast(context, "请选择天数", 3);
                    break;
                }
                
                // 购买确认框
                new AlertDialog.Builder(context).setTitle("正在购买个性模板--" + listData.get(selsectId).name)
                        .setMessage("即将花费" + listData.get(selsectId).price + "元购买该模板。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 确定，购买
                                dialog.dismiss();
                                // The request takes the stored session, shop and user ids plus the
                                // picked template id; task.start sends it, and replies go to
                                // mBuyHandler.
                                BuyTemplateRequest request = new BuyTemplateRequest();
                                
                                request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
                                request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
                                request.userId = PreferenceUtil.readIntValue(context, "preference_key_userid");
                                request.tempTypeId = tempTypeId;
                                
                                APITask task = new APITask(aquery, request, mBuyHandler);
                                task.start(context);
                                
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                return;
                            }
                        }).show();
                break;
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.template_type_select:
                selsectId = (Integer) v.getTag();
                tempTypeId = listData.get(selsectId).id;
                // Clears every selector before marking the tapped one, so at most one shows as
                // selected.
                for (int i = 0; i < typeSelects.size(); i++) {
                    typeSelects.get(i).setSelected(false);
                }
                v.setSelected(true);
                break;
        }
    }
}
