/*
 * Full-screen multi-select popup with six voice checkboxes. The constructor checks the boxes
 * matching the given codes, sends the ensure button to the caller's listener, and makes the clear
 * button close the popup. getSelectedVoices later turns the checked boxes back into a
 * comma-separated code string. Codes 1 to 5 match boxes one to five and code 100 matches the
 * sixth, in both directions, so the two mappings must be changed together.
 */
package com.mivazo.popwind;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivazo.R;

public class VoiceScreenPopup extends PopupWindow {

    private CheckBox voiceBox1;

    private CheckBox voiceBox2;

    private CheckBox voiceBox3;

    private CheckBox voiceBox4;

    private CheckBox voiceBox5;

    private CheckBox voiceBox6;

    private TextView clearButton;

    private TextView ensureButton;

    private Context context;

    View rootView;

    public VoiceScreenPopup(Context context,String[] strs, View.OnClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.voice_screen_pow, null);

        voiceBox1 = (CheckBox)rootView.findViewById(R.id.user_voice_1);
        voiceBox2 = (CheckBox)rootView.findViewById(R.id.user_voice_2);
        voiceBox3 = (CheckBox)rootView.findViewById(R.id.user_voice_3);
        voiceBox4 = (CheckBox)rootView.findViewById(R.id.user_voice_4);
        voiceBox5 = (CheckBox)rootView.findViewById(R.id.user_voice_5);
        voiceBox6 = (CheckBox)rootView.findViewById(R.id.user_voice_6);

        // A null array preselects nothing. Codes other than 1 to 5 and 100 are ignored, and a
        // repeated code only checks the same box again.
        if(strs != null){
            for (int i = 0; i < strs.length; i++){
                if(strs[i].equals("1")){
                    voiceBox1.setChecked(true);
                }else if(strs[i].equals("2")){
                    voiceBox2.setChecked(true);
                }else if(strs[i].equals("3")){
                    voiceBox3.setChecked(true);
                }else if(strs[i].equals("4")){
                    voiceBox4.setChecked(true);
                }else if(strs[i].equals("5")){
                    voiceBox5.setChecked(true);
                }else if(strs[i].equals("100")){
                    voiceBox6.setChecked(true);
                }
            }
        }

        this.clearButton = (TextView)rootView.findViewById(R.id.hot_screen_clear);
        ensureButton = (TextView)rootView.findViewById(R.id.hot_screen_ensure);
        ensureButton.setOnClickListener(clickListener);
        // Clear only closes the popup and does not uncheck any boxes.
        this.clearButton.setOnClickListener(new VoiceDismissListener(this));

        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // An alpha byte of 0xBF, which is 191 of 255, makes the white background about three
        // quarters opaque.
        setBackgroundDrawable(new ColorDrawable(0xBFFFFFFF));
        rootView.setOnTouchListener(new VoiceOutsideTouchListener(this));
    }

    /**
     * Appends the code of each checked box in fixed box order, each followed by a comma, and then
     * removes the last comma. For example, with boxes 2 and 6 checked, "2,100," becomes "2,100".
     */
    public String getSelectedVoices(){
        String selectedString = "";
        selectedString += voiceBox1.isChecked() ? "1," : "";
        selectedString += voiceBox2.isChecked() ? "2," : "";
        selectedString += voiceBox3.isChecked() ? "3," : "";
        selectedString += voiceBox4.isChecked() ? "4," : "";
        selectedString += voiceBox5.isChecked() ? "5," : "";
        selectedString += voiceBox6.isChecked() ? "100," : "";

        // With nothing checked the method returns here, because substring with length minus one
        // would get an end index of -1.
        if(selectedString.equals("")){
            return "";
        }
        selectedString = selectedString.substring(0,selectedString.length()-1);
        return selectedString;
    }
}
