/*
 * Carries a parsed error answer; its clientMessage becomes the exception message, so getMessage
 * returns that text directly.
 */
package com.brariro.android.api.exception;

import com.brariro.android.entity.response.MessageEntity;

import java.io.IOException;

public class ApiException extends IOException {

    private final MessageEntity messageEntity;

    public ApiException(MessageEntity messageEntity) {
        super(messageEntity.clientMessage);
        this.messageEntity = messageEntity;
    }

    public MessageEntity getMessageEntity() {
        return messageEntity;
    }
}
