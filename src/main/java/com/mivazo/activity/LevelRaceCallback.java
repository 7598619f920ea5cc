/*
 * Reads MyLevelActivity's level data from the JSON result and shows the score and the experience
 * still needed. It picks the level badges, then starts a thread that animates the progress bar.
 */
package com.mivazo.activity;

import com.mivazo.bean.MyRaceBean;
import com.mivazo.networks.request.RaceLoader;

import org.json.JSONException;
import org.json.JSONObject;

class LevelRaceCallback implements RaceLoader.RaceListener {

    final MyLevelActivity activity;

    LevelRaceCallback(MyLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRaceLoaded(MyRaceBean data) {
        try {
            JSONObject json = new JSONObject(data.getResult());
            // Keys map to differently named fields: "score" fills currentExp, "currentExp" fills
            // nextLevelExp and "marginExp" fills totalExp. Missing keys read as 0.
            activity.currentExp = json.optLong("score",0);
            activity.nextLevelExp = json.optLong("currentExp",0);
            activity.totalExp = json.optLong("marginExp",0);
            activity.levelScore = json.optInt("grade",0);

            activity.scoreText.setText("当前积分" + activity.currentExp);
            activity.marginExpText.setText("离下级还需要" + activity.totalExp + "经验值");

            // Grades 1–80 show this level and the next one (grade 12 gives level_12_reb and
            // level_13_reb). Grade 81 shows level_81_reb on both sides. Other grades leave both
            // images unchanged.
            if (activity.levelScore > 0 && activity.levelScore < 81) {
                String leftName = "level_" + activity.levelScore + "_reb";
                activity.levelLeftImage.setImageResource(activity.getResources().getIdentifier(leftName,
                        "drawable", activity.getPackageName()));
                String rightName = "level_" + (activity.levelScore + 1) + "_reb";
                activity.levelRightImage.setImageResource(activity.getResources().getIdentifier(rightName,
                        "drawable", activity.getPackageName()));
            } else if (activity.levelScore == 81) {
                String levelName = "level_" + activity.levelScore + "_reb";
                activity.levelLeftImage.setImageResource(activity.getResources().getIdentifier(levelName,
                        "drawable", activity.getPackageName()));
                activity.levelRightImage.setImageResource(activity.getResources().getIdentifier(levelName,
                        "drawable", activity.getPackageName()));
            }

            // With nextLevelExp 200 and totalExp 50, (200 - 50) * 100 / 200 gives 75. A zero
            // nextLevelExp skips the division and keeps the earlier maxProgress.
            if (activity.nextLevelExp != 0) {
                activity.maxProgress = (int)((activity.nextLevelExp - activity.totalExp) * 100 / activity.nextLevelExp);
            }
            // progress is not reset here, so the animation continues from its current value.
            new Thread(new LevelProgressRunnable(this)).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int type, String errorString) {

    }

}
