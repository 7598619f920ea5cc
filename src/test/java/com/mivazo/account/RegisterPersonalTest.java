/*
 * Drives the artist registration and profile flows of the app under Robolectric. One test
 * registers through the login screen and checks the chat login and push alias. The others open the
 * profile form for a seeded, logged-in user and fill it in. The system pieces the app hands off to
 * are stood in for by the test: photo puts a PNG where the image picker finds it, avatar answers
 * the crop request, and chooseVideo answers the video request with a file of a set size. The saved
 * results are then read back from the server store and from the SDK singletons.
 */
package com.mivazo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.AlertsAboutActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.InviteFieldAddActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.activity.PersonalCertificationActivity;
import com.mivazo.activity.RegisterActivity;
import com.mivazo.activity.RegisterPersonalActivity;
import com.mivazo.address.AddressChooseActivity;
import com.mivazo.address.AreaDao;
import com.mivazo.timewheel.WheelView;
import com.mivazo.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

@RunWith(RobolectricTestRunner.class)
public class RegisterPersonalTest {

    private final AppHost host = new AppHost();

    /** Registered from the login screen's link: the app then logs into chat and sets the push alias. */
    @Test
    public void registeringLogsIntoChatAndSetsThePushAlias() {
        // Registration is reached the way a user finds it: Mine tab, then the login screen's
        // register link.
        AppHost.touch(host.start(new Intent(host.app(), CctvMainActivity.class)).findViewById(R.id.tab_mine_layout));
        assertTrue(host.runUntil(() -> host.current() instanceof LoginActivity, 10000));
        host.current().findViewById(R.id.tv_forget_re).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof RegisterActivity, 10000));
        Activity reg = host.current();
        String phone = "13900000501";
        ((TextView) reg.findViewById(R.id.et_reg_phone)).setText(phone);
        reg.findViewById(R.id.tv_register_getcheckcode).performClick();
        // The SMS code comes from the server after the request, so it is only read once codeFor is
        // non-null.
        assertTrue(host.runUntil(() -> server.Main.codeFor(phone) != null, 10000));
        ((TextView) reg.findViewById(R.id.et_reg_checkcode)).setText(server.Main.codeFor(phone));
        ((TextView) reg.findViewById(R.id.et_reg_setpassword)).setText("secret1");
        ((TextView) reg.findViewById(R.id.et_reg_setpassword_1)).setText("secret1");
        ((CheckBox) reg.findViewById(R.id.cb_agreement)).setChecked(true);
        reg.findViewById(R.id.btn_reg_finish).performClick();
        assertTrue(host.runUntil(reg::isFinishing, 20000));
        // The server's id for the new user is expected to be both the chat user and a push tag,
        // and the push alias is the session token.
        String id = server.Main.store().userByPhone(phone).getString("id");
        assertEquals(id, EMClient.getInstance().getCurrentUser());
        assertEquals(PrefsHelper.getString(host.app(), "TOKEN"), JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().contains(id));
    }

    private static void photo(String name) throws Exception {
        // The picture goes into the public Pictures folder so that the image picker has a cell to
        // choose.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Launched and logged in; the form (no code starts it) opened by its manifest entry with the session token. */
    private Activity openForm(String phone) {
        // The app is launched and must reach the main screen before logging in.
        host.launch();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        // The nickname comes from the phone's tail, for example "13900000503".substring(7) is
        // "0503", giving "Nick0503".
        assertTrue(host.login(LoginTest.ownUser(phone, "Nick" + phone.substring(7)), "secret1"));
        // The form reads the session token from its "token" extra, so the stored TOKEN is passed
        // along.
        return host.start(new Intent(host.app(), RegisterPersonalActivity.class).putExtra("token", PrefsHelper.getString(host.app(), "TOKEN")));
    }

    private View pickerGrid(Activity form) {
        assertTrue(host.runUntil(() -> host.current() instanceof MultiImageSelectorActivity, 10000));
        // The picker's grid is found by type anywhere in its view tree.
        return AppHost.find(host.current().getWindow().getDecorView(), GridView.class);
    }

    /** The photo picker, then the system's crop app answers for the chosen photo. */
    private void avatar(Activity form) {
        form.findViewById(R.id.user_icon).performClick();
        ((GridView) pickerGrid(form)).performItemClick(null, 1, 1);
        assertTrue(host.runUntil(() -> host.current() == form, 10000));
        // No crop app runs under Robolectric, so its answer for request code 1 is delivered to the
        // form directly.
        shadowOf(form).callOnActivityResult(1, Activity.RESULT_OK, new Intent());
    }

    /** The intro video: the app asks the system for a video; the system's picker answers with a file of this size. */
    private void chooseVideo(Activity form, long size) throws Exception {
        form.findViewById(R.id.image_void_cont).performClick();
        // The intent the form started for a result is peeked, not consumed, to check what it asked
        // the system for.
        Intent asked = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " video/*", asked.getAction() + " " + asked.getType());
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "intro" + size + ".mp4");
        video.getParentFile().mkdirs();
        try (java.io.RandomAccessFile f = new java.io.RandomAccessFile(video, "rw")) {
            // setLength gives the file exactly size bytes without writing content; size 0 leaves
            // an empty file.
            f.setLength(size);
        }
        // The picker's answer arrives under request code 10001 with the file's Uri as data.
        shadowOf(form).callOnActivityResult(10001, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(video)));
    }

    private void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private boolean typesLoaded(Activity add) {
        try {
            // sceneList is private, so it is read by reflection. A non-empty list means the talent
            // types have arrived.
            java.lang.reflect.Field f = InviteFieldAddActivity.class.getDeclaredField("sceneList");
            f.setAccessible(true);
            return !((java.util.List<?>) f.get(add)).isEmpty();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once instead of letting the wait run out.
            throw new IllegalStateException(e);
        }
    }

    /** Photo (picker, then the system's crop), nickname, height, weight, language, region, birthday wheel, a talent, photos, intro video → saved; then certification: name, ID, intro, four photos → sent for review. */
    @Test
    public void completesTheArtistProfileThenAppliesForProfessionalCertification() throws Exception {
        photo("me.png");
        String phone = "13900000502";
        Activity form = openForm(phone);
        avatar(form);
        text(form, R.id.user_name, "Lin Xi");
        text(form, R.id.user_height, "172");
        text(form, R.id.user_weight, "55");
        ((CheckBox) form.findViewById(R.id.user_voice_2)).setChecked(true);

        // The region chooser lists areas from AreaDao, so the test waits until its table has rows.
        assertTrue(host.runUntil(() -> AreaDao.getInstance(form).count() > 0, 20000));
        form.findViewById(R.id.user_add_cont).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AddressChooseActivity, 10000));
        Activity choose = host.current();
        ListView provinces = (ListView) choose.findViewById(R.id.my_set_adresschoose_listview_1);
        // Rows are found by their label through the adapter, not by a fixed index, and tapping the
        // city returns to the form.
        int p = ((android.widget.ArrayAdapter<String>) provinces.getAdapter()).getPosition("江苏省");
        provinces.performItemClick(null, p, p);
        ListView cities = (ListView) choose.findViewById(R.id.my_set_adresschoose_listview_2);
        int c = ((android.widget.ArrayAdapter<String>) cities.getAdapter()).getPosition("南京市");
        cities.performItemClick(null, c, c);
        assertTrue(host.runUntil(() -> host.current() == form, 10000));

        form.findViewById(R.id.user_age_cont).performClick();
        // The wheels live in the latest popup window, not in the form's own views.
        View wheels = shadowOf(host.app()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.year)).setCurrentItem(1995 - 1940);
        ((WheelView) wheels.findViewById(R.id.month)).setCurrentItem(4);
        ((WheelView) wheels.findViewById(R.id.day)).setCurrentItem(19);
        // The year index is 1995 - 1940 = 55. The month index is 4 and the day index is 19. The
        // saved birthDay is checked later as 1995年5月20日, so month and day are counted from zero.
        wheels.findViewById(R.id.set).performClick();
        // The form fills in the sign for the chosen date as soon as the wheel is confirmed.
        assertEquals("金牛座", ((TextView) form.findViewById(R.id.user_constellation)).getText().toString());

        ((GridView) form.findViewById(R.id.alerts_activity_yq)).performItemClick(null, 0, 0);
        // The first cell of the talent grid opens the screen for adding a talent.
        assertTrue(host.runUntil(() -> host.current() instanceof InviteFieldAddActivity, 10000));
        Activity add = host.current();
        // The type list is opened only after sceneList has loaded, and the wait covers both the
        // screen and its "Print advert" entry.
        assertTrue(host.runUntil(() -> typesLoaded(add), 10000));
        add.findViewById(R.id.invitefiled_add_cont).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof AlertsAboutActivity && AppHost.visibleTexts(host.current().getWindow().getDecorView()).contains("Print advert"), 10000));
        AppHost.tap(host.current().getWindow().getDecorView(), "Print advert");
        // Back on the add screen, the chosen type offers the sub-type "Print", which is tapped.
        assertTrue(host.runUntil(() -> host.current() == add && AppHost.visibleTexts(add.getWindow().getDecorView()).contains("Print"), 10000));
        AppHost.tap(add.getWindow().getDecorView(), "Print");
        ((CheckBox) add.findViewById(R.id.add_invit_3)).setChecked(true);
        text(add, R.id.invitefiled_add_pir, "300");
        ((CheckBox) add.findViewById(R.id.cb_agreement)).setChecked(true);
        add.findViewById(R.id.invitefiled_add_btn).performClick();
        // Saving returns to the form, which then shows the talent's type.
        assertTrue(host.runUntil(() -> host.current() == form && AppHost.visibleTexts(form.getWindow().getDecorView()).contains("Print advert"), 10000));

        GridView photos = (GridView) form.findViewById(R.id.image_grid_view);
        // The last cell of the photo grid, the one after any photos, opens the picker.
        photos.performItemClick(null, photos.getCount() - 1, 0);
        ((GridView) pickerGrid(form)).performItemClick(null, 1, 1);
        // The picker's only Button confirms the selection.
        AppHost.find(host.current().getWindow().getDecorView(), android.widget.Button.class).performClick();
        assertTrue(host.runUntil(() -> host.current() == form, 10000));
        // A 1024-byte video is well inside the size limit.
        chooseVideo(form, 1024);

        form.findViewById(R.id.register_ok).performClick();
        // Saving moves on to certification, and the profile is then checked field by field in the
        // server store.
        assertTrue(host.runUntil(() -> host.current() instanceof PersonalCertificationActivity, 20000));
        JSONObject u = server.Main.store().userByPhone(phone);
        assertEquals("Lin Xi", u.getString("nickName"));
        assertEquals("172", u.getString("height"));
        assertEquals("1995年5月20日", u.getString("birthDay"));
        assertEquals("江苏省", u.getString("province"));
        assertTrue(u.getString("inviteJson").contains("Print advert"));
        // The head icon must differ from the default, which shows the cropped avatar was saved.
        assertNotEquals("@url:head_default.png", u.getString("headIcon"));
        assertTrue(u.containsKey("showImg1"));
        // Exactly one video record must belong to this user.
        assertEquals(1, server.Main.store().where("video", v -> u.getString("id").equals(v.getString("userId"))).size());
        assertEquals(PrefsHelper.getString(host.app(), "TOKEN"), JPushInterface.getAlias());

        Activity cert = host.current(); // professional certification: phone and region come filled in
        assertEquals(phone, ((TextView) cert.findViewById(R.id.personal_cont_mob)).getText().toString());
        // The region arrives as the province and city names joined with no separator.
        assertEquals("江苏省南京市", ((TextView) cert.findViewById(R.id.personal_cont_area)).getText().toString());
        text(cert, R.id.personal_cont_name, "Lin Xiaoxi");
        text(cert, R.id.personal_cont_card, "320102199505201234");
        text(cert, R.id.personal_cont_intr, "Model");
        text(cert, R.id.personal_cont_spec, "Print and runway");
        // Each of the four pictures goes through the picker in turn, and the test waits to be back
        // on the certification screen before the next.
        for (int id : new int[] {R.id.pers_cert_person_pic, R.id.pers_cert_card_pic_1, R.id.pers_cert_card_pic_2, R.id.pers_cert_job_pic}) {
            cert.findViewById(id).performClick();
            ((GridView) pickerGrid(cert)).performItemClick(null, 1, 1);
            assertTrue(host.runUntil(() -> host.current() == cert, 10000));
        }
        ((CheckBox) cert.findViewById(R.id.cb_agreement)).setChecked(true);
        cert.findViewById(R.id.certification_about_ensure).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof CctvMainActivity, 20000));
        assertEquals("提交成功，请等待系统审核", ShadowToast.getTextOfLatestToast());
        // The first cert record for the user is checked: type 1, the typed ID number, the
        // profile's regionCode as area, and four images.
        JSONObject applied = server.Main.store().where("cert", x -> u.getString("id").equals(x.getString("userId"))).get(0);
        assertEquals(1, applied.getIntValue("type"));
        assertEquals("320102199505201234", applied.getString("idcard"));
        assertEquals(u.getString("regionCode"), applied.getString("area"));
        assertEquals(4, applied.getJSONArray("imgs").size());
    }

    /** Each missing item shows the form's own message, in the form's order; nothing is saved. */
    @Test
    public void anIncompleteProfileIsRefusedWithTheFormsMessage() throws Exception {
        photo("me.png");
        String phone = "13900000503";
        Activity form = openForm(phone);
        // A 0-byte video is refused with the file-error message.
        chooseVideo(form, 0);
        assertEquals("视频文件出错", ShadowToast.getTextOfLatestToast());
        // 40 * 1024 * 1024 + 1 is 41,943,041 bytes, one byte over the 40 MB limit.
        chooseVideo(form, 40 * 1024 * 1024 + 1);
        assertEquals("视频文件太大，目前只支持40M以内的视频上传", ShadowToast.getTextOfLatestToast());
        // Each submit adds only the item that the last message asked for, so the messages come in
        // the form's own order: avatar, nickname, nickname length, height, then region.
        form.findViewById(R.id.register_ok).performClick();
        assertEquals("请选择一个头像", ShadowToast.getTextOfLatestToast());
        avatar(form);
        form.findViewById(R.id.register_ok).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // "ElevenChars" is 11 characters, one over the 10 named in the message.
        text(form, R.id.user_name, "ElevenChars");
        form.findViewById(R.id.register_ok).performClick();
        assertEquals("您输入昵称过长, 昵称2-10位", ShadowToast.getTextOfLatestToast());
        text(form, R.id.user_name, "Lin");
        form.findViewById(R.id.register_ok).performClick();
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast());
        text(form, R.id.user_height, "170");
        text(form, R.id.user_weight, "50");
        form.findViewById(R.id.register_ok).performClick();
        assertEquals("请选择常住地区", ShadowToast.getTextOfLatestToast());
        // The condition is never true, so pending work runs for the full 500 ms. The server
        // nickname must still be the one ownUser gave, and the form must still be open.
        host.runUntil(() -> false, 500);
        assertEquals("Nick0503", server.Main.store().userByPhone(phone).getString("nickName"));
        assertTrue(host.current() == form);
    }
}
