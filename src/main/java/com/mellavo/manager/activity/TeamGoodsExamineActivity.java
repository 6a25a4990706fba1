/*
 * Lets the user open or change a group-buy rule for one goods item, in one of two modes chosen by
 * the teamType intent extra. Mode 1 is a fixed-size team with a price, a member count and a due
 * time in hours. Mode 2 is an editable list of rebate tiers loaded from the server, with a due
 * time in days. onCreate fills the form from the serialized TeamGoods, and the due_hour picker
 * writes its choice as text into dueHour. save runs validateInput before sending. In mode 2,
 * validation rewrites the local rebate table and replaces the adapter list with what it reads
 * back; createJson then serializes that list for saveRebateInfo. Each save finishes the activity
 * with result code 1 or 2 on success.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.TeamRebateAdapter;
import com.mellavo.manager.application.WDApplication;
import com.mellavo.manager.db.TeamRebateDbManager;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.TeamGoods;
import com.mellavo.manager.http.entry.TeamRebate;
import com.mellavo.manager.http.entry.api.GetGoodsProductListApi;
import com.mellavo.manager.http.entry.api.SaveFixedTeamApi;
import com.mellavo.manager.http.entry.api.SaveRebateInfoApi;
import com.mellavo.manager.http.exception.HttpTimeException;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.mellavo.manager.widows.StringListPW;
import com.mellavo.manager.widows.TextViewPW;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamGoodsExamineActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.common_team_linear)
    LinearLayout commonTeamLinear;
    @Bind(R.id.rebate_team_linear)
    LinearLayout rebateTeamLinear;
    @Bind(R.id.team_price)
    EditText teamPrice;
    @Bind(R.id.person_price)
    TextView personPrice;
    @Bind(R.id.due_hour)
    TextView dueHour;
    @Bind(R.id.team_sum)
    EditText teamSum;
    @Bind(R.id.rebate_team_list)
    MyListView rebateTeamList;

    /**
     * Created only in mode 2. Its public teamRebates list is the working set that the add button,
     * the server load and validation all change.
     */
    private TeamRebateAdapter teamRebateAdapter;
    // 团规则类型，1 人数团，2 返利团
    private int teamType = 0;
    /**
     * Supplies the single-buy price used as the upper bound in validation and the goods id sent
     * with every request.
     */
    private TeamGoods teamGoods;
    // 返利团编号
    private long teamRebateId = 0;
    // 数据库返利团集合
    private List<TeamRebate> dbRebates = new ArrayList<>();
    // 要传至服务器的返利团JSON
    private String productJson = "";

    /**
     * Picker labels for mode 1. The chosen label is written into dueHour, and the hour suffix is
     * stripped before sending, so "36小时" sends "36".
     */
    private String[] teamDueHours = {"12小时", "24小时", "36小时", "48小时", "60小时", "72小时"};
    /**
     * Picker labels for mode 2, in days. saveRebateInfo turns "3天" into 3 * 24 = "72" hours.
     */
    private String[] rebateDueHours = {"1天", "2天", "3天", "4天", "5天", "6天", "7天"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_team_goods_examine);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent. That matches neither case of the switch below,
        // so no section is made visible.
        teamType = getIntent().getIntExtra("teamType", 0);
        teamGoods  =(TeamGoods) getIntent().getSerializableExtra("teamGoods");

        // 显示商品当前单买价格
        personPrice.setText(String.format("%.2f", teamGoods.getPersonPrice()));
        // 团价格只能录入数字（可含小数）
        teamPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        switch (teamType) {
            // 人数团
            case 1:
                if (teamGoods.getFixedTeam() == 0) {
                    title.setText("开通人数团");
                } else {
                    title.setText("修改人数团");
                }
                commonTeamLinear.setVisibility(View.VISIBLE);
                // A stored price, count or due time of zero counts as not set and shows as an
                // empty field. validateInput then asks the user to fill it.
                if (teamGoods.getTeamPrice() == 0) {
                    teamPrice.setText("");
                } else {
                    teamPrice.setText(String.format("%.2f", teamGoods.getTeamPrice()));
                }

                if (teamGoods.getTeamSum() == 0) {
                    teamSum.setText("");
                } else {
                    teamSum.setText(teamGoods.getTeamSum() + "");
                }

                if (teamGoods.getTeamDueHour() == 0) {
                    dueHour.setText("");
                } else {
                    dueHour.setText(teamGoods.getTeamDueHour() + "小时");
                }
                break;
            // 返利团
            case 2:
                if (teamGoods.getRebateTeam() == 0) {
                    title.setText("开通返利团");
                } else {
                    title.setText("修改返利团");
                }
                rebateTeamLinear.setVisibility(View.VISIBLE);
                teamRebateAdapter = new TeamRebateAdapter(this, teamGoods.getPersonPrice());
                rebateTeamList.setAdapter(teamRebateAdapter);
                // The stored rebate due time is in hours but is shown in days, so 72 shows as 72 /
                // 24 = "3天".
                if (teamGoods.getRebateDueHour() == 0) {
                    dueHour.setText("");
                } else {
                    dueHour.setText((teamGoods.getRebateDueHour() / 24) + "天");
                }
                // The adapter must exist before this call, because both response handlers append
                // to its list.
                getGoodsProductList();
                break;
        }



    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟页面统计
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.header_back, R.id.due_hour, R.id.team_rebate_add, R.id.save})
    public void onViewClicked(View view) {
        // All four clickable views share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.due_hour:
                switch (teamType) {
                    case 1:
                        // The callback ignores str and reads the label from the same array by
                        // index, so dueHour always holds one of these labels. The save methods
                        // rely on that to parse it.
                        new StringListPW(this, title, teamDueHours, 0, new StringListPW.CallBack() {
                            @Override
                            public void back(int index, String str) {
                                dueHour.setText(teamDueHours[index]);
                            }
                        });
                        break;
                    case 2:
                        new StringListPW(this, title, rebateDueHours, 0, new StringListPW.CallBack() {
                            @Override
                            public void back(int index, String str) {
                                dueHour.setText(rebateDueHours[index]);
                            }
                        });
                        break;
                }
                break;
            case R.id.team_rebate_add:
                // Caps the rebate list at six rows; a seventh add is refused with a toast.
                if (teamRebateAdapter.teamRebates.size() == 6) {
                    SCToastUtil.showToast(context, "返利团不能超过6个");
                    return;
                }
                TeamRebate rebate = new TeamRebate();
                // The pre-increment keeps row ids unique across loaded and added rows. If two rows
                // came from the server with ids 1 and 2, the next added row gets id 3.
                teamRebateId++;
                rebate.setId(teamRebateId);
                teamRebateAdapter.teamRebates.add(rebate);
                teamRebateAdapter.setListData(teamRebateAdapter.teamRebates);
                break;
            case R.id.save:
                // In mode 2, validateInput also rebuilds dbRebates, so it must run before
                // createJson reads that list.
                if (validateInput() == false) return;
                if (teamType == 1) {
                    saveFixedTeam();
                } else {
                    // With a single tier the user is asked whether to add more. Confirming appends
                    // an empty row and returns without saving; declining serializes the tiers and
                    // saves.
                    if (teamRebateAdapter.teamRebates.size() == 1) {
                        new TextViewPW(this, title, "添加返利团", "是否添加更多返利团信息", new TextViewPW.CallBack() {
                            @Override
                            public void back() {
                                TeamRebate rebate = new TeamRebate();
                                teamRebateId++;
                                rebate.setId(teamRebateId);
                                teamRebateAdapter.teamRebates.add(rebate);
                                teamRebateAdapter.setListData(teamRebateAdapter.teamRebates);
                            }

                            @Override
                            public void cancelBack() {
                                createJson();
                            }
                        });
                    } else {
                        createJson();
                    }
                }
                break;
        }
    }

    /**
     * 获取团商品的返利团集合
     */
    private void getGoodsProductList() {
        // Rows from the server get fresh local ids from the shared counter before being appended,
        // then the adapter refreshes once.
        GetGoodsProductListApi api = new GetGoodsProductListApi(new HttpOnNextListener<List<TeamRebate>>() {
            @Override
            public void onNext(List<TeamRebate> teamRebates) {
                for (TeamRebate teamRebate : teamRebates) {
                    teamRebateId++;
                    teamRebate.setId(teamRebateId);
                    teamRebateAdapter.teamRebates.add(teamRebate);
                }
                teamRebateAdapter.setListData(teamRebateAdapter.teamRebates);
            }

            @Override
            public void onError(Throwable e) {
                // Only the NO_DATA code is handled: it seeds one empty row so the list has a tier
                // to fill in. Other errors add nothing here.
                if (e instanceof HttpTimeException) {
                    HttpTimeException eHttp = (HttpTimeException) e;
                    if (eHttp.getCode() == HttpTimeException.NO_DATA) {
                        TeamRebate rebate = new TeamRebate();
                        teamRebateId++;
                        rebate.setId(teamRebateId);
                        teamRebateAdapter.teamRebates.add(rebate);
                        teamRebateAdapter.setListData(teamRebateAdapter.teamRebates);
                    }
                }
            }
        }, this);
        api.setGoodsId(teamGoods.getId());
        api.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 数据录入验证
     */
    private boolean validateInput() {
        // Returns false at the first failing check, after a toast that names it. The checks run in
        // order, so the user sees one problem at a time.
        if (dueHour.getText().toString().length() == 0) {
            SCToastUtil.showToast(context, "请选择团有效期");
            return false;
        }
        if (teamType == 1) {
            // The "." check comes before Double.valueOf, so a lone decimal point never reaches
            // parsing. A value such as "0.00" parses to 0 and is rejected as missing.
            if (teamPrice.getText().toString().length() == 0
                    || teamPrice.getText().toString().equals(".")
                    || Double.valueOf(teamPrice.getText().toString()) == 0) {
                SCToastUtil.showToast(context, "请填写团购价格");
                return false;
            }
            // The price format rule is the pattern WDApplication.PRICE_REG.
            if (teamPrice.getText().toString().matches(WDApplication.PRICE_REG) == false) {
                SCToastUtil.showToast(context, "团购价格精确到小数点后2位");
                return false;
            }
            // A team price equal to the single-buy price passes; only a higher one fails.
            if (Double.valueOf(teamPrice.getText().toString()) > Double.valueOf(teamGoods.getPersonPrice())) {
                SCToastUtil.showToast(context, "团购价格不能高于单买价格");
                return false;
            }
            if (teamSum.getText().toString().length() == 0) {
                SCToastUtil.showToast(context, "请填写参团人数");
                return false;
            }
            // Together with the next check, this keeps the member count within 2 to 500 inclusive.
            if (Integer.valueOf(teamSum.getText().toString()) < 2) {
                SCToastUtil.showToast(context, "参团人数不能少于2人");
                return false;
            }
            if (Integer.valueOf(teamSum.getText().toString()) > 500) {
                SCToastUtil.showToast(context, "参团人数不能超过500人");
                return false;
            }
        } else {
            // Mode 2 checks every tier row and also stores the rows in the local table while
            // checking.
            if (teamRebateAdapter.teamRebates.size() == 0) {
                SCToastUtil.showToast(context, "请填写正确的返利团信息");
                return false;
            }
            // 每次验证清空数据表，添加新的记录
            TeamRebateDbManager.getInstance(context).deleteRecord();
            for (int i = 0; i < teamRebateAdapter.teamRebates.size(); i++) {
                TeamRebate teamRebate = teamRebateAdapter.teamRebates.get(i);
                if (teamRebate.getTeamSum() == 0) {
                    SCToastUtil.showToast(context, "请填写第" + (i + 1) + "个返利团的拼团件数");
                    return false;
                }
                if (teamRebate.getBackMoney() == 0) {
                    SCToastUtil.showToast(context, "请填写第" + (i + 1) + "个返利团的每件返利");
                    return false;
                }

                // The double becomes text through "" + value before the pattern check, so the
                // pattern sees Java's default double text, for example "1.5" for 1.5.
                if (("" + teamRebate.getBackMoney()).matches(WDApplication.PRICE_REG) == false) {
                    SCToastUtil.showToast(context, "第" + (i + 1) + "个返利团的每件返利精确到小数点后2位");
                    return false;
                }

                // Unlike the team price, a rebate equal to the single-buy price fails here.
                if (teamRebate.getBackMoney() >= Double.valueOf(teamGoods.getPersonPrice())) {
                    SCToastUtil.showToast(context, "第" + (i + 1) + "个返利团的每件返利不能超过单买价格");
                    return false;
                }

                // Loss check: the rebate on every item plus the leader reward must not exceed the
                // single-buy revenue for the team. With price 10, teamSum 5, backMoney 1.5 and
                // teamerMoney 3, 1.5 * 5 + 3 = 10.5 against 50 passes.
                if ((teamRebate.getBackMoney() * teamRebate.getTeamSum() + teamRebate.getTeamerMoney())
                        > (teamGoods.getPersonPrice() * teamRebate.getTeamSum())) {
                    SCToastUtil.showToast(context, "第" + (i + 1) + "个返利团的亏本了");
                    return false;
                }

                if (teamRebate.getTeamerMoney() == 0) {
                    SCToastUtil.showToast(context, "请填写第" + (i + 1) + "个返利团的团长奖励");
                    return false;
                }

                if (("" + teamRebate.getTeamerMoney()).matches(WDApplication.PRICE_REG) == false) {
                    SCToastUtil.showToast(context, "第" + (i + 1) + "个返利团的团长奖励精确到小数点后2位");
                    return false;
                }
                // Each row is looked up by teamSum before it is saved. A row that the lookup
                // matches against an earlier saved row is rejected, and the loop stops with the
                // rows saved so far still in the table.
                if (TeamRebateDbManager.getInstance(context).getRepeatRecord(teamRebate.getTeamSum())) {
                    SCToastUtil.showToast(context, "第" + (i + 1) + "个返利团已存在，请设置新的返利团信息");
                    return false;
                }
				TeamRebateDbManager.getInstance(context).saveRebate(teamRebate);
			}
            // The list is read back from the table and replaces the adapter's list. The order
            // checks below and the JSON later both follow whatever order getTeamRebates returns.
            dbRebates = TeamRebateDbManager.getInstance(context).getTeamRebates();
            if (dbRebates.size() == 0) {
                SCToastUtil.showToast(context, "请填写正确的返利团信息");
                return false;
            }
            teamRebateAdapter.teamRebates = dbRebates;
            teamRebateAdapter.setListData(teamRebateAdapter.teamRebates);

            // Compares neighbouring tiers: each backMoney and teamerMoney must be at least the one
            // before it. With backMoney 1.0, 2.0 and 1.5, the third fails and the toast names row
            // 3.
            double backMoney = dbRebates.get(0).getBackMoney();
            double teamMoney = dbRebates.get(0).getTeamerMoney();
            for (int i = 1; i < dbRebates.size(); i++) {
                if (backMoney > dbRebates.get(i).getBackMoney()) {
                    SCToastUtil.showToast(context, "第" + (i + 1) + "个每件返利不能小于之前的每件返利");
                    return false;
                }
                backMoney = dbRebates.get(i).getBackMoney();
                if (teamMoney > dbRebates.get(i).getTeamerMoney()) {
                    SCToastUtil.showToast(context, "第" + (i + 1) + "个团长奖励不能小于之前的团长奖励");
                    return false;
                }
                teamMoney = dbRebates.get(i).getTeamerMoney();
            }
        }
        return true;
    }

    /**
     * 生成返利团JSON并保存
     */
    private void createJson() {
        // Builds the JSON from dbRebates, not from the adapter, so it needs the list that
        // validateInput just read back.
        JSONArray jsonArray = new JSONArray();
        for (TeamRebate teamRebate : dbRebates) {
            JSONObject item = new JSONObject();
            // jsonArray.put runs after all three puts. If any put throws, that row is skipped
            // whole rather than added half-built.
            try {
                item.put("teamSum", teamRebate.getTeamSum());
                item.put("backMoney", teamRebate.getBackMoney());
                item.put("teamerMoney", teamRebate.getTeamerMoney());
                jsonArray.put(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // productJson is an array of teamSum, backMoney and teamerMoney objects, for example
        // [{"teamSum":5,"backMoney":1.5,"teamerMoney":3}].
        productJson = jsonArray.toString();
        saveRebateInfo();
    }

    /**
     * 保存人数团规则
     */
    private void saveFixedTeam() {
        // 团有效期(小时)
        String hour = teamType == 1 ? dueHour.getText().toString().replace("小时", "") :
                (Integer.valueOf(dueHour.getText().toString().replace("天", "")) * 24) + "";
        // Only onNext is handled here. Success shows a toast, sets result code 1 and closes the
        // screen.
        SaveFixedTeamApi api = new SaveFixedTeamApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object body) {
                SCToastUtil.showToast(context, "您已开通人数团！");
                setResult(1);
                finish();
            }
        }, this);
        api.setShopId(shopId);
        api.setSessionId(sessionId);
        api.setGoodsId(teamGoods.getId());
        // The count and price go out as the raw text the user typed, after validateInput has
        // checked it.
        api.setTeamSum(teamSum.getText().toString());
        api.setTeamPrice(teamPrice.getText().toString());
        api.setTeamDueHour(hour);
        HttpManager.getInstance().doHttpDeal(api);
    }

    /**
     * 保存返利团规则
     */
    private void saveRebateInfo() {
        // 团有效期(小时)
        String hour = teamType == 1 ? dueHour.getText().toString().replace("小时", "") :
                (Integer.valueOf(dueHour.getText().toString().replace("天", "")) * 24) + "";
        // On success this sets result code 2, which lets the caller tell a rebate save from a
        // fixed-team save.
        SaveRebateInfoApi api = new SaveRebateInfoApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object body) {
                SCToastUtil.showToast(context, "您已开通返利团！");
                SCToastUtil.showToast(context, "您已开通返利团！");
                setResult(2);
                finish();
            }
        }, this);
        api.setSessionId(sessionId);
        api.setShopId(shopId);
        api.setGoodsId(teamGoods.getId());
        // productJson must already be built; createJson fills it right before its only call to
        // this method.
        api.setProductJson(productJson);
        api.setRebateDueHour(hour);
        HttpManager.getInstance().doHttpDeal(api);
    }

}
