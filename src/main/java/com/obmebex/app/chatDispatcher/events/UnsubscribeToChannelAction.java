package com.obmebex.app.chatDispatcher.events;

/**
 * Posted on the app's EVENT_DISPATCHER when the user logs out, so chat channels are left.
 */
public class UnsubscribeToChannelAction {
}
