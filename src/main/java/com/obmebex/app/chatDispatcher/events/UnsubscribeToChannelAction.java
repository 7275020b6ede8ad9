package com.obmebex.app.chatDispatcher.events;

/** Posted on EVENT_DISPATCHER when the user logs out, to leave the chat channel. */
public class UnsubscribeToChannelAction {
}
