/*
 * Manages a shop's single recruitment post. On every resume the screen requests the post and shows
 * its card on success. The card's visibility then acts as the flag for whether a post exists. The
 * add button opens the editor only when the card is hidden. Edit passes the stored post to the
 * same editor, and delete hides the card and re-requests.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.DeleteRecuitMentRequest;
import com.mellavo.manager.api.request.ListRecuitRequest;
import com.mellavo.manager.data.RecuitInfoManager;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class RecuitActivity extends BaseActivity{

    private ImageView ivAdd;
    private TextView tvEdit;
    private TextView tvDelete;

    private TextView tvContent;
    private TextView tvDueDate;
    private RelativeLayout rlayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(context).onAppStart();
        PushManager.getInstance().initialize(this.getApplicationContext());
        setContentView(R.layout.activity_recuit);

	aquery.id(R.id.header_layout).getView().bringToFront();
	aquery.id(R.id.header_title).text("招聘信息");
	aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");
        
        initData();
        setUpListener();
    }

    /**
     * Looks up the header buttons, the post card and its text fields. Every later method relies on
     * these fields being set here first.
     */
    private void initData() {
        ivAdd = aquery.id(R.id.recuit_add_msg).getImageView();
        
	tvEdit = aquery.id(R.id.recuit_edit_msg).getTextView();
	tvDelete = aquery.id(R.id.recuit_delete_msg).getTextView();
	
        rlayout = (RelativeLayout) findViewById(R.id.recuit_rLayout);
        
        tvContent = aquery.id(R.id.recuit_item_content).getTextView();
        tvDueDate = aquery.id(R.id.recuit_item_time).getTextView();
    }
    
    private void setUpListener() {
        ivAdd.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                // The card's visibility doubles as "a post already exists". When it is visible,
                // adding is refused with a toast saying only one recruitment post can be
                // published.
                if(rlayout.getVisibility() == View.GONE) {
                    Intent intent = new Intent(RecuitActivity.this, RecuitMsgActivity.class);
    		    startActivity(intent);
                } else {
                    SCToastUtil.showToast(RecuitActivity.this, "只能发布一条招聘信息", 3);
                }
            }
        });
        
        tvEdit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecuitActivity.this, RecuitMsgActivity.class);
                // Passes the post currently held by RecuitInfoManager to the editor under the key
                // "recuitInfo".
                intent.putExtra("recuitInfo", RecuitInfoManager.getRecuitInfo());
                startActivity(intent);
            }
        });
        
        tvDelete.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                showProgress();
                // The delete request is sent without any fields set here; its result goes to
                // mHandler.
                DeleteRecuitMentRequest request = new DeleteRecuitMentRequest();
                APITask task = new APITask(aquery, request, mHandler);
    	        task.start(RecuitActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        
        // Re-requested on every resume, so the card reflects any change made in the editor once
        // this screen returns.
        sendRequest();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void sendRequest() {
        showProgress();
        
        ListRecuitRequest request = new ListRecuitRequest();
        APITask task = new APITask(aquery, request, mRecuitHandler);
        task.start(this);
    }
    
    private APIHandler mRecuitHandler = new APIHandler(this) {
    	public void handleMessage(Message msg) {
    		cancelProgress();
    		switch (msg.what) {
            case 0:
                // On success the card is shown, and its text comes from the shared
                // RecuitInfoManager rather than from msg.obj. On failure the card keeps its
                // previous visibility.
                rlayout.setVisibility(View.VISIBLE);
                tvContent.setText(RecuitInfoManager.getRecuitInfo().introduction);
                tvDueDate.setText("到期时间   " + RecuitInfoManager.getRecuitInfo().dueDate);
                
    			break;
    		case 3:
    			 // Only the not-logged-in message triggers checkLoading; other errors go straight
    			 // to the base handler.
    			 if ("对不起，您没有登陆".equals(msg.obj)) {
    				checkLoading();
    			}
    			break;
    		}
    		super.handleMessage(msg);
    	};
    };
    private APIHandler mHandler = new APIHandler(this) {
    	public void handleMessage(Message msg) {
    		cancelProgress();
    		switch (msg.what) {
            case 0:
                SCToastUtil.showToast(mContext, "删除成功", 2);
                // The card is hidden at once so adding is allowed again, then the list is
                // re-requested to confirm the current state.
                rlayout.setVisibility(View.GONE);
                sendRequest();
    			break;
    		case 3:
    			 if ("对不起，您没有登陆".equals(msg.obj)) {
    				checkLoading();
    			}
    			break;
    		}
    		super.handleMessage(msg);
    	};
    };
}
