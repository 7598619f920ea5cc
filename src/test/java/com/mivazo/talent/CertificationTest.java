/*
 * Runs the real-name certification flow of the mine screen against the in-process server store.
 * Before each flow, the account's user records are marked as not certified. Tapping the
 * certification entry then shows a prompt dialog whose confirm button opens the form; once a cert
 * record is stored, the same entry opens the status page instead. Photos are picked in the
 * multi-image-selector screen, which needs an image file in the public pictures folder, and the
 * first test writes one before starting. Submission, a refused record and each required field are
 * checked through toasts, screen texts and the count of cert records.
 */
package com.mivazo.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CertificationAboutActivity;
import com.mivazo.activity.EnterpriseCertificationActivity;
import com.mivazo.activity.MineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private static int certsOf(String userId) {
        // Counts the cert records of this user id; a refused form must leave this count unchanged.
        return server.Main.store().where("cert", c -> userId.equals(c.getString("userId"))).size();
    }

    /** The user of this phone is not certified, so the profile shows the real-name entry. */
    private static void uncertified(String phone) {
        // Changes the store's records in place, so the next profile load reads isAuth 0.
        for (com.alibaba.fastjson.JSONObject u : server.Main.store().where("user", u -> phone.equals(u.getString("mobile")))) u.put("isAuth", 0);
    }

    /** Mine → edit profile → real-name certification: not yet applied, so the prompt leads to the form. */
    private static Activity openForm(AppHost host, String phone) {
        uncertified(phone);
        Activity mine = host.mineRow(phone, R.id.business_pay_xg, MineActivity.class);
        AppHost.touch(AppHost.onScreen(mine.findViewById(R.id.mine_activity_autonym)));
        // The prompt is taken as the latest dialog, and it must be showing before its confirm
        // button is tapped.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof EnterpriseCertificationActivity, 10000));
        return host.current();
    }

    private static void pickPhoto(AppHost host, Activity form, int viewId) {
        form.findViewById(viewId).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof MultiImageSelectorActivity, 10000));
        Activity picker = host.current();
        // The grid is found by its type under the picker's decor view.
        GridView grid = (GridView) AppHost.find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 1, 1); // tile 0 is the camera
        // After each pick, the form must be back in front before the next photo field is tapped.
        assertTrue(host.runUntil(() -> host.current() == form, 10000));
    }

    /** Name, ID number, phone, three photos, agreement → submitted; the status page then says it is under review. */
    @Test
    public void enterpriseCertificationIsSubmittedAndShownAsUnderReview() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 64 by 64 blue PNG written to the public pictures folder gives the picker one image to
        // offer after the camera tile.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "id.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppHost host = new AppHost();
        Activity form = openForm(host, "13800000002");
        // Counted after the form has opened, so only the submission below can change it.
        int before = certsOf("1002");
        ((TextView) form.findViewById(R.id.enterprise_name)).setText("Wang Fang");
        ((TextView) form.findViewById(R.id.personal_cont_card)).setText("110101199001011234");
        pickPhoto(host, form, R.id.pers_cert_person_pic);
        pickPhoto(host, form, R.id.pers_cert_card_pic_1);
        pickPhoto(host, form, R.id.pers_cert_card_pic_2);
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        form.findViewById(R.id.certification_about_ensure).performClick();
        // A successful submit finishes the form, and the toast is read only after that.
        assertTrue(host.runUntil(form::isFinishing, 20000));
        assertEquals("提交成功，请等待系统审核", AppHost.toast());
        assertEquals(before + 1, certsOf("1002"));

        // The form was started from the mine screen, which is back in front once the form
        // finishes.
        Activity mine = host.current();
        assertTrue(mine instanceof MineActivity);
        AppHost.touch(AppHost.onScreen(mine.findViewById(R.id.mine_activity_autonym)));
        assertTrue(host.runUntil(() -> host.current() instanceof CertificationAboutActivity, 10000));
        assertTrue(AppHost.texts(host.current()).contains("认证资料已提交，正在审核中"));
    }

    /** A refused application: the status page gives the reason, and re-applying opens the form filled in. */
    @Test
    public void refusedCertificationShowsTheReasonAndReapplies() {
        AppHost host = new AppHost();
        // A stored cert of type 4 with status 2 and a failReason makes the status page show a
        // refusal; its realName and idcard are what the re-opened form must be filled with.
        server.Main.store().add("cert", com.alibaba.fastjson.JSONObject.parseObject("{\"userId\":\"1005\",\"type\":4,\"status\":2,"
                + "\"failReason\":\"ID photo unreadable\",\"realName\":\"Wang Jun\",\"idcard\":\"110101198001011111\",\"mobile\":\"13800000005\","
                + "\"showImg\":\"@url:show5.png\",\"idcardImg1\":\"@url:id1.png\",\"idcardImg2\":\"@url:id2.png\"}"));
        uncertified("13800000005");
        Activity mine = host.mineRow("13800000005", R.id.business_pay_xg, MineActivity.class);
        AppHost.touch(AppHost.onScreen(mine.findViewById(R.id.mine_activity_autonym)));
        assertTrue(host.runUntil(() -> host.current() instanceof CertificationAboutActivity, 10000));
        Activity status = host.current();
        assertTrue(AppHost.texts(status).contains("ID photo unreadable"));
        // The re-apply button is found by its text and tapped.
        AppHost.tap(status.getWindow().getDecorView(), "重新认证");
        assertTrue(host.runUntil(() -> host.current() instanceof EnterpriseCertificationActivity, 10000));
        assertEquals("Wang Jun", ((TextView) host.current().findViewById(R.id.enterprise_name)).getText().toString());
        assertEquals("110101198001011111", ((TextView) host.current().findViewById(R.id.personal_cont_card)).getText().toString());
    }

    /** Each empty field or missing photo shows the form's own message; nothing is sent. */
    @Test
    public void incompleteCertificationIsRefused() {
        AppHost host = new AppHost();
        Activity form = openForm(host, "13800000004");
        int before = certsOf("1004");
        ((TextView) form.findViewById(R.id.enterprise_phone)).setText("");
        // Fields are checked in a fixed order: name, id number, phone, then the personal photo.
        // Each press fills in only the field just reported.
        form.findViewById(R.id.certification_about_ensure).performClick();
        assertEquals("联系人姓名不能为空", AppHost.toast());
        ((TextView) form.findViewById(R.id.enterprise_name)).setText("Li Na");
        form.findViewById(R.id.certification_about_ensure).performClick();
        assertEquals("身份证号码不能为空", AppHost.toast());
        ((TextView) form.findViewById(R.id.personal_cont_card)).setText("110101199001011234");
        form.findViewById(R.id.certification_about_ensure).performClick();
        assertEquals("联系人电话不能为空", AppHost.toast());
        ((TextView) form.findViewById(R.id.enterprise_phone)).setText("13800000004");
        form.findViewById(R.id.certification_about_ensure).performClick();
        assertEquals("个人照片不能为空", AppHost.toast());
        // Lets any late request reach the store before the count is compared.
        host.runUntil(() -> false, 1000);
        assertEquals(before, certsOf("1004"));
    }
}
