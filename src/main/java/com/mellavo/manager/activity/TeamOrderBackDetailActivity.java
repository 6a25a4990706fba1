/*
 * Shows one team order return request and lets the manager act on it. onCreate picks the data
 * source: a nonzero rejectId extra starts a server lookup whose reply fills teamOrderBack, and
 * otherwise the serialized teamOrderBack extra is used at once. Both paths end in
 * showTeamOrderBack. The buttons either call the refund API directly or open the refuse or address
 * screen with request code 1. A result of 1 from those screens closes this one with result 1 as
 * well.
 */
package com.mellavo.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.ProImagesAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.TeamOrderBack;
import com.mellavo.manager.http.entry.api.AgreeRejectApi;
import com.mellavo.manager.http.entry.api.FindTeamRejectByIdApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class TeamOrderBackDetailActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.reject_type)
    TextView rejectType;
    @Bind(R.id.applay_money)
    TextView applayMoney;
    @Bind(R.id.reject_reason)
    TextView rejectReason;
    @Bind(R.id.reject_remark)
    TextView rejectRemark;
    @Bind(R.id.reject_pics_grid)
    MyGridView rejectPicsGrid;
    @Bind(R.id.reject_agree)
    RelativeLayout rejectAgree;
    @Bind(R.id.pics_linear)
    LinearLayout picsLinear;

    private ProImagesAdapter adapter;
    /**
     * When the screen is launched by id, this stays null until the lookup reply arrives, and every
     * screen action reads it.
     */
    private TeamOrderBack teamOrderBack;

    /**
     * 0 is the getLongExtra default, so it means no id was passed and selects the local-extra
     * path.
     */
    private long rejectId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_order_back_detail);
        ButterKnife.bind(this);

        title.setText("退货");

        rejectId = getIntent().getLongExtra("rejectId", 0);
        adapter = new ProImagesAdapter(this);
        rejectPicsGrid.setAdapter(adapter);
        if(0 != rejectId){
            findTeamRejectById();
        }else{
            // This path requires the caller to pass the record, because showTeamOrderBack
            // dereferences it straight away.
            teamOrderBack = (TeamOrderBack) getIntent().getSerializableExtra("teamOrderBack");
            showTeamOrderBack();
        }

        // Any cell opens the photo viewer with the whole comma-joined picture string, and the
        // tapped position isn't passed.
        rejectPicsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,AppointPhotosActivity.class);
                intent.putExtra("images",teamOrderBack.getApplayPics());
                startActivity(intent);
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

    //查询处理详情
    private void findTeamRejectById(){
        FindTeamRejectByIdApi api = new FindTeamRejectByIdApi(new HttpOnNextListener<TeamOrderBack>() {
            @Override
            public void onNext(TeamOrderBack o) {
                teamOrderBack = o;
                showTeamOrderBack();
            }
        },this);
        api.setRejectId(rejectId);
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    //显示详情
    private void showTeamOrderBack(){
        // Type 1 is return plus refund, and any other value is shown as refund only. The
        // agree-return button appears only for type 1.
        rejectType.setText(teamOrderBack.getRejectType() == 1?"申请服务：退货退款":"申请服务：退款");
        rejectAgree.setVisibility(teamOrderBack.getRejectType() == 1? View.VISIBLE:View.GONE);
        // Shows two decimals, so an amount of 12.5 appears as ￥12.50.
        applayMoney.setText(String.format("退款金额：￥%.2f",teamOrderBack.getApplayMoney()));
        rejectReason.setText("退货原因：" + teamOrderBack.getReason());
        rejectRemark.setText(teamOrderBack.getApplayMarks().isEmpty()?"买家未补充说明退货原因":teamOrderBack.getApplayMarks());
        // A value like "a.jpg,b.jpg" fills the grid with two entries, while an empty value hides
        // the whole pictures section instead.
        if(!teamOrderBack.getApplayPics().isEmpty()){
            adapter.setListData(Arrays.asList(teamOrderBack.getApplayPics().split(",")));
        }else{
            picsLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is used for both the refuse and agree-return screens, and a result of 1
        // from either is passed up before this screen closes.
        if(requestCode == 1 && resultCode == 1){
            setResult(1);
            finish();
        }
    }

    @OnClick({R.id.header_back, R.id.reject_refuse, R.id.reject_agree, R.id.agree_reject,R.id.check_order})
    public void onViewClicked(View view) {
        // Every button but back reads teamOrderBack, which a launch by id sets only on the reply.
        if(teamOrderBack == null && view.getId() != R.id.header_back){
            return;
        }
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.check_order://查看订单
                // With an id, the order detail opens with teamBack set to 1; without one, this
                // screen just finishes.
                if(0 != rejectId){
                    Intent orderIntent = new Intent(context,TeamOrderDetailActivity.class);
                    orderIntent.putExtra("orderId",teamOrderBack.getOrderId());
                    orderIntent.putExtra("teamBack",1);
                    startActivity(orderIntent);
                }else{
                    finish();
                }

                break;
            case R.id.reject_refuse://拒绝退款
                Intent intent = new Intent(context,TeamOrderBackRefuseActivity.class);
                intent.putExtra("rejectId",teamOrderBack.getId());
                startActivityForResult(intent,1);
                break;
            case R.id.reject_agree://同意退货退款
                Intent addrIntent = new Intent(context,TeamOrderBackAddrActivity.class);
                addrIntent.putExtra("rejectId",teamOrderBack.getId());
                startActivityForResult(addrIntent,1);
                break;
            case R.id.agree_reject://同意退款
                // Agree-refund needs no second screen: it calls the server directly and, on
                // success, shows a toast, sets result 1 and closes.
                AgreeRejectApi rejectApi = new AgreeRejectApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context,"退款操作已完成");
                        setResult(1);
                        finish();
                    }
                },this);
                // The record's own id is sent rather than rejectId, which is 0 on the local-extra
                // path.
                rejectApi.setRejectId(teamOrderBack.getId());
                rejectApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(rejectApi);
                break;
        }
    }
}
