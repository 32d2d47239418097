/*
 * Shows the push messages stored for the current user in a list screen. Each time the screen
 * resumes, it loads the user id through c_2.a, queries the message store on an IO thread, and
 * hands the result back on the main thread. The result sets the empty-state flag and the adapter's
 * data together.
 */
package com.welrania.qt.mvp.ui.activity;

import com.welrania.qt.app.room.AppDatabaseHolder;
import com.welrania.qt.app.room.entity.Message2;
import com.welrania.qt.mvp.ui.adapter.NotificationMsgAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.b.c_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.b_2;

/**
 * The signed-in user's push messages, newest first, read from the message store off the main thread.
 */
public class MessageActivity extends BaseListActivity {
    private NotificationMsgAdapter adapter;

    @Override
    protected String title() {
        return "消息";
    }

    @Override
    public b_2 k() {
        return null;
    }

    @Override
    protected void onCreateList() {
        // The adapter must exist before onResume's query can deliver results, because showMessages
        // writes to it without a null check.
        adapter = new NotificationMsgAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume rather than at creation, so the list is re-read every time the
        // screen comes back to the foreground. For example, returning from another screen shows
        // any messages stored meanwhile.
        String userId = c_2.a(this, "id");
        // The database call runs on Schedulers.io() and the callback on the main thread, because
        // the adapter and views may only be touched there. On error the trace is printed and the
        // list keeps whatever it showed before.
        Observable.fromCallable(() -> AppDatabaseHolder.getInstance(this).messageDao().findByUserId(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showMessages, Throwable::printStackTrace);
    }

    /**
     * An empty result still reaches setData, so old rows are replaced by nothing while showList
     * gets true and the empty-state text.
     */
    private void showMessages(List<Message2> messages) {
        showList(messages.isEmpty(), "暂无消息");
        adapter.setData(messages);
    }

    @Override
    public void a(Message message) {
    }
}
