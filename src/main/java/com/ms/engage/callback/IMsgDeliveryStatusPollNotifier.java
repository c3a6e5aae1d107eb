package com.ms.engage.callback;

/**
 * Listener handed to the message delivery status poll.
 */
public interface IMsgDeliveryStatusPollNotifier {
}
