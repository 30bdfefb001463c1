/*
 * Sends one feedback JSON object to the feedback service off the main thread and reports the
 * outcome by broadcast. The constructor validates the object through FeedbackJson.requireValid.
 * run posts it only when its type is new_feedback, then marks it sent or failed and stores it
 * through FeedbackStorage. It always broadcasts postFeedbackFinished with the sequence number and
 * result.
 */
package com.dramenia.post;

import android.content.Context;
import android.content.Intent;

import com.dramenia.util.FeedbackHttp;
import com.dramenia.util.FeedbackJson;
import com.dramenia.util.FeedbackStorage;

import org.json.JSONObject;

/**
 * 用一个线程的方式发送Feedback
 */
public final class PostFeedbackThread extends Thread {
    private static String TAG = "PostFeedbackThread";

    /**
     * 待发送的事项的Json对象
     */
    private JSONObject feedback;

    private Context context;

    public PostFeedbackThread(JSONObject feedback, Context context) {
        FeedbackJson.requireValid(feedback);
        this.feedback = feedback;
        this.context = context;
    }

    /**
     * 我们任务已经进入后台线程，已经无需異步
     */
    @Override
    public final void run() {
        String responseBody = "";
        JSONObject result = null;

        Intent feedbackIntent = new Intent().setAction("postFeedbackFinished");
        // Any exception from the post or from parsing the reply is printed and swallowed, which
        // leaves result null, so storage and the broadcast still run; a type other than
        // new_feedback also leaves result null.
        try {
            String type = feedback.optString("type");

            if ("new_feedback".equals(type)) {

                responseBody = FeedbackHttp.post(feedback, "https://feedback.whalecloud.com/feedback/feedbacks", "feedback");
                feedbackIntent.putExtra("type", "feedback");
                result = new JSONObject(responseBody);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sequenceNum = FeedbackJson.getString(feedback, "sequence_num");
        feedbackIntent.putExtra("sequence_num", sequenceNum);
        //根据新增回复的结果，执行相应的操作。保存或者提交异常
        FeedbackStorage.saveValue(context, "temp", sequenceNum);
        if (FeedbackJson.isSuccess(result)) {
            String feedbackId = FeedbackJson.getString(result, "feedback_id");
            FeedbackJson.markSent(feedback); /* 标记为“sent” */
            FeedbackJson.putString(feedback, "feedback_id", feedbackId);
            FeedbackStorage.save(context, feedback); /* 立即保存议题的正确状态 */
            feedbackIntent.putExtra("PostFeedbackBroadcast", "succeed");
            feedbackIntent.putExtra("feedback_id", feedbackId);
        } else {
            FeedbackJson.markFailed(feedback);
            FeedbackStorage.saveFailed(context, feedback);
            feedbackIntent.putExtra("PostFeedbackBroadcast", "fail");
        }
        context.sendBroadcast(feedbackIntent);
    }

}
