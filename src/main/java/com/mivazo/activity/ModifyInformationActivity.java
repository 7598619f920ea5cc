/*
 * Edits one profile field, chosen by the "name" extra, in a single text box. onCreate maps the
 * field label to a numeric fieldType, fills the box from preferences or the intent, and sets the
 * input limits. The submit button and text watcher hold this activity, and MyRaceEditRequest
 * reports back through onError and onLoaded. On success, onLoaded stores the box's text under the
 * preference key for fieldType and closes the screen. The numbers set in onCreate and the switch
 * in onLoaded must stay in step, or a successful save is not stored locally.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.bean.MyRaceBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.MyRaceEditRequest;
import com.mivazo.util.PrefsHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 修改个人资料
 */

public class ModifyInformationActivity extends BaseActivity implements MyRaceEditRequest.MyRaceEditCallback {

    private MyNormalTopBar topBar;

    MaterialEditText inputEdit;
    MyRaceEditRequest infoRequest;
    /**
     * The typing limit, taken from the "length" extra with 5 when absent. Only the "联系剧组" branch
     * overrides it, to 120. It becomes the LengthFilter at the end of onCreate.
     */
    private int maxLength = 0;
    /**
     * The field label from the intent; it also becomes the top bar title.
     */
    private String fieldName = "";

    /**
     * Stays 0 when the label matches no branch. With 0, onLoaded saves nothing and just closes on
     * success.
     */
    int fieldType = 0;
    private TextView sizeUnitText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.modeify_info_activity);
        TextView submitBtn = (TextView) findViewById(R.id.invitefiled_add_btn);
        sizeUnitText = (TextView) findViewById(R.id.mideify_infio_size);
        submitBtn.setOnClickListener(new InfoSubmitClickListener(this));
        maxLength = getIntent().getIntExtra("length", 5);
        fieldName = getIntent().getStringExtra("name");

        inputEdit = (MaterialEditText) findViewById(R.id.mideify_infio_edit);
        // Labels are matched exactly; an unmatched label leaves the box empty and the type at 0.
        if (fieldName.equals("昵称")) {
            fieldType = 1;
            // setMaxCharacters only sets MaterialEditText's character counter. Typing is capped
            // separately by the LengthFilter built from maxLength.
            inputEdit.setMaxCharacters(10);
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "NICKNAME").toString());
        }else if (fieldName.equals("姓名")){
            fieldType = 2;
            inputEdit.setMaxCharacters(10);
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "USERNAME").toString());
        }
        else if (fieldName.equals("身高")){
            fieldType = 4;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "HEIGHT").toString());
            sizeUnitText.setText("cm");
        }
        else if (fieldName.equals("体重")){
            fieldType = 11;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "WEIGHT").toString());
            sizeUnitText.setText("kg");
        }
        else if (fieldName.equals("臀围")){
            fieldType = 15;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "HIP").toString());
            sizeUnitText.setText("cm");
        }
        else if (fieldName.equals("腰围")){
            fieldType = 14;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "WAIST").toString());
             sizeUnitText.setText("cm");
        }
        else if (fieldName.equals("胸围")){
            fieldType = 13;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "CHEST").toString());
            sizeUnitText.setText("cm");
        }
        else if (fieldName.equals("鞋码")){
            fieldType = 12;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "SHOE").toString());
            sizeUnitText.setText("码");
        }
        else if (fieldName.equals("生日")){
            // Birthday is not prefilled; it only shows an example format as a hint. onLoaded
            // stores it under "BIRTH".
            fieldType = 5;
            inputEdit.setHint("如19900101");
        }
        else if (fieldName.equals("毕业学校")){
            fieldType = 6;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "SCHOOL").toString());
        }else if (fieldName.equals("目前职业")){
            fieldType = 7;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "OCCUPATION").toString());
        }
        else if (fieldName.equals("个性签名")){
            fieldType = 10;
            inputEdit.setMaxCharacters(30);
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "INTRODUCTION").toString());
        }
        else if (fieldName.equals("邮箱")){
            fieldType = 16;
            inputEdit.setText(PrefsHelper.getString(getApplicationContext(), "email").toString());
        }
        else if (fieldName.equals("联系剧组")){
            // Type 99 has no case in onLoaded, so a successful request only closes the screen.
            fieldType = 99;
            maxLength = 120;
            inputEdit.setHint("请输入您要联系的内容以及联系方式");
        }else if (fieldName.equals("个人简介")){
            // The text comes from the "cont" extra, not from preferences. Type 18 has no case in
            // onLoaded, so nothing is stored locally.
            fieldType = 18;
            inputEdit.setMaxCharacters(300);
            inputEdit.setText(getIntent().getStringExtra("cont"));
        }
        //标题栏
        initTopBar();
        // Puts the cursor after the prefilled text; this runs after every branch, including the
        // ones that only set a hint.
        inputEdit.setSelection(inputEdit.getText().length());
        infoRequest = new MyRaceEditRequest(getApplicationContext());
        infoRequest.setListener(this);
        // This filter is set after the prefill, so it limits later edits to maxLength characters
        // and does not cut the text already placed in the box.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputEdit.addTextChangedListener(new InfoTextWatcher(this));
    }


    private void initTopBar(){
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle(fieldName);
        topBar.setOnBackListener(new InfoCloseClickListener(this));
    }


    @Override
    public void onError(int statusCode, String exception) {
        Toast.makeText(getApplicationContext(),exception,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(MyRaceBean result) {
        // A retCode of 0 is treated as success. The value saved is whatever the box holds when the
        // callback runs, not the text at the moment of submission.
        if (result.getRetCode() == 0){
            switch (fieldType){
                case 1:
                    PrefsHelper.saveString(getApplicationContext(),"NICKNAME",inputEdit.getText().toString());
                    break;
                case 2:
                    PrefsHelper.saveString(getApplicationContext(), "USERNAME", inputEdit.getText().toString());
                    break;
                case 3:
                    PrefsHelper.saveString(getApplicationContext(), "SEX", inputEdit.getText().toString());
                    break;
                case 4:
                    PrefsHelper.saveString(getApplicationContext(), "HEIGHT", inputEdit.getText().toString());
                    break;
                case 5:
                    PrefsHelper.saveString(getApplicationContext(), "BIRTH", inputEdit.getText().toString());
                    break;
                case 6:
                    PrefsHelper.saveString(getApplicationContext(), "SCHOOL", inputEdit.getText().toString());
                    break;
                case 7:
                    PrefsHelper.saveString(getApplicationContext(), "OCCUPATION", inputEdit.getText().toString());
                    break;
                case 8:
                    PrefsHelper.saveString(getApplicationContext(), "PROVINCE", inputEdit.getText().toString());
                    break;
                case 9:
                    PrefsHelper.saveString(getApplicationContext(), "CITY", inputEdit.getText().toString());
                    break;
                case 10:
                    PrefsHelper.saveString(getApplicationContext(), "INTRODUCTION", inputEdit.getText().toString());
                    break;
                case 11:
                    PrefsHelper.saveString(getApplicationContext(), "WEIGHT", inputEdit.getText().toString());
                    break;
                case 12:
                    PrefsHelper.saveString(getApplicationContext(), "SHOE", inputEdit.getText().toString());
                    break;
                case 13:
                    PrefsHelper.saveString(getApplicationContext(), "CHEST", inputEdit.getText().toString());
                    break;
                case 14:
                    PrefsHelper.saveString(getApplicationContext(), "WAIST", inputEdit.getText().toString());
                    break;
                case 15:
                    PrefsHelper.saveString(getApplicationContext(), "HIP", inputEdit.getText().toString());
                    break;
                case 16:
                    PrefsHelper.saveString(getApplicationContext(), "email", inputEdit.getText().toString());
                    break;
                default:break;
            }

            // The screen closes only on success; on failure it stays open and shows the server's
            // message.
            finish();
        }else{
            Toast.makeText(getApplicationContext(),result.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
