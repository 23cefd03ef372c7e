/*
 * Token endpoint answer. The builder sets no naming policy, so Gson maps the field only by its
 * exact name, accessToken.
 */
package com.brariro.android.entity.security;

public class AccessTokenEntity {

    public String accessToken;
}
