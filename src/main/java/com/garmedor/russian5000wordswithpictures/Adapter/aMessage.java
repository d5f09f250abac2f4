/*
 * Base adapter for the chat list. It keeps its own list of messages and fills it from database
 * callbacks. The row layout is left to a subclass through populateView, while rows are built from
 * modelLayout and reused through convertView.
 */
package com.garmedor.russian5000wordswithpictures.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmedor.russian5000wordswithpictures.Class.cChatMessage;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the messages under a database reference in push order. Each child added to the reference
 * (the existing ones first) is appended and the list is refreshed. Subclasses fill each row.
 */
public abstract class aMessage extends BaseAdapter {

    private Activity activity;
    private int modelLayout;
    private List<cChatMessage> messages = new ArrayList<cChatMessage>();

    public aMessage(Activity activity, final Class<cChatMessage> modelClass, int modelLayout, DatabaseReference ref) {
        this.activity = activity;
        this.modelLayout = modelLayout;
        // The listener is attached once, in the constructor, and stays for the adapter's life. The
        // database first replays the existing children, then reports new ones, all on the main
        // thread, so the list and notifyDataSetChanged need no locking.
        ref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                // getValue(modelClass) rebuilds each message through cChatMessage's no-argument
                // constructor and its public fields.
                messages.add(snapshot.getValue(modelClass));
                notifyDataSetChanged();
            }
        });
    }

    protected abstract void populateView(View v, cChatMessage model, int position);

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public cChatMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Messages are only ever appended at the end, so a position doubles as a stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Inflating with attachToRoot false lets the ListView add the row itself.
        if (v == null)
            v = activity.getLayoutInflater().inflate(modelLayout, parent, false);
        populateView(v, messages.get(position), position);
        return v;
    }
}
