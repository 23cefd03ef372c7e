/*
 * Sets up the whole API stack once, when the process starts, and exposes one shared instance of
 * each interactor through public fields. Those fields stay null until onCreate has finished.
 * onCreate first starts logging and Hawk storage. It then builds one Gson, an OkHttp client whose
 * interceptor signs each request with the current token, and a Retrofit ApiService. Every
 * interactor except InstructorInteractor receives that same ApiService.
 */
package com.brariro.android;

import android.app.Application;

import com.brariro.android.api.ApiInterceptor;
import com.brariro.android.api.ApiService;
import com.brariro.android.blueorange.R;
import com.brariro.android.interactor.DayScheduleInteractor;
import com.brariro.android.interactor.HomeInteractor;
import com.brariro.android.interactor.InstructorInteractor;
import com.brariro.android.interactor.MyProfileInteractor;
import com.brariro.android.interactor.NotificationInteractor;
import com.brariro.android.interactor.ReservationsInteractor;
import com.brariro.android.interactor.SettingsInteractor;
import com.brariro.android.interactor.UserInteractor;
import com.brariro.android.repository.time.TimeService;
import com.brariro.android.utils.ApiWatcher;
import com.brariro.android.utils.DateUtils;
import com.brariro.android.utils.NetworkWatcher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.hawk.Hawk;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class BlueOrangeApplication extends Application {

    public UserInteractor userInteractor;
    public SettingsInteractor settingsInteractor;
    public MyProfileInteractor myProfileInteractor;
    public NotificationInteractor notificationInteractor;
    public HomeInteractor homeInteractor;
    public DayScheduleInteractor dayScheduleInteractor;
    public ReservationsInteractor reservationsInteractor;
    public InstructorInteractor instructorInteractor;
    public TimeService timeService;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        // This must run before UserInteractor is built, because its constructor reads the
        // remembered token from Hawk.
        Hawk.init(this).build();

        String apiBaseUrl = getString(R.string.api_base_url);
        // The Retrofit converter and the interceptor's error parsing share this Gson, so Date
        // fields are read and written in the same API format everywhere.
        Gson gson = new GsonBuilder().setDateFormat(DateUtils.API_DATE_TIME_FORMAT).create();
        // The lambda reads userInteractor on each request, not now: the field is still null at
        // this point. After a login or logout, the next request picks up the new token without the
        // client being rebuilt.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiInterceptor(() -> userInteractor.getAccessToken(), gson))
                .build();
        // The call adapter subscribes each call on the io scheduler, and every interactor moves
        // the result to the main thread with observeOn. The base URL must end with a slash, which
        // Retrofit enforces.
        ApiService apiService = new Retrofit.Builder()
                .baseUrl(apiBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService.class);

        userInteractor = new UserInteractor(apiService);
        settingsInteractor = new SettingsInteractor(apiService);
        myProfileInteractor = new MyProfileInteractor(apiService);
        notificationInteractor = new NotificationInteractor(apiService);
        homeInteractor = new HomeInteractor(apiService);
        dayScheduleInteractor = new DayScheduleInteractor(apiService);
        reservationsInteractor = new ReservationsInteractor(apiService);
        // This interactor takes the raw base URL rather than ApiService, because it builds photo
        // URLs on it.
        instructorInteractor = new InstructorInteractor(apiBaseUrl);
        timeService = new TimeService();
        NetworkWatcher.init(this);
        ApiWatcher.init(apiService);
    }
}
