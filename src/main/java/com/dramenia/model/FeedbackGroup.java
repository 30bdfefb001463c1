/*
 * Holds one group of feedback replies, either parsed from a JSON array of items or built from a
 * single JSON object whose state is sending or fail. The constructors fill items and cache first,
 * last and the first item's sequence number, and compareTo orders groups by the date of their last
 * reply, newest first.
 */
package com.dramenia.model;

import android.util.Log;

import com.dramenia.util.FeedbackJson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复分组
 */
public class FeedbackGroup implements Comparable {

    private String tag = FeedbackGroup.class.getSimpleName();

    public SendState type;

    public List items = new ArrayList();
    public FeedbackGroup(JSONArray jsonArray) {
        type = SendState.Other;
        // Entries that fail to parse are skipped, so items can be shorter than the array.
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            try {
                FeedbackItem item = new FeedbackItem(jsonArray.getJSONObject(i));
                items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // On an empty array first, last and sequenceNum stay null.
        if (!items.isEmpty()) {
            first = (FeedbackItem) items.get(0);
            last = (FeedbackItem) items.get(items.size() - 1);
            sequenceNum = first.sequenceNum;

        }
    }

    public FeedbackItem first;
    public FeedbackItem last;
    public String sequenceNum;

    public FeedbackGroup(JSONObject jsonObject) {
        String state = FeedbackJson.getString(jsonObject, "state");
        // Matching ignores case; any other state leaves type null and only logs an error.
        if ("sending".equalsIgnoreCase(state)) {
            type = SendState.PureSending;
        } else if ("fail".equalsIgnoreCase(state)) {
            type = SendState.PureFail;
        } else {
            Log.e(tag, "Code should not get here");
        }
        first = new FeedbackItem(jsonObject);
        last = first;
        items.add(first);
        sequenceNum = FeedbackJson.getString(jsonObject, "sequence_num");

    }

    public final FeedbackItem getItem(int i) {
        // Out-of-range indexes give null instead of throwing, e.g. with three items getItem(3)
        // returns null.
        return (i < 0 || i > items.size() - 1) ? null : (FeedbackItem) items.get(i);
    }


    // 按最后一条回复的时间倒序排列
    @Override
    public int compareTo(Object o1) {
        FeedbackGroup fb1 = (FeedbackGroup) o1;

        Date t1 = last.date; //this last
        Date t2 = fb1.last.date; //fb1 last
        // A missing date on either side counts as equal, so such groups keep no fixed order.
        if (t2 == null || t1 == null || t1.equals(t2)) {
            return 0;
        } else if (t1.after(t2)) {
            //upper then fb1
            return -1;
        } else {
            return 1;
        }
    }
}
