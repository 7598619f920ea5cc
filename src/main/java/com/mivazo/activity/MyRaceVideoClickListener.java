/*
 * Routes a tap on the video area by the current video path. With no path it opens the recorder for
 * a result. A remote URL is played through AboutMeActivity with type 6. A local file is played in
 * MyMediaPlayer if it still exists; otherwise a toast is shown.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;

import com.mivazo.util.ToastUtils;

import java.io.File;

class MyRaceVideoClickListener implements View.OnClickListener {
    final MyRaceActivity activity;

    MyRaceVideoClickListener(MyRaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.videoUrl == null || activity.videoUrl.equals("")) {
            // 拍摄视频
            Intent intent = new Intent(activity.getApplicationContext(), MyVoidRecorder.class);
            // The extras scane 1 and time 20 go to the recorder, and its result returns under
            // request code 1.
            intent.putExtra("scane", 1);
            intent.putExtra("time", 20);
            activity.startActivityForResult(intent, 1);

        } else {
            // 是否远程视频
            if (activity.videoUrl.contains("http://") || activity.videoUrl.contains("https://")) {

                // 通过AboutMeActivity播放远程视频
                Intent intent = new Intent(activity.getApplicationContext(), AboutMeActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("url", activity.videoUrl);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            } else {

                // 播放本地视频
                File video = new File(activity.videoUrl);
                // The file can be gone, for example after the clear-video listener deletes it, so
                // its existence is checked before playing.
                if (video.exists()) {
                    // 使用MyMediaPlayer播放视频
                    Intent intent = new Intent(activity.getApplicationContext(), MyMediaPlayer.class);
                    intent.putExtra("url", activity.videoUrl);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.show(activity, "播放文件不存在");
                }

            }

        }

    }
}
