/*
 * Chat message model for the database: its public fields and getters are what is written and read,
 * and the no-argument constructor lets the database build a message before filling those fields
 * from a snapshot.
 */
package com.garmedor.russian5000wordswithpictures.Class;

import java.util.Date;

/**
 * One chat message as stored under the database root. The public fields are what is stored.
 */
public class cChatMessage {

    public String messageText;
    public String messageUser;
    public String messageUserId;
    public long messageTime;

    /** Stamps the current time. */
    public cChatMessage(String messageText, String messageUser, String messageUserId) {
        this.messageText = messageText;
        this.messageUser = messageUser;
        this.messageUserId = messageUserId;
        // Milliseconds since the epoch, taken from the device clock when the message is created.
        messageTime = new Date().getTime();
    }

    /** Used when a stored message is read back. */
    public cChatMessage() {
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageUser() {
        return messageUser;
    }

    public long getMessageTime() {
        return messageTime;
    }
}
