/*
 * Lists the name of each chat that the chat repository returns, one line per chat, in the order
 * received.
 */
package com.obmebex.app.internal.messages;

import com.obmebex.app.api.payloads.ChatTokenPayload;
import com.obmebex.app.internal.NamesFragment;
import com.obmebex.app.repositories.production.ProductionChatRepository;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

@EFragment
public class MessagesFragment extends NamesFragment {

    @Override
    protected List<String> fetchNames() {
        List<String> names = new ArrayList<>();
        // The returned list is iterated directly, so a null one would throw here on the background
        // thread.
        for (ChatTokenPayload chat : new ProductionChatRepository().getChatsToken())
            names.add(chat.name);
        return names;
    }
}
