/*
 * Declares the REST endpoints as Retrofit methods, each returning an RxJava Observable that sends
 * its request when it is subscribed. Paths have no leading slash, so they resolve under the base
 * URL's own path.
 */
package com.brariro.android.api;

import com.brariro.android.entity.DashBoard;
import com.brariro.android.entity.reservations.ReservationDetailEntity;
import com.brariro.android.entity.reservations.UpdateReservationFormEntity;
import com.brariro.android.entity.response.MessageEntity;
import com.brariro.android.entity.schedules.day.DayTimelineTabEntity;
import com.brariro.android.entity.security.AccessTokenEntity;
import com.brariro.android.entity.specificTypes.SettingsEntity;
import com.brariro.android.entity.users.UserEntity;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * The token request is sent as form fields, not JSON; the caller supplies the grant type.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<AccessTokenEntity> getAccessToken(@Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password);

    /**
     * A null cacheControl leaves the header out, because Retrofit skips header parameters that are
     * null.
     */
    @GET("users/me")
    Observable<UserEntity> getLoggedUser(@Header("Cache-Control") String cacheControl);

    @GET("settings")
    Observable<SettingsEntity> getWebClientSettings();

    @GET("dashboard")
    Observable<DashBoard> getDashBoard();

    @POST("logout")
    Observable<MessageEntity> logout();

    @FormUrlEncoded
    @POST("push-keys")
    Observable<MessageEntity> registerPushNotificationKey(@Field("key") String key);

    /**
     * The answer is Void because only success or failure matters; Retrofit URL-encodes the key
     * when it places it in the path.
     */
    @DELETE("push-keys/{key}")
    Observable<Void> unregisterPushNotificationKey(@Path("key") String key);

    /**
     * date is plain yyyy-MM-dd text, which DayScheduleInteractor builds; cacheControl works as in
     * getLoggedUser.
     */
    @GET("reservables/{id}/timeline")
    Observable<DayTimelineTabEntity> getDayTimeLine(@Path("id") String reservableId, @Query("date") String date, @Header("Cache-Control") String cacheControl);

    /**
     * The form goes as a JSON body with dates in the shared Gson format; state is a query
     * parameter, such as NEW for a first load.
     */
    @POST("reservations/form")
    Observable<ReservationDetailEntity> refreshReservableForm(@Body UpdateReservationFormEntity form, @Query("state") String state);

    /**
     * The answer is Void, so only success or failure is observed.
     */
    @GET("ping")
    Observable<Void> ping();
}
