/*
 * Holds the session token in memory for ApiInterceptor and writes it to Hawk only for a
 * remember-me login; the user profile is kept in Hawk separately. Login takes two steps:
 * getPasswordAccessToken fetches the token, and login then installs it.
 */
package com.brariro.android.interactor;

import com.brariro.android.api.ApiService;
import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.entity.users.UserEntity;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/** The access token outlives a restart (in Hawk) only with remember-me. */
public class UserInteractor {

    private static final String ACCESS_TOKEN = "access_token";
    private static final String LOGGED_USER = "logged_user";

    private ApiService apiService;
    /**
     * ApiInterceptor reads this value on each request; null means logged out and requests go
     * unsigned.
     */
    private String accessToken;

    public UserInteractor(ApiService apiService) {
        this.apiService = apiService;
        // Restores a remembered token at startup, so isLoggedIn can be true before any network
        // call; this is null when none was kept.
        this.accessToken = Hawk.get(ACCESS_TOKEN);
    }

    public Observable<AccessTokenEntity> getPasswordAccessToken(String email, String password) {
        return apiService.getAccessToken("password", email, password).observeOn(AndroidSchedulers.mainThread());
    }

    public void login(AccessTokenEntity accessToken, boolean persistentLogin) {
        // The in-memory token takes effect at once, whether or not it is persisted.
        this.accessToken = accessToken.accessToken;
        if (persistentLogin) {
            Hawk.put(ACCESS_TOKEN, this.accessToken);
        } else {
            // Removes a token left by an earlier remember-me login, so the next start does not
            // restore it.
            Hawk.delete(ACCESS_TOKEN);
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isLoggedIn() {
        return accessToken != null;
    }

    /** Always stored, as screens read it; the token alone decides whether a login lasts. */
    public void setUser(UserEntity user, boolean persistentLogin) {
        Hawk.put(LOGGED_USER, user);
    }

    public String getUserNameAndSurname() {
        // Throws NullPointerException when no user is stored, for example after logout.
        UserEntity user = Hawk.get(LOGGED_USER);
        return user.getFullName();
    }

    /**
     * Clears only local state; HomeInteractor.logout ends the session on the server.
     */
    public void logout() {
        accessToken = null;
        Hawk.delete(ACCESS_TOKEN);
        Hawk.delete(LOGGED_USER);
    }
}
