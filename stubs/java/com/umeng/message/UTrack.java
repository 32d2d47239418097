package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng push SDK's tracker. Nothing is reported to a server: the messages
 * reported as clicked are kept in clicked.
 */
public class UTrack {
    private static final UTrack INSTANCE = new UTrack();
    public final List<UMessage> clicked = new ArrayList<>();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
        clicked.add(msg);
    }
}
