/*
 * Builds the whole popup in code: a white card with a title, three EditTexts and a row of two
 * buttons, centred in a full-window FrameLayout over a dimmed background. Taps on the root go to a
 * DismissClickListener. The card is clickable, so it takes taps inside it before they reach the
 * root. A caller fills the fields with reset or bindRole before showing the popup.
 * setResultCallback stores the callback in roleSubmitListener, which none of this class's own
 * methods call.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

/**
 * The role editor of the recruitment form: a role's name, requirements and number of people.
 * "确定" checks that none is empty and hands the role to the result callback as a map (keys
 * roleName, roleIntr, roleNum); "取消" or a tap outside the card closes it.
 */
public class RolePopup extends PopupWindow {

    /** Gets the role that the user confirmed. */
    public interface MapResultCallback {
        void onResult(Map<String, String> role);
    }

    final EditText roleNameEdit;
    final EditText roleIntroEdit;
    final EditText roleNumEdit;
    MapResultCallback roleSubmitListener;

    public RolePopup(Context context) {
        super(context);
        // Padding is 16 dp, so 32 px at density 2; the card's side margins are twice that.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(padding, padding, padding, padding);
        card.setClickable(true);
        TextView title = new TextView(context);
        title.setText("角色");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        card.addView(title);
        roleNameEdit = addEdit(card, "角色名字", InputType.TYPE_CLASS_TEXT);
        roleIntroEdit = addEdit(card, "角色要求", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Number input only changes the keyboard and the accepted characters; bindRole still sets
        // the field from a String value.
        roleNumEdit = addEdit(card, "招募数量", InputType.TYPE_CLASS_NUMBER);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.RIGHT);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(padding, padding, padding, 0);
        cancel.setOnClickListener(new DismissClickListener(this));
        buttons.addView(cancel);
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(padding, padding, 0, 0);
        submit.setOnClickListener(new RoleSubmitListener(this, context));
        buttons.addView(submit);
        card.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        root.setOnClickListener(new DismissClickListener(this));
        // The card spans the width minus two margins and only its content's height, centred
        // vertically in the window.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = padding * 2;
        params.rightMargin = padding * 2;
        root.addView(card, params);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the EditTexts can take keyboard input. The 0x80000000 background is black
        // at about half opacity behind the card.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * Each field fills the card's width and takes the given hint and input type.
     */
    private static EditText addEdit(LinearLayout card, String hint, int inputType) {
        EditText edit = new EditText(card.getContext());
        edit.setHint(hint);
        edit.setInputType(inputType);
        card.addView(edit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** Empties the fields, for a new role. */
    public void reset() {
        roleNameEdit.setText("");
        roleIntroEdit.setText("");
        roleNumEdit.setText("");
    }

    /** Fills the fields with a role to edit. */
    public void bindRole(Map<String, String> role) {
        // A missing key gives null, which TextView shows as an empty field.
        roleNameEdit.setText(role.get("roleName"));
        roleIntroEdit.setText(role.get("roleIntr"));
        roleNumEdit.setText(role.get("roleNum"));
    }

    /**
     * A later call replaces the earlier callback.
     */
    public void setResultCallback(MapResultCallback callback) {
        roleSubmitListener = callback;
    }
}
