/*
 * Shows the courier name, tracking number and shipping photos of a team order return and lets the
 * manager refuse or approve the refund. As in the detail screen, a nonzero rejectId extra loads
 * the record from the server and anything else uses the serialized extra, with both paths ending
 * in showTeamOrderBack. Tapping the tracking number copies it to the clipboard. Refusing opens
 * another screen with request code 1, and a result of 1 from it closes this screen with result 1.
 */
package com.mellavo.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;
import java.util.Arrays;

public class TeamOrderBackExpressageActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.reject_logistics_name)
    TextView rejectLogisticsName;
    @Bind(R.id.reject_logistics_no)
    TextView rejectLogisticsNo;
    @Bind(R.id.logistics_pics_grid)
    MyGridView logisticsPicsGrid;

    private ProImagesAdapter adapter;
    private TeamOrderBack teamOrderBack;
    /**
     * 0 means no id was passed, since it is the getLongExtra default.
     */
    private long rejectId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_order_back_expressage);
        ButterKnife.bind(this);

        title.setText("退货物流信息");
        rejectId = getIntent().getLongExtra("rejectId", 0);
        // This is read before the branch, so on the id path it holds the extra, or null, until the
        // reply replaces it.
        teamOrderBack = (TeamOrderBack) getIntent().getSerializableExtra("teamOrderBack");
        adapter = new ProImagesAdapter(this);
        logisticsPicsGrid.setAdapter(adapter);
        if(0 != rejectId){
            findTeamRejectById();
        }else{
            teamOrderBack = (TeamOrderBack) getIntent().getSerializableExtra("teamOrderBack");
            showTeamOrderBack();
        }

        // Any cell opens the viewer with all logistics pictures as one comma-joined string, and
        // the position is ignored.
        logisticsPicsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,AppointPhotosActivity.class);
                intent.putExtra("images",teamOrderBack.getLogisticsPics());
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

    //显示快递信息
    private void showTeamOrderBack(){
        rejectLogisticsName.setText("快递公司：" + teamOrderBack.getLogisticsName());
        // Shown without a label because this is the exact text the copy action puts on the
        // clipboard.
        rejectLogisticsNo.setText(teamOrderBack.getLogisticsNo());
        // An empty value gives the grid no entries, since "".split(",") would yield one empty string.
        String pics = teamOrderBack.getLogisticsPics();
        adapter.setListData(pics.isEmpty() ? new ArrayList<String>() : Arrays.asList(pics.split(",")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result 1 counts as completion, and other results leave this
        // screen open.
        if(requestCode == 1 && resultCode == 1){
            setResult(1);
            finish();
        }
    }

    /**
     * Every branch but back reads teamOrderBack, so it must be loaded or passed in before these
     * taps.
     */
    @OnClick({R.id.header_back, R.id.reject_refuse, R.id.agree_reject,R.id.reject_logistics_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.reject_refuse://拒绝退款
                Intent intent = new Intent(context,TeamOrderBackRefuseActivity.class);
                intent.putExtra("rejectId",teamOrderBack.getId());
                startActivityForResult(intent,1);
                break;
            case R.id.agree_reject://同意退款
                // Approves the refund straight away on the server, and on success it shows a
                // toast, sets result 1 and closes.
                AgreeRejectApi rejectApi = new AgreeRejectApi(new HttpOnNextListener() {
                    @Override
                    public void onNext(Object o) {
                        SCToastUtil.showToast(context,"退款操作已完成");
                        setResult(1);
                        finish();
                    }
                },this);
                // Sends the record's own id, which is set even when rejectId is 0.
                rejectApi.setRejectId(teamOrderBack.getId());
                rejectApi.setSessionId(sessionId);
                HttpManager.getInstance().doHttpDeal(rejectApi);
                break;
            case R.id.reject_logistics_no://复制
                // Uses the android.text ClipboardManager, whose setText places plain text on the
                // system clipboard.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(teamOrderBack.getLogisticsNo());
                SCToastUtil.showToast(context,"复制成功");
                break;
        }
    }
}
