/*
 * Robolectric tests for the professional certification form opened with "sance" 2, for skipping
 * it, and for the certification status page reached from the VIP success page. The host field
 * signs in a user, starts activities and runs the app until a condition holds, and the server
 * store is read to prove that nothing was sent. The field-by-field test presses submit after each
 * field is filled and expects the next validation message, so it pins the order in which the form
 * checks its fields. The status test seeds a certification record in the store and changes it
 * between two visits, so the page shows whatever the server returns at that moment.
 */
package com.mivazo.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.PersonalCertificationActivity;
import com.mivazo.address.AddressChooseActivity;
import com.mivazo.address.AreaDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Professional certification as the completed artist profile opens it (sance 2); the full path is in account.RegisterPersonalTest. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCertificationTest {

    /**
     * JUnit builds a new test-class instance for each test method, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    /**
     * Signs in before starting the form, because the form is opened as a signed-in user would
     * reach it.
     */
    private Activity open(String phone) {
        host.signedIn(phone);
        return host.start(new Intent(host.app(), PersonalCertificationActivity.class).putExtra("sance", 2));
    }

    private static int certs() {
        return server.Main.store().all("cert").size();
    }

    /**
     * Presses the form's confirm button and requires the newest toast to be exactly the given
     * message, one validation step at a time.
     */
    private void submitShows(Activity cert, String message) {
        cert.findViewById(R.id.certification_about_ensure).performClick();
        assertEquals(message, AppHost.toast());
    }

    private void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Each missing field or photo, then the agreement, shows the form's own message in turn; nothing is sent. */
    @Test
    public void incompleteCertificationIsRefusedFieldByField() throws Exception {
        // A 32×32 PNG is written to the public pictures folder so the image selector has a picture
        // to offer when the photo slots are filled below.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "id.png"))) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity cert = open("13800000004"); // a city on record but no region code
        int before = certs();
        submitShows(cert, "真实姓名不能为空");
        text(cert, R.id.personal_cont_name, "Li Na");
        submitShows(cert, "身份证号码不能为空");
        text(cert, R.id.personal_cont_card, "110101199001011234");
        submitShows(cert, "职业说明不能为空");
        text(cert, R.id.personal_cont_intr, "Actor");
        submitShows(cert, "地区不能为空");

        // The area chooser lists what AreaDao holds, so the test waits for it to have rows before
        // opening the chooser.
        assertTrue(host.runUntil(() -> AreaDao.getInstance(cert).count() > 0, 20000));
        cert.findViewById(R.id.personal_cont_area).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddressChooseActivity, 10000));
        // Picking the first province and then its first city is enough to set an area; after that
        // the form is expected to be on top again.
        ListView provinces = (ListView) host.current().findViewById(R.id.my_set_adresschoose_listview_1);
        provinces.performItemClick(null, 0, 0);
        ListView cities = (ListView) host.current().findViewById(R.id.my_set_adresschoose_listview_2);
        cities.performItemClick(null, 0, 0);
        assertTrue(host.runUntil(() -> host.current() == cert, 10000));
        // The phone field is emptied so that the next press reaches the phone message and not a
        // later check.
        text(cert, R.id.personal_cont_mob, "");
        submitShows(cert, "手机号不能为空");
        text(cert, R.id.personal_cont_mob, "13800000004");
        submitShows(cert, "个人简介不能为空");
        text(cert, R.id.personal_cont_spec, "Stage plays");
        // Entry i is the message expected after photo i is set; for example, once the personal
        // photo (photos[0]) is set, the ID-card front message (next[0]) comes next, and after the
        // last photo only the agreement is left.
        String[] next = {"身份证正面照不能为空", "身份证背面照不能为空", "职业证明不能为空", "请先同意协议"};
        submitShows(cert, "个人照片不能为空");
        int[] photos = {R.id.pers_cert_person_pic, R.id.pers_cert_card_pic_1, R.id.pers_cert_card_pic_2, R.id.pers_cert_job_pic};
        for (int i = 0; i < photos.length; i++) {
            cert.findViewById(photos[i]).performClick();
            assertTrue(host.runUntil(() -> host.current() instanceof MultiImageSelectorActivity, 10000));
            ((GridView) AppHost.find(host.current().getWindow().getDecorView(), GridView.class)).performItemClick(null, 1, 1);
            assertTrue(host.runUntil(() -> host.current() == cert, 10000));
            submitShows(cert, next[i]);
        }
        // The condition never holds, so this just lets 500 ms pass before checking that the store
        // is unchanged.
        host.runUntil(() -> false, 500);
        assertEquals(before, certs());
        // The form stays open because the agreement is still not accepted.
        assertTrue(!cert.isFinishing());
    }

    /** Skipping (the skip button, or back) asks first; "心意已决" goes to the main screen with nothing sent. */
    @Test
    public void skippingCertificationAsksThenGoesToTheMainScreen() {
        Activity cert = open("13800000003");
        int before = certs();
        // Back does not leave at once; it opens a confirm dialog, whose title is checked through
        // its own view id.
        cert.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要跳过认证吗？", ((TextView) ask.findViewById(R.id.dialog_titile)).getText().toString());
        // Cancel closes the dialog and keeps the form on top.
        ask.findViewById(R.id.dialog_btn_cancel).performClick();
        assertTrue(!ask.isShowing() && host.current() == cert);
        cert.findViewById(R.id.register_btn).performClick();
        Dialog skip = ShadowDialog.getLatestDialog();
        // The skip button opens a second dialog, a new instance and not the cancelled one.
        assertTrue(skip != ask && skip.isShowing());
        skip.findViewById(R.id.dialog_btn_enter).performClick();
        // Confirming finishes the form and brings up the main screen, with no certification
        // stored.
        assertTrue(host.runUntil(() -> cert.isFinishing() && host.current() instanceof CctvMainActivity, 10000));
        assertEquals(before, certs());
    }

    /** The VIP success page (opened by its manifest entry) checks the certification: a personal one under review, then a refused one, each opens the status page. */
    @Test
    public void vipSuccessPageLeadsToTheStatusOfAPersonalCertification() {
        host.signedIn("13800000001");
        // Seeds a personal (type 1) certification still under review (status 0) for user 1001, the
        // id these tests pair with this phone number.
        com.alibaba.fastjson.JSONObject applied = server.Main.store().add("cert", com.alibaba.fastjson.JSONObject.parseObject(
                "{\"userId\":\"1001\",\"type\":1,\"status\":0,\"realName\":\"Zhang Wei\"}"));
        Activity vip = host.start(new Intent(host.app(), com.mivazo.activity.VipSucceedActivity.class));
        // The success page shows its certify-now label only once it has loaded, so the tap waits
        // for it.
        assertTrue(host.runUntil(() -> AppHost.texts(vip).contains("立即认证"), 10000));
        AppHost.tap(vip.getWindow().getDecorView(), "立即认证");
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.CertificationAboutActivity, 10000));
        Activity status = host.current();
        assertTrue(AppHost.texts(status).contains("认证资料已提交，正在审核中"));
        // The status page's back bar returns to the success page.
        status.findViewById(R.id.bar_back).performClick();
        assertTrue(host.runUntil(() -> host.current() == vip, 10000));

        // The same record is changed to refused (status 2) with a reason, and a new success page
        // is started so that it checks the certification again.
        applied.put("status", 2);
        applied.put("failReason", "Job proof missing");
        Activity again = host.start(new Intent(host.app(), com.mivazo.activity.VipSucceedActivity.class));
        assertTrue(host.runUntil(() -> AppHost.texts(again).contains("立即认证"), 10000));
        AppHost.tap(again.getWindow().getDecorView(), "立即认证");
        // Requiring an instance other than the first status page makes sure the text checked below
        // comes from the new visit.
        assertTrue(host.runUntil(() -> host.current() instanceof com.mivazo.activity.CertificationAboutActivity && host.current() != status, 10000));
        assertTrue(AppHost.texts(host.current()).contains("Job proof missing"));
        assertTrue(AppHost.texts(host.current()).contains("认证未通过"));
    }
}
