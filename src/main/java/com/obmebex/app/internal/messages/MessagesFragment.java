package com.obmebex.app.internal.messages;

import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.repositories.production.ProductionChatRepository;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.List;

@EFragment
public class MessagesFragment extends ListFragment {

    @AfterViews
    @Background
    void loadChats() {
        List<String> names = new ArrayList<>();
        for (ChatTokenPayload chat : new ProductionChatRepository().getChatsToken())
            names.add(chat.name);
        showNames(names);
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void showNames(List<String> names) {
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
