/*
 * Lets the user create a product spec or edit one, with a name and a list of values. The specId
 * extra picks the mode: 0 means add, and any other value loads that spec from the server first.
 * The values live in the adapter's specValues list, which the fetch, the add-value button and the
 * save step all change in place. Saving checks the name, drops empty values, builds a JSON string
 * and sends it as an add or an update. On success the screen returns result code 3 and closes.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellavo.manager.R;
import com.mellavo.manager.adapter.SpecValueEditAdapter;
import com.mellavo.manager.http.HttpManager;
import com.mellavo.manager.http.entry.Specification;
import com.mellavo.manager.http.entry.SpecificationValue;
import com.mellavo.manager.http.entry.api.DeleteSpecValueApi;
import com.mellavo.manager.http.entry.api.GetSpecificationApi;
import com.mellavo.manager.http.entry.api.SaveShopSpecApi;
import com.mellavo.manager.http.entry.api.UpdateShopSpecApi;
import com.mellavo.manager.http.listener.HttpOnNextListener;
import com.mellavo.manager.utils.SCToastUtil;
import com.mellavo.manager.views.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecAddEditActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.header_right)
    TextView right;
    @Bind(R.id.spec_name)
    EditText specName;
    @Bind(R.id.spec_value_list)
    MyListView valueList;

    /**
     * Read from the "specId" intent extra. 0, which is also the default when the extra is absent,
     * marks add mode.
     */
    private long specId = 0L;
    /**
     * Stays null until the fetch in edit mode returns. Until then an edit is not saved, because an
     * update drops every value that its list does not hold.
     */
    private Specification item;

    /**
     * Holds the editable value rows; its specValues list is the data that save sends.
     */
    private SpecValueEditAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_spec_add_edit);
        ButterKnife.bind(this);
        right.setText("保存");
        specId = getIntent().getLongExtra("specId", 0L);

        adapter = new SpecValueEditAdapter(this);
        valueList.setAdapter(adapter);

        if (specId == 0L) {
            title.setText("添加规格");
        } else {
            title.setText("编辑规格");
            // 获取规格信息
            getSpecValueList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 通过规格ID，获取规格
     */
    private void getSpecValueList() {
        GetSpecificationApi getSpecificationApi = new GetSpecificationApi(new HttpOnNextListener<Specification>() {
            @Override
            public void onNext(Specification specification) {
                // Keeping the fetched spec unlocks saving and supplies the id sent with the
                // update.
                item = specification;

                specName.setText(item.getName());
                // Puts the cursor after the loaded name.
                specName.setSelection(item.getName().length());
                // Values are appended, so blank rows added before the reply arrived stay ahead of
                // them.
                adapter.specValues.addAll(item.getValueList());
                adapter.setListData(adapter.specValues);
            }
        }, this);
        getSpecificationApi.setId(specId);
        getSpecificationApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(getSpecificationApi);
    }

    /**
     * 添加规格
     */
    private void addSpecValue(String specStr) {
        SaveShopSpecApi saveShopSpecApi = new SaveShopSpecApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "添加成功");
                // Result code 3 is what SpecManagerActivity checks before it reloads its list.
                setResult(3);
                finish();
            }
        }, this);
        saveShopSpecApi.setShopId(shopId);
        saveShopSpecApi.setSessionId(sessionId);
        saveShopSpecApi.setSpecStr(specStr);
        HttpManager.getInstance().doHttpDeal(saveShopSpecApi);
    }

    /**
     * 修改规格
     */
    private void updateSpecValue(String specStr) {
        UpdateShopSpecApi updateShopSpecApi = new UpdateShopSpecApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "修改成功");
                setResult(3);
                finish();
            }
        }, this);
        updateShopSpecApi.setShopId(shopId);
        updateShopSpecApi.setSessionId(sessionId);
        updateShopSpecApi.setSpecStr(specStr);
        HttpManager.getInstance().doHttpDeal(updateShopSpecApi);
    }

    /**
     * Removes one value on the server by its id. It only shows a toast and leaves the adapter's
     * list unchanged.
     */
    public void deleteSpecValue(SpecificationValue item) {
        DeleteSpecValueApi deleteSpecValueApi = new DeleteSpecValueApi(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                SCToastUtil.showToast(context, "已删除");
            }
        }, this);
        deleteSpecValueApi.setId(item.getId());
        deleteSpecValueApi.setShopId(shopId);
        deleteSpecValueApi.setSessionId(sessionId);
        HttpManager.getInstance().doHttpDeal(deleteSpecValueApi);
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.spec_value_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // In edit mode, saving waits until the fetch has filled item.
                if (specId != 0L && item == null) {
                    SCToastUtil.showToast(context, "正在获取规格信息，请稍后再试！");
                    return;
                }
                if (specName.getText().toString().length() == 0) {
                    SCToastUtil.showToast(context, "请输入规格名称！");
                    return;
                }
                // Only the space character is stripped here, so a name such as "  " is refused,
                // while the name that is sent keeps its spaces.
                if (specName.getText().toString().replace(" ", "").length() == 0) {
                    SCToastUtil.showToast(context, "请输入正确的规格名称！");
                    return;
                }
                Specification specification = new Specification();
                // Past the guard above, item is null only in add mode, so the id sent is then 0.
                if (item == null) {
                    specification.setId(specId);
                } else {
                    specification.setId(item.getId());
                }
                specification.setName(specName.getText().toString());
                // 去除空字符串
                Iterator<SpecificationValue> iter = adapter.specValues.iterator();
                while (iter.hasNext()) {
                    if (iter.next().getValue().equals("")) {
                        iter.remove();
                    }
                }
                // Builds {"id", "name", "specValueList": [{"id", "value"}, ...]}; rows added on
                // this screen carry id 0.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", specification.getId());
                    jsonObject.put("name", specification.getName());
                    JSONArray valueArray = new JSONArray();
                    for (SpecificationValue item : adapter.specValues) {
                        JSONObject valueJson = new JSONObject();
                        valueJson.put("id", item.getId());
                        valueJson.put("value", item.getValue());
                        valueArray.put(valueJson);
                    }
                    jsonObject.put("specValueList", valueArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (specId == 0L) {
                    // 添加
                    addSpecValue(jsonObject.toString());
                } else {
                    // 编辑
                    updateSpecValue(jsonObject.toString());
                }
                break;
            case R.id.spec_value_add:
                SpecificationValue specificationValue = new SpecificationValue();
                // Id 0 and an empty value mark a fresh row; rows still empty are removed at save
                // time.
                specificationValue.setId(0L);
                specificationValue.setValue("");
                adapter.specValues.add(specificationValue);
                adapter.setListData(adapter.specValues);
                break;
        }
    }
}
