/*
 * Server message answer; ApiInterceptor raises an ApiException whenever a failed response carries
 * a non-null clientMessage.
 */
package com.brariro.android.entity.response;

public class MessageEntity {

    public String clientMessage;
}
