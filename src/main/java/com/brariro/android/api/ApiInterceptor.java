/*
 * Runs in the OkHttp chain of every ApiService call. It adds the bearer header before the request
 * goes out and inspects the answer on the way back.
 */
package com.brariro.android.api;

import com.brariro.android.api.exception.ApiException;
import com.brariro.android.api.exception.UnauthenticatedException;
import com.brariro.android.entity.response.MessageEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import rx.functions.Func0;

/**
 * Signs requests with the session's token; maps 401 and answers with a client message to the
 * app's exceptions. Other errors, such as the token endpoint's 400, stay HTTP errors.
 */
public class ApiInterceptor implements Interceptor {

    /**
     * This is called once per request, so the header always follows the current login; a null
     * result sends the request unsigned.
     */
    private Func0<String> accessToken;
    private Gson gson;

    public ApiInterceptor(Func0<String> accessToken, Gson gson) {
        this.accessToken = accessToken;
        this.gson = gson;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = accessToken.call();
        if (token != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }

        Response response = chain.proceed(request);
        // The 401 check comes before the general failure branch, so a 401 never goes through
        // message parsing.
        if (response.code() == 401) {
            response.close();
            // Both exceptions extend IOException because intercept may only throw that checked
            // type; with the RxJava adapter they reach subscribers through onError.
            throw new UnauthenticatedException();
        }
        if (!response.isSuccessful()) {
            MessageEntity message = null;
            try {
                // peekBody copies at most 64 KiB without consuming the body, so a response
                // returned below is still whole for Retrofit. An empty body parses to null, and a
                // longer body is cut off at that size.
                message = gson.fromJson(response.peekBody(65_536).charStream(), MessageEntity.class);
            } catch (JsonParseException e) {
                // Not a message answer: it stays an HTTP error
            }
            if (message != null && message.clientMessage != null) {
                // The response is closed to release the connection, since it is not handed on.
                response.close();
                throw new ApiException(message);
            }
        }
        return response;
    }
}
