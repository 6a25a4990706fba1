/*
 * Lets a shop manager create or edit one specification (a name plus an order number) and keep its
 * list of values. The intent extra "action" picks the mode: 1 starts blank, and the spec must be
 * saved before values can be added; any other value shows the passed-in spec and fetches its
 * values. Every server call goes through APITask with its own APIHandler, and each handler stops
 * the progress indicator and then branches on what 0 (success) or 3 (error). listData holds the
 * value rows, drawSpecValue rebuilds the row views from it, and every saved value change refetches
 * and redraws the whole list.
 */
package com.mellavo.manager.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mellavo.manager.R;
import com.mellavo.manager.api.APIHandler;
import com.mellavo.manager.api.APITask;
import com.mellavo.manager.api.request.DeleteSpecValueRequest;
import com.mellavo.manager.api.request.SaveSpecValueRequest;
import com.mellavo.manager.api.request.SaveSpecificationRequest;
import com.mellavo.manager.api.request.SingleSpecificationRequest;
import com.mellavo.manager.api.request.UpdateSpecRequest;
import com.mellavo.manager.api.request.UpdateSpecValueRequest;
import com.mellavo.manager.data.SingleSpecManager;
import com.mellavo.manager.model.Specification;
import com.mellavo.manager.model.SpecificationValue;
import com.mellavo.manager.utils.DialogCallback;
import com.mellavo.manager.utils.PreferenceUtil;
import com.mellavo.manager.utils.SCToastUtil;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class SpecificationSettingActivity extends BaseActivity implements
		OnClickListener, TextWatcher {
	private EditText specName, specOrderBy, specValueOrderBy, specValueValue;
	private LinearLayout mainLayout;
	private ImageView addSpec, addSpecValue, updateSpec, specValueUpdate,
			specValueDelete;
	private View itemview;
	private Specification specification;
	/**
	 * Mode flag: 1 means adding a spec not yet saved, 2 is set once the add succeeds, and any
	 * other intent value means editing. The text watcher only reacts in mode 2.
	 */
	private int action = 0;
	private ScrollView sv;

	/**
	 * Value rows in display order, newest at index 0. isNew 1 marks rows loaded from the server;
	 * isNew 0 marks the one local, unsaved row.
	 */
	private List<SpecificationValue> listData = new ArrayList<SpecificationValue>();

	/**
	 * Result of the single-spec fetch. On success it replaces listData with the values held by
	 * SingleSpecManager and marks each isNew = 1, so later clicks update or delete them on the
	 * server instead of locally.
	 */
	private APIHandler mSingleHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				if (listData.size() > 0) {
					// Removing the list from itself empties it before the fresh values are copied
					// in.
					listData.removeAll(listData);
				}
				for (SpecificationValue specValue : SingleSpecManager
						.getSpecification().valueList) {
					specValue.isNew = 1;
					listData.add(specValue);
				}
				drawSpecValue();
				sv.scrollTo(0, 100);
				break;
			case 3:
				// Only the not-logged-in error message triggers checkLoading; other error texts
				// get no handling here beyond the base handler.
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(context).onAppStart();
		PushManager.getInstance().initialize(this.getApplicationContext());
		setContentView(R.layout.activity_specsetting);

		aquery.id(R.id.header_layout).getView().bringToFront();

		aquery.id(R.id.header_btn_back).clicked(this, "backButtonClicked");

		sv = (ScrollView) findViewById(R.id.scroll_view);

		specName = aquery.id(R.id.spec_name_edit).getEditText();
		specOrderBy = aquery.id(R.id.spec_orderBy_edit).getEditText();

		addSpec = aquery.id(R.id.add_spec).getImageView();
		addSpecValue = aquery.id(R.id.add_spec_value).getImageView();
		updateSpec = aquery.id(R.id.update_spec).getImageView();

		aquery.id(R.id.save_spec_value).clicked(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		addSpec.setOnClickListener(this);
		addSpecValue.setOnClickListener(this);
		updateSpec.setOnClickListener(this);

		mainLayout = (LinearLayout) findViewById(R.id.spec_value_list);

		// When the extra is missing, the default of 0 selects the edit branch.
		action = getIntent().getIntExtra("action", 0);
		if (action == 1) {
			aquery.id(R.id.header_title).text("添加规格");
		} else {
			aquery.id(R.id.header_title).text("修改规格");
			// The edit branch needs the "specification" extra; if it is missing, the next line
			// throws a NullPointerException.
			specification = (Specification) getIntent().getSerializableExtra(
					"specification");
			specName.setText(specification.name);
			specOrderBy.setText(specification.orderBy + "");
			getSingleSpec();
		}
		// The watchers are attached only after the prefill above, so filling the fields from the
		// intent does not fire them.
		specName.addTextChangedListener(this);
		specOrderBy.addTextChangedListener(this);
		// Both fields filled means an existing spec, so the add-value button is shown; otherwise
		// the add-spec button is shown.
		if (!"".equals(specName.getText().toString())
				&& !"".equals(specOrderBy.getText().toString())) {
			addSpecValue.setVisibility(View.VISIBLE);
		} else {
			addSpec.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Requests the spec by the id of the current specification, which must be non-null. The values
	 * come back through mSingleHandler.
	 */
	private void getSingleSpec() {
		SingleSpecificationRequest request = new SingleSpecificationRequest();
		request.sessionId = PreferenceUtil.readStringValue(context,
				"preference_key_sessionid");
		request.id = specification.id;
		APITask tast = new APITask(aquery, request, mSingleHandler);
		tast.start(context);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_spec:
			addSpecRequest();
			break;
		case R.id.add_spec_value:
			addSpecValueRequest();
			break;
		case R.id.update_spec:
			updateSpecRequest();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when both name and order are non-empty. Otherwise it toasts about the
	 * first empty field, checking name before order.
	 */
	private boolean validateInputSpec() {
		boolean valid = false;
		if (specName.getText().length() == 0) {
			SCToastUtil.showToast(this, "请输入规格名称", 3);
		} else if (specOrderBy.getText().length() == 0) {
			SCToastUtil.showToast(this, "请输入规格序号", 3);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * After a spec is saved, swaps the add-spec button for the add-value button and switches to
	 * mode 2. It takes the saved spec from SingleSpecManager so its id can be used by later value
	 * requests.
	 */
	private APIHandler mAddHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(context, "添加成功", 2);
				addSpec.setVisibility(View.GONE);
				addSpecValue.setVisibility(View.VISIBLE);
				action = 2;
				specification = SingleSpecManager.getSpecification();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	private void addSpecRequest() {
		if (validateInputSpec()) {
			showProgress();
			SaveSpecificationRequest request = new SaveSpecificationRequest();
			request.sessionId = PreferenceUtil.readStringValue(context,
					"preference_key_sessionid");
			request.shopId = PreferenceUtil.readIntValue(context,
					"preference_key_shopid");
			request.name = specName.getText().toString();
			// The order text is parsed as an int for the request.
			request.orderBy = Integer.parseInt(specOrderBy.getText().toString());

			APITask tast = new APITask(aquery, request, mAddHandler);
			tast.start(context);
		}
	}

	/**
	 * After a successful rename or reorder, hides the update button and shows the add-value button
	 * again.
	 */
	private APIHandler mUpdateHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(context, "更新成功", 2);
				updateSpec.setVisibility(View.GONE);
				addSpecValue.setVisibility(View.VISIBLE);
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	private void updateSpecRequest() {
		if (validateInputSpec()) {
			showProgress();
			UpdateSpecRequest request = new UpdateSpecRequest();
			request.sessionId = PreferenceUtil.readStringValue(context,
					"preference_key_sessionid");
			request.id = specification.id;
			request.name = specName.getText().toString();
			request.orderBy = Integer.parseInt(specOrderBy.getText().toString());

			APITask tast = new APITask(aquery, request, mUpdateHandler);
			tast.start(context);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * In mode 2, any edit to the name or order hides the add-value button and shows the update
	 * button in its place.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (action == 2) {
			addSpecValue.setVisibility(View.GONE);
			updateSpec.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Restores the add-value button when both fields match the stored spec again. For example,
	 * with a stored order of 1, typing 2 shows update; changing it back to 1 shows add-value
	 * again.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (action == 2 && specOrderBy.getText().toString()
				.equals(specification.orderBy + "")
				&& specName.getText().toString().equals(specification.name)) {
			addSpecValue.setVisibility(View.VISIBLE);
			updateSpec.setVisibility(View.GONE);
		}
	}

	/**
	 * Only one unsaved row may exist at a time, and it always sits at index 0. A new blank row is
	 * inserted there and the list is redrawn.
	 */
	private void addSpecValueRequest() {

		// isNew == 0 marks a row that has not been saved yet
		if (listData.size() > 0 && listData.get(0).isNew == 0) {
			SCToastUtil.showToast(this, "请保存最新规格值", 3);
		} else {
			SpecificationValue specValue = new SpecificationValue();
			listData.add(0, specValue);
			drawSpecValue();
		}

	}

	/**
	 * Used only for unsaved rows: the row is dropped locally and no server request is made.
	 */
	private void deleteSpecValueRequest(int position) {
		listData.remove(position);
		drawSpecValue();
	}

	/**
	 * Parallel lists that hold each drawn row's view and widgets. They are filled by position so
	 * that index i matches listData entry i.
	 */
	private List<View> itemviews = new ArrayList<View>();
	private List<EditText> specValueValues = new ArrayList<EditText>();
	private List<EditText> specValueOrderBys = new ArrayList<EditText>();
	private List<ImageView> specValueUpdates = new ArrayList<ImageView>();
	private List<ImageView> specValueDeletes = new ArrayList<ImageView>();

	/**
	 * Removes the previously added row views, then inflates one spec_value_cell for each listData
	 * entry. It fills in the value and order and wires the update and delete buttons. Because all
	 * rows are rebuilt after every insert or removal, the row tags stay equal to current listData
	 * positions.
	 */
	private void drawSpecValue() {
		int i;
		for (i = 0; i < itemviews.size(); i++) {
			mainLayout.removeView(itemviews.get(i));
		}
		for (i = 0; i < listData.size(); i++) {
			// 外层是mainLayout,
			// 再将itemLayout加入其中,edittextview,button加入itemLayout中
			itemview = LayoutInflater.from(context).inflate(
					R.layout.spec_value_cell, null, true);
			itemviews.add(i, itemview);

			specValueValue = (EditText) itemviews.get(i).findViewById(
					R.id.spec_value_value);
			specValueValues.add(i, specValueValue);
			specValueOrderBy = (EditText) itemviews.get(i).findViewById(
					R.id.spec_value_orderBy);
			specValueOrderBys.add(i, specValueOrderBy);
			specValueValues.get(i).setText(listData.get(i).value);
			specValueOrderBys.get(i).setText(listData.get(i).orderBy + "");
			specValueUpdate = (ImageView) itemviews.get(i).findViewById(
					R.id.spec_value_update);
			specValueUpdates.add(i, specValueUpdate);
			specValueDelete = (ImageView) itemviews.get(i).findViewById(
					R.id.spec_value_delete);
			specValueDeletes.add(i, specValueDelete);
			// The tag carries the row position, so each click listener finds its row in listData
			// when clicked rather than capturing a variable.
			specValueUpdates.get(i).setTag(i);
			specValueDeletes.get(i).setTag(i);

			specValueUpdates.get(i).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							int index = (Integer) v.getTag();
							// A value longer than 6 characters is rejected before any request is
							// sent.
							if (specValueValues.get(index).getText().toString()
									.length() > 6) {
								SCToastUtil.showToast(context, "规格值不能超过6个字",
										3);
							} else {
								// An unsaved row is created on the server; a loaded row is updated
								// by its id.
								if (listData.get(index).isNew == 0) {
									addSpecValue(specValueValues.get(index)
											.getText().toString(),
											specValueOrderBys.get(index)
													.getText().toString());
								} else {
									updateSpecValue(listData.get(index),
											specValueValues.get(index)
													.getText().toString(),
											specValueOrderBys.get(index)
													.getText().toString(),
											index);
								}
							}

						}
					});
			specValueDeletes.get(i).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							int index = (Integer) v.getTag();
							// An unsaved row is just removed locally; a saved row goes through the
							// confirmed server delete.
							if (listData.get(index).isNew == 0) {
								deleteSpecValueRequest(index);
							} else {
								deleteSpecValue(listData.get(index), index);
							}
						}
					});

			mainLayout.setId(i);
			mainLayout.addView(itemviews.get(i));
		}
	}

	/**
	 * Reads the value and order widgets of row 0, where the unsaved row always sits. It returns
	 * true only when both are non-empty.
	 */
	private boolean validateInputSpecValue() {
		boolean valid = false;
		if (specValueValues.get(0).getText().length() == 0) {
			SCToastUtil.showToast(context, "请输入规格值名称", 3);
		} else if (specValueOrderBys.get(0).getText().length() == 0) {
			SCToastUtil.showToast(context, "请输入规格值序号", 3);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * On a successful create, clears listData (which drops the unsaved row) and refetches the
	 * spec, so the saved value returns with isNew 1.
	 */
	private APIHandler mAddValueHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(context, "操作成功", 2);
				listData.removeAll(listData);
				getSingleSpec();
				closeImplicit();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Blocked in mode 1 because no saved spec id exists yet to attach the value to.
	 */
	private void addSpecValue(String value, String orderBy) {
		if (validateInputSpecValue()) {
			if (action == 1) {
				SCToastUtil.showToast(this, "您还未设置规格", 3);
			} else {
				SaveSpecValueRequest request = new SaveSpecValueRequest();
				request.sessionId = PreferenceUtil.readStringValue(context,
						"preference_key_sessionid");
				request.orderBy = Integer.parseInt(orderBy);
				request.value = value;
				request.specificationId = specification.id;

				APITask tast = new APITask(aquery, request, mAddValueHandler);
				tast.start(context);
			}

		}
	}

	/**
	 * Sends the edited value and order for the saved value's id. The result goes to mHandler,
	 * which refetches the list.
	 */
	private void updateSpecValue(final SpecificationValue specificationValue,
			String value, String orderBy, int position) {
		if (orderBy.length() == 0) {
			SCToastUtil.showToast(context, "请输入规格值序号", 3);
			return;
		}
		showProgress();
		UpdateSpecValueRequest request = new UpdateSpecValueRequest();
		request.sessionId = PreferenceUtil.readStringValue(context,
				"preference_key_sessionid");
		request.orderBy = Integer.parseInt(orderBy);
		request.value = value;
		request.id = specificationValue.id;

		APITask tast = new APITask(aquery, request, mHandler);
		tast.start(context);
	}

	/**
	 * Shared by value update and delete. On success it refetches the spec so the rows match the
	 * server.
	 */
	private APIHandler mHandler = new APIHandler(this) {
		public void handleMessage(android.os.Message msg) {
			cancelProgress();
			switch (msg.what) {
			case 0:
				SCToastUtil.showToast(context, "操作成功", 2);
				getSingleSpec();
				closeImplicit();
				break;
			case 3:
				if ("对不起，您没有登陆".equals(msg.obj)) {
					checkLoading();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Asks for confirmation twice, warning that products using this value may become
	 * unpurchasable. The delete request is sent only after the second dialog is confirmed.
	 */
	private void deleteSpecValue(
			final SpecificationValue specificationValue, int position) {
		showAlertDialog("请紧慎删除规格设置，如果您添加商品时使用过该规格会造成商品无法购买。需重新编辑！", "确定",
				"取消", new DialogCallback() {

					@Override
					public void callback() {
						showAlertDialog("警告！您确认删除，并重新编辑使用过该规格的商品。",
								"确定", "取消", new DialogCallback() {

									@Override
									public void callback() {
										showProgress();
										DeleteSpecValueRequest request = new DeleteSpecValueRequest();
										request.sessionId = PreferenceUtil
												.readStringValue(
														context,
														"preference_key_sessionid");
										request.id = specificationValue.id;

										APITask tast = new APITask(aquery,
												request, mHandler);
										tast.start(context);
									}
								}, null);
					}
				}, null);

	}
}
