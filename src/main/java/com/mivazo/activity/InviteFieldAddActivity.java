/*
 * Screen for adding or editing one invitation item: its name, price, billing unit, time periods
 * and optional child types. Intent extras choose the mode. "type" true is edit mode, where the
 * saved item arrives as JSON. "sance" 2 is one-to-one mode, where a single item arrives as JSON.
 * Any other case starts a blank item. The name comes back from a picker activity, and its code
 * drives loadChildTypes, which refills childTypeNames and childTypeChecked; the grid adapter reads
 * both lists to draw and toggle type chips. On submit the fields are validated, then either handed
 * back to the caller through setResult or posted to the server by submitRequest.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.bean.InviteFieldListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀约添加编辑界面
 */
public class InviteFieldAddActivity extends BaseActivity implements View.OnClickListener {
    private MyNormalTopBar topBar;//自定义标题栏
    private TextView tvName, submitButton, deleteButton,tvTerms;// 邀约选定
    private EditText etIntroduction, etPrice;// 其他，底价
    boolean isEdit = false;// 是否编辑
    private int sceneType = 0;// 场景
    private ImageView ivContent;
    private String itemName = "";
    private String itemPrice = "";
    private RadioGroup rgUnit;// 计费方式
    private CheckBox cbWorkday, cbHoliday, cbWeekend, cbOdd, cbDaytime, cbEvening, cbAppointment;// 时段:工作日，节假日，周末，偶尔，白天，晚上，需预约
    String unitCode = "", unitName = "";//计费方式
    String itemId = "";//id修改要用
    private RaceLoader submitRequest;//提交邀约请求
    RaceLoader deleteRequest;//删除邀约
    private RaceLoader configRequest;
    /**
     * Sent with the picker launch in onClick and matched again in onActivityResult, so both places
     * must use this same value.
     */
    private final int requestCode = 10001;// 请求码
    CheckBox cbAgreement;
    private InviteFieldListBean.ShouldPlayItemInfo itemInfo = null;//邀约编辑界面
    private InviteFieldListBean.ShouldPlayOneItemInfo oneItemInfo = null;//传递进来的数据
    private MyGridView gridScene;// 场景网格布局
    private TextView nameScene;//选中邀约名称
    private int position = 0;// 一对一编辑，返回时使用
    int sourceFrom = 0;//来源
    /**
     * Read by loadChildTypes and sent whole as JSON to the picker; nothing in this class adds to
     * it.
     */
    ArrayList<AtlasAboutListBean.ShouldPlayItemInfo> sceneList = new ArrayList<>();
    /**
     * A code of 0 means no name has been picked, and loadChildTypes ignores it.
     */
    int itemCode = 0;// 邀约选定名称code
    private ArrayList<String> childTypeNames = new ArrayList<>();//多选类型名字
    /**
     * Runs parallel to childTypeNames: 1 marks a selected type, 0 an unselected one.
     * loadChildTypes keeps both lists the same length.
     */
    ArrayList<Integer> childTypeChecked = new ArrayList<>();//记录多选
    private LinearLayout titleScene;//多选类型整个栏
    private ChildTypeAdapter childTypeAdapter;//邀约类型选择适配器
    android.support.v7.app.AlertDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitefiled_add_activity);
        // Extras read: "type" (edit flag), "sance" (scene type, 2 = one-to-one, 1 = also return
        // result to caller) and "source".
        isEdit = getIntent().getBooleanExtra("type", false);
        sceneType = getIntent().getIntExtra("sance", 0);
        sourceFrom = getIntent().getIntExtra("source", 0);
        initTopBar();//初始化标题栏

        // The prompt appears only when the stored MOBILE value is empty and USERFLAG, read with a
        // default of "0", is anything other than "0".
        if(PrefsHelper.getString(MyApplication.appContext,"MOBILE").toString().equals("")&&!PrefsHelper.getStringOrDefault(getApplicationContext(),"USERFLAG","0").equals("0")){
            ConfirmDialogs.showCancelableDialog(InviteFieldAddActivity.this, "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消", new InviteFieldAddLoginCallback(InviteFieldAddActivity.this), new InviteFieldAddFinishCallback(InviteFieldAddActivity.this));
        }


        // Bound before the mode branch because the edit branch may reveal it; tapping it opens
        // showFailReasonDialog.
        actLayout = (LinearLayout) findViewById(R.id.invite_add_activity_act);
        actLayout.setOnClickListener(this);
        if (isEdit) {
            // 编辑模式：传递邀约对象
            itemInfo = com.alibaba.fastjson.JSON.parseObject(getIntent().getStringExtra("data"), InviteFieldListBean.ShouldPlayItemInfo.class);

            // The fail-reason bar is revealed only for verify status 2 with a non-empty reason,
            // and only in edit mode, so itemInfo is non-null whenever it can be tapped.
            if (itemInfo.getVerifyStatus() == 2 && itemInfo.getFailReason() != null && !itemInfo.getFailReason().equals("")) {
                actLayout.setVisibility(View.VISIBLE);
            }

            // itemId is set only here, so it stays "" in the other modes; the save request sends
            // it only when isEdit is true.
            itemId = itemInfo.getId();
            itemCode = itemInfo.getCode();
            itemName = itemInfo.getName();
            itemPrice = itemInfo.getPrice();
            unitCode = itemInfo.getUnitCode();
            unitName = itemInfo.getUnitName();
        } else if (sceneType == 2) {
            // 一对一编辑邀约页面，传递邀约对象
            position = getIntent().getIntExtra("no", 0);
            // In one-to-one mode there is no server id; the item is returned to the caller with
            // its list position "no" instead.
            oneItemInfo = com.alibaba.fastjson.JSON.parseObject(getIntent().getStringExtra("data"), InviteFieldListBean.ShouldPlayOneItemInfo.class);
            itemCode = oneItemInfo.getCode();
            itemName = oneItemInfo.getName();
            itemPrice = oneItemInfo.getPrice();
            unitCode = oneItemInfo.getUnitCode();
            unitName = oneItemInfo.getUnitName();
        } else {
            // 新增计费方式：默认按次
            unitCode = "3";
            unitName = "次";
        }
        rgUnit = (RadioGroup) findViewById(R.id.invite_jf);
        // Registered before the check() calls below, so those programmatic checks also reach the
        // listener.
        rgUnit.setOnCheckedChangeListener(new InviteFieldAddCheckedListener(this));

        if (isEdit || sceneType == 2) {
            // The mapping is reversed: unit "1" checks invite_jf_3, "2" checks invite_jf_2, "3"
            // checks invite_jf_1.
            if (unitCode.equals("1"))
                rgUnit.check(R.id.invite_jf_3);
            else if (unitCode.equals("2"))
                rgUnit.check(R.id.invite_jf_2);
            else if (unitCode.equals("3"))
                rgUnit.check(R.id.invite_jf_1);
        }

        cbWorkday = (CheckBox) findViewById(R.id.add_invit_1);// 工作日
        cbHoliday = (CheckBox) findViewById(R.id.add_invit_2);// 节假日
        cbWeekend = (CheckBox) findViewById(R.id.add_invit_3);// 周末
        cbOdd = (CheckBox) findViewById(R.id.add_invit_4);// 偶尔
        cbDaytime = (CheckBox) findViewById(R.id.add_invit_5);// 白天
        cbEvening = (CheckBox) findViewById(R.id.add_invit_6);// 晚上
        cbAppointment = (CheckBox) findViewById(R.id.add_invit_7);// 需预约
        etIntroduction = (EditText) findViewById(R.id.add_invit_cont);// 其他介绍
        titleScene = (LinearLayout) findViewById(R.id.title_scane);
        gridScene = (MyGridView) findViewById(R.id.gridview_scane);
        nameScene = (TextView) findViewById(R.id.name_scane);
        // 场景Adapter
        childTypeAdapter = new ChildTypeAdapter(childTypeNames);
        // 设置Adapter
        gridScene.setAdapter(childTypeAdapter);

        tvName = (TextView) findViewById(R.id.invitefiled_add_cont);// 邀约名称
        tvName.setOnClickListener(this);
        ivContent = (ImageView) findViewById(R.id.invitefiled_add_cont_image);// 邀约名称
        ivContent.setOnClickListener(this);
        submitButton = (TextView) findViewById(R.id.invitefiled_add_btn);// 发布邀约
        submitButton.setOnClickListener(this);
        deleteButton = (TextView) findViewById(R.id.invitefiled_add_btn_q);// 删除邀约
        deleteButton.setOnClickListener(this);
        etPrice = (EditText) findViewById(R.id.invitefiled_add_pir);// 标价价格
        // The delete button is shown only in edit mode; new and one-to-one items have nothing on
        // the server to delete.
        if (!isEdit) {
            deleteButton.setVisibility(View.GONE);
            if (sceneType == 2) {
                tvName.setText(itemName);
                etPrice.setText(itemPrice);
                // Moves the cursor to the end of the restored price so typing appends to it.
                etPrice.setSelection(itemPrice.length());
                etIntroduction.setText(oneItemInfo.getIntroduction());

                // 将时段字符串转换为选中状态
                if (oneItemInfo.getPeriod().length() > 0) {
                    // One-to-one data holds periods as one comma-joined string. For example,
                    // "工作日,晚上" checks the workday and evening boxes; unknown labels are ignored.
                    String[] periods = oneItemInfo.getPeriod().split(",");
                    for (int j = 0; j < periods.length; j++) {
                        if (periods[j].equals("工作日"))
                            cbWorkday.setChecked(true);
                        else if (periods[j].equals("节假日"))
                            cbHoliday.setChecked(true);
                        else if (periods[j].equals("周末"))
                            cbWeekend.setChecked(true);
                        else if (periods[j].equals("偶尔"))
                            cbOdd.setChecked(true);
                        else if (periods[j].equals("白天"))
                            cbDaytime.setChecked(true);
                        else if (periods[j].equals("晚上"))
                            cbEvening.setChecked(true);
                        else if (periods[j].equals("需预约"))
                            cbAppointment.setChecked(true);
                    }
                }

            }
        } else {
            tvName.setText(itemName);
            etPrice.setText(itemPrice);
            etPrice.setSelection(itemPrice.length());
            etIntroduction.setText(itemInfo.getIntroduction());
            // Edit data holds periods as a list instead of a string, with the same labels and the
            // same matching.
            if (itemInfo.getPeriod() != null && itemInfo.getPeriod().size() > 0) {
                for (int j = 0; j < itemInfo.getPeriod().size(); j++) {
                    if (itemInfo.getPeriod().get(j).equals("工作日"))
                        cbWorkday.setChecked(true);
                    else if (itemInfo.getPeriod().get(j).equals("节假日"))
                        cbHoliday.setChecked(true);
                    else if (itemInfo.getPeriod().get(j).equals("周末"))
                        cbWeekend.setChecked(true);
                    else if (itemInfo.getPeriod().get(j).equals("偶尔"))
                        cbOdd.setChecked(true);
                    else if (itemInfo.getPeriod().get(j).equals("白天"))
                        cbDaytime.setChecked(true);
                    else if (itemInfo.getPeriod().get(j).equals("晚上"))
                        cbEvening.setChecked(true);
                    else if (itemInfo.getPeriod().get(j).equals("需预约"))
                        cbAppointment.setChecked(true);
                }
            }
        }

        // 加载邀约列表
        configRequest = new RaceLoader(getApplicationContext());
        // The type-list request is fired once, at creation; its response is handled by the load
        // callback.
        configRequest.setListener(new InviteFieldAddLoadCallback(this));
        configRequest.requestUrl(ApiUrls.noticeTypeGetUrl);

        // 提交数据加载
        submitRequest = new RaceLoader(getApplicationContext());
        // Only prepared here; the request is sent from the submit branch of onClick.
        submitRequest.setListener(new InviteFieldAddSaveCallback(this));

        // 删除
        deleteRequest = new RaceLoader(getApplicationContext());
        // Only prepared here; deletion is reached through the confirm dialog from
        // showConfirmDialog.
        deleteRequest.setListener(new InviteFieldAddDeleteCallback(this));

        cbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        cbAgreement.setOnCheckedChangeListener(new InviteFieldAgreeCheckListener(this));
        // The terms link opens AboutMeActivity with type 10 in onClick.
        tvTerms  = (TextView) findViewById(R.id.personal_zhucxyi);
        tvTerms.setOnClickListener(this);
    }
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result is handled, and only on RESULT_OK. The new name and code are
        // stored, then child types are rebuilt for that code.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                tvName.setText(data.getStringExtra("name"));
                itemCode = data.getIntExtra("code", 0);
                loadChildTypes(itemCode);
            }
        }
    }

    /**
     * 加载类型选择
     *
     * @param type
     */
    void loadChildTypes(int type) {
        // When type is 0 nothing changes, and the grid keeps whatever it last showed.
        if (type != 0) {
            nameScene.setText("选择" + tvName.getText().toString() + "类型（可多选）");
            // A child code carries its group in the hundreds. For example, 305 gives hundreds = 3 and groupCode =
            // 300, so the group whose code is 300 is searched for the child whose code is 305.
            // Codes below 100 give groupCode = 0.
            int hundreds = type / 100;
            int groupCode = hundreds * 100;
            // Walks groups and then children in order and returns at the first child whose code
            // equals type. If none matches, both lists stay as they were.
            for (int i = 0; i < sceneList.size(); i++) {
                if (groupCode == sceneList.get(i).getCode()) {
                    int childCount = sceneList.get(i).getChildren().size();
                    for (int j = 0; j < childCount; j++) {
                        if (type == sceneList.get(i).getChildren().get(j).getCode()) {
                            //选择子类型
                            childTypeNames.clear();
                            childTypeChecked.clear();

                            childTypeNames.addAll(sceneList.get(i).getChildren().get(j).getChildTypes());
                            etIntroduction.setHint(sceneList.get(i).getChildren().get(j).getInviteDesc());

                            // Every flag starts at 0. For example, three child types give
                            // childTypeChecked = [0, 0, 0].
                            int typeCount = sceneList.get(i).getChildren().get(j).getChildTypes().size();
                            for (int k = 0; k < typeCount; k++)
                                childTypeChecked.add(0);//构造一个与子类型个数相同的数组

                            // Saved selections are restored by name: from the comma string in
                            // one-to-one mode, from the list in edit mode, and none for a new
                            // item. This runs on every pick, so saved names absent from a newly
                            // picked type list simply match nothing.
                            if (!isEdit) {
                                if (sceneType == 2 && oneItemInfo.getChildTypesStr().length() > 0) {
                                    String[] savedTypes = oneItemInfo.getChildTypesStr().split(",");
                                    int savedCount = savedTypes.length;
                                    for (int k = 0; k < savedCount; k++) {
                                        for (int w = 0; w < typeCount; w++) {
                                            // The inner loop stops at the first equal name, so a
                                            // saved name sets at most one flag.
                                            if (childTypeNames.get(w).equals(savedTypes[k])) {
                                                childTypeChecked.set(w, 1);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (itemInfo.getChildTypes() != null && itemInfo.getChildTypes().size() > 0) {
                                    int savedCount = itemInfo.getChildTypes().size();
                                    for (int k = 0; k < savedCount; k++) {
                                        for (int w = 0; w < typeCount; w++) {
                                            if (childTypeNames.get(w).equals(itemInfo.getChildTypes().get(k))) {
                                                childTypeChecked.set(w, 1);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // The child-type bar is shown only when the picked name has child
                            // types; otherwise the whole bar is hidden.
                            if (childTypeNames.size() > 0) {
                                titleScene.setVisibility(View.VISIBLE);
                                childTypeAdapter.notifyDataSetChanged();//更新类型栏
                            } else
                                titleScene.setVisibility(View.GONE);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * 展示提示对话框
     */
    private void showConfirmDialog(String title, String msg) {
        // Builds a two-button dialog from a custom layout. It is kept in confirmDialog so the
        // button listeners' owner can reach it after this method returns.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = View.inflate(this,R.layout.order_qzerr_itme,null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_titile);
        tvTitle.setText(title);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_content);
        tvMsg.setText(msg);

        // The enter button gets the submit-click listener and the cancel button gets the cancel
        // listener; both receive this activity.
        view.findViewById(R.id.dialog_btn_enter).setOnClickListener(new InviteSubmitClickListener(this));
        view.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new InviteFieldAddConfirmCancelClickListener(this));

        builder.setView(view);
        builder.setCancelable(true);
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    private LinearLayout actLayout;
    android.support.v7.app.AlertDialog failDialog;

    /**
     * 审核失败，点击提示
     */
    private void showFailReasonDialog() {
        // Single-button dialog that shows the stored fail reason; it is kept in failDialog for the
        // dismiss listener's owner.
        android.support.v7.app.AlertDialog.Builder failBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alerdialog_single_button, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_content);
        tvMsg.setText(itemInfo.getFailReason());

        view.findViewById(R.id.dialog_btn_enter).setOnClickListener(new InviteFieldAddDismissListener(this));
        failBuilder.setView(view);
        failBuilder.setCancelable(true);
        // 创建至全局变量
        failDialog = failBuilder.create();
        failDialog.show();
    }

    /**
     * 自定义标题栏赋值
     */
    private void initTopBar() {
        // 初始化自定义标题栏
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        // The title reads "编辑" only in edit mode, including for one-to-one items opened with
        // isEdit false.
        if (isEdit)
            topBar.setTitle("编辑");
        else
            topBar.setTitle("添加");
        topBar.setTitleL("我的才艺");
        topBar.setOnBackListener(new InviteFieldAddCloseListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_zhucxyi:
                Intent intent = new Intent(getApplicationContext(), AboutMeActivity.class);
                intent.putExtra("type",10);
                startActivity(intent);
                break;
            case R.id.invite_add_activity_act:
                // 点击进行审核失败提示
                showFailReasonDialog();
                break;
            case R.id.invitefiled_add_cont:
            case R.id.invitefiled_add_cont_image:
                // 邀约名称
                Intent pickerIntent = new Intent(getApplicationContext(), AlertsAboutActivity.class);
                pickerIntent.putExtra("scanehot", 3);
                pickerIntent.putExtra("data", com.alibaba.fastjson.JSON.toJSONString(sceneList));
                startActivityForResult(pickerIntent, requestCode);
                break;
            case R.id.invitefiled_add_btn:
                // 添加邀约
                if (tvName.getText().toString().trim().equals("")) {
                    ToastUtils.show(getApplicationContext(), "请选择工作范围");
                    return;
                }
                if (etPrice.getText().toString().trim().equals("")) {
                    ToastUtils.show(getApplicationContext(), "价格不能为空");
                    return;
                }
                // The price must parse as an int and not equal 0. Leading zeros are accepted:
                // "007" passes and is sent as "7" because it is re-parsed below.
                if (Integer.parseInt(etPrice.getText().toString().trim()) == 0) {
                    ToastUtils.show(getApplicationContext(), "价格不能小于1元");
                    return;
                }
                if (unitCode.equals("")) {
                    ToastUtils.show(getApplicationContext(), "计费方式不能为空");
                    return;
                }
                // At least one of the seven period boxes must be checked.
                if (!cbWorkday.isChecked() && !cbHoliday.isChecked() && !cbWeekend.isChecked() && !cbOdd.isChecked() && !cbDaytime.isChecked() && !cbEvening.isChecked() && !cbAppointment.isChecked()) {
                    ToastUtils.show(getApplicationContext(), "工作时段不能为空");
                    return;
                }
                // Applies only when the picked name has child types; then at least one must be
                // selected.
                if (childTypeChecked.size() > 0) {
                    if (getChildTypesStr().equals("")) {
                        ToastUtils.show(getApplicationContext(), "选择类型不能为空");
                        return;
                    }
                }
                if (!cbAgreement.isChecked()) {
                    ToastUtils.show(getApplicationContext(), "您没有同意协议");
                    return;
                }
                // Scene types 1 and 2 return the item to the caller as JSON with position "no"
                // instead of contacting the server; for scene type 1 the position stays 0.
                if (sceneType == 1 || sceneType == 2) {// 结果返回给上一界面
                    InviteFieldListBean.ShouldPlayOneItemInfo resultItem = new InviteFieldListBean.ShouldPlayOneItemInfo();
                    resultItem.setName(tvName.getText().toString().trim());
                    resultItem.setPrice("" + Integer.parseInt(etPrice.getText().toString().trim()));
                    resultItem.setCode(itemCode);
                    resultItem.setUnitCode(unitCode);
                    resultItem.setUnitName(unitName);
                    resultItem.setIntroduction(etIntroduction.getText().toString().trim());//邀约描述
                    resultItem.setPeriod(getPeriodStr());
                    resultItem.setChildTypesStr(getChildTypesStr());
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("no", position);
                    resultIntent.putExtra("data", com.alibaba.fastjson.JSON.toJSONString(resultItem));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // The server save sends the token and every field. "id" is added only in edit
                    // mode, so leaving it out marks a new item.
                    Map<String, String> params = new HashMap<>();
                    params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
                    if (isEdit)
                        params.put("id", itemId);
                    params.put("code", "" + itemCode);//工作范围code
                    params.put("name", tvName.getText().toString().trim());
                    params.put("introduction", etIntroduction.getText().toString().trim());//邀约描述
                    params.put("period", getPeriodStr());
                    params.put("childTypesStr", getChildTypesStr());
                    params.put("price", "" + Integer.parseInt(etPrice.getText().toString().trim()));//底价
                    params.put("unitCode", unitCode);
                    params.put("unitName", unitName);
                    // The response is handled by the save callback attached in onCreate.
                    submitRequest.requestUrlWithParams(ApiUrls.promiseStarAddUrl, params);
                }

                break;
            case R.id.invitefiled_add_btn_q:
                // 删除邀约时对话框
                showConfirmDialog("温馨提示", "您确定需要删除吗？");
                break;
            default:
                break;
            
        }

    }

    /**
     * 获取时段字符串
     *
     * @return
     */
    private String getPeriodStr() {
        // Labels are appended in box order, not click order, each followed by a comma, and the
        // last comma is cut. For example, evening and workday checked give "工作日,晚上"; nothing
        // checked gives "".
        String period = "";
        period += (cbWorkday.isChecked() ? "工作日," : "");
        period += (cbHoliday.isChecked() ? "节假日," : "");
        period += (cbWeekend.isChecked() ? "周末," : "");
        period += (cbOdd.isChecked() ? "偶尔," : "");
        period += (cbDaytime.isChecked() ? "白天," : "");
        period += (cbEvening.isChecked() ? "晚上," : "");
        period += (cbAppointment.isChecked() ? "需预约," : "");
        if (!period.equals(""))
            period = period.substring(0, period.length() - 1);
        return period;
    }

    /**
     * 获取类型字符串
     *
     * @return
     */
    private String getChildTypesStr() {
        // Joins the names whose flag is 1. For example, names [A, B, C] with flags [1, 0, 1] give
        // "A,C". Both lists must be the same length, which loadChildTypes ensures.
        String str = "";
        for (int i = 0; i < childTypeChecked.size(); i++) {
            str += (childTypeChecked.get(i) == 1 ? childTypeNames.get(i) + "," : "");
        }
        if (!str.equals(""))
            str = str.substring(0, str.length() - 1);
        return str;
    }

    /**
     * 选择数据Adapter
     */
    public class ChildTypeAdapter extends BaseAdapter {
        /** The screen, for OptionToggleClickListener. */
        InviteFieldAddActivity getActivity() {
            return InviteFieldAddActivity.this;
        }
        /**
         * One shared holder field, reassigned on every getView call to the holder of the row being
         * bound.
         */
        public ViewHolder holder;

        public class ViewHolder {
            public TextView nameText;
        }

        private List<String> items = new ArrayList<String>();

        public ChildTypeAdapter(List<String> itemList) {
            this.items = itemList;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            // Rows have no stable ids; every item reports 0.
            return 0;
        }

        /**
         * 在给定的位置上返回要显示的视图。
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getApplicationContext(), R.layout.hot_screen_there_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.hot_screen_two_item_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameText.setText(items.get(position));

            // The chip's flag picks its look: 0 gives grey text on mivazo_atlas_5, and any other
            // value gives white text on mivazo_atlas_6.
            if (childTypeChecked.get(position) == 0) {
                holder.nameText.setTextColor(Color.parseColor("#8c8c8c"));
                holder.nameText.setBackgroundResource(R.drawable.mivazo_atlas_5);
            } else {
                holder.nameText.setTextColor(Color.parseColor("#ffffff"));
                holder.nameText.setBackgroundResource(R.drawable.mivazo_atlas_6);
            }

            // A fresh listener with the current position is set on every bind, so a recycled row
            // never keeps an old position.
            holder.nameText.setOnClickListener(new OptionToggleClickListener(this, position));

            return convertView;
        }

    }

}
