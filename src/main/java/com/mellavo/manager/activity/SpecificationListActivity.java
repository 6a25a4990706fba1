/*
 * Lists the shop's specifications and lets the user add, edit or delete them. The list is fetched
 * with the stored session id and shop id each time the screen resumes. Add and edit both open
 * SpecificationSettingActivity, with "action" set to 1 or 2, and edit also passes the chosen
 * specification. Delete asks for confirmation twice before it sends a request, and a successful
 * delete reloads the list.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.SpecificationAdapter;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.DeleteSpecRequest;
import com.mellavo.manager.api.request.SpecificationListRequest;
import com.mellavo.manager.api.response.SpecificationListResponse;
import com.mellavo.manager.model.Specification;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 规格列表
 */
public class SpecificationListActivity extends BaseActivity {

	/**
	 * Filled only by mHandler from the list response.
	 */
	private SpecificationAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		
		this.setContentView(R.layout.activity_speclist);
		aquery.id(R.id.header_layout).getView().bringToFront();
		aquery.id(R.id.header_title).text("规格信息");
		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
		aquery.id(R.id.header_btn_update).visibility(View.VISIBLE).clicked(this, "specSettingClicked").text("添加规格");
		
		adapter = new SpecificationAdapter(this, aquery);
		aquery.id(R.id.spec_list).adapter(adapter);
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that changes made in SpecificationSettingActivity appear
        // when the user returns, without any result callback.
        updateList();
        MobclickAgent.onResume(this);
    }
    
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	
	/**
	 * Reads the session id and shop id from preferences on every call, so the request always uses
	 * the current login.
	 */
	private void updateList(){
		SpecificationListRequest request = new SpecificationListRequest();
		request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
		request.shopId = PreferenceUtil.readIntValue(context, "preference_key_shopid");
		APITask tast = new APITask(aquery, request, mHandler);
		tast.start(context);
	}
	
	/**
	 * Action 1 opens the setting screen with no specification attached.
	 */
	public void specSettingClicked(){
		Intent intent = new Intent(this, SpecificationSettingActivity.class);
		intent.putExtra("action", 1);
		startActivity(intent);
	}
	
	/**
	 * Action 2 passes the specification itself so that the setting screen can prefill it.
	 */
	public void specEdit(Specification specification){
		Intent intent = new Intent(this, SpecificationSettingActivity.class);
		intent.putExtra("action", 2);
		intent.putExtra("specification", specification);
		startActivity(intent);
	}
	
	/**
	 * The delete request is built only inside the second dialog's callback. Cancelling either
	 * dialog (null callback) sends nothing.
	 */
	public void specDelete(final Specification specification){
		//删除规格 -- 两次确认提示框
        showAlertDialog("请紧慎删除规格设置，如果您添加商品时使用过该规格会造成商品无法购买。需重新编辑！", "确定", "取消", new DialogCallback() {
            @Override
            public void callback() {
            	showAlertDialog("警告！您确认删除，并重新编辑使用过该规格的商品。", "确定", "取消",
                        new DialogCallback() {
                    		@Override
                    		public void callback() {
                    			DeleteSpecRequest request = new DeleteSpecRequest();
                    			request.sessionId = PreferenceUtil.readStringValue(context, "preference_key_sessionid");
                    			// Only the specification id and the session id are sent, and the
                    			// shop id is not.
                    			request.id = specification.id;
                    			APITask tast = new APITask(aquery, request, mMsgHandler);
                    			tast.start(context);
                    		}
                        }, null);
            }
        }, null);
		
	}
	
    /**
     * what 0 replaces the adapter's data with the fetched list. what 3 calls checkLoading only for
     * the not-logged-in message.
     */
    private APIHandler mHandler = new APIHandler(this) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0:
            	SpecificationListResponse response = (SpecificationListResponse)msg.obj;
            	adapter.setListData(response.result);
            	adapter.notifyDataSetChanged();
                break;
            case 3:
                if("对不起，您没有登陆".equals(msg.obj)){
                    checkLoading();
                }
                break;
            }
            super.handleMessage(msg);
        }
    };
    
    /**
     * On a successful delete it shows a toast and calls updateList, so the deleted row disappears
     * only after the server list comes back.
     */
    private APIHandler mMsgHandler = new APIHandler(this) {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 0:
            	SCToastUtil.showToast(SpecificationListActivity.this.context, "删除成功", 2);
            	updateList();
                break;
            case 3:
                if("对不起，您没有登陆".equals(msg.obj)){
                	checkLoading();
                }
                break;
            }
            super.handleMessage(msg);
        }
    };
}
