/*
 * Base for presenters that holds the attached view and a set of RxJava subscriptions, and turns
 * failures passed to handleError into something the user sees. handleError(Throwable) hides
 * progress and then picks a branch by type: unauthenticated errors send the user to login, API
 * errors show the server's client message, and gateway timeouts and all other failures run a
 * connectivity check. That check first asks whether the network is up and then whether the API
 * answers, each on an IO thread with results delivered on the main thread. attachView must run
 * before any handler, because every branch uses the view.
 */
package com.brariro.android.presenter.base.impl;

import com.brariro.android.api.exception.ApiException;
import com.brariro.android.api.exception.UnauthenticatedException;
import com.brariro.android.blueorange.R;
import com.brariro.android.presenter.base.BasePresenter;
import com.brariro.android.utils.ApiWatcher;
import com.brariro.android.utils.NetworkWatcher;
import com.brariro.android.utils.RxUtils;
import com.brariro.android.view.base.BaseView;

import retrofit2.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BasePresenterImpl<T extends BaseView> implements BasePresenter {

    protected T view;
    /**
     * Every asynchronous call is added here, including the nested connectivity checks, so that
     * onDestroy can cancel all of them together.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The API check starts only after the network check reports true, so a missing network is
     * never reported as an unavailable API.
     */
    private void handleError() {
        subscriptions.add(NetworkWatcher.getInstance().isNetworkAvailable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkAvailable -> {
                    if (networkAvailable.equals(true)) {
                        subscriptions.add(ApiWatcher.getInstance().isApiAvailable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(apiAvailable -> {
                                    if (apiAvailable.equals(true)) {
                                        view.showShortMessage(R.string.all_error_api);
                                    } else {
                                        view.showShortMessage(R.string.all_no_api_connection);
                                        view.exit();
                                    }
                                }));
                    } else {
                        view.showShortMessage(R.string.all_no_internet_connection);
                        view.showNoInternetConnectionFragment();
                    }
                }));
    }

    public void handleError(Throwable e) {
        view.hideProgress();
        if (e instanceof UnauthenticatedException) {
            handleUnauthenticatedException( (UnauthenticatedException) e);
        } else if (e instanceof ApiException) {
            handleApiException((ApiException) e);
        } else if (e instanceof HttpException) {
            handleHttpException((HttpException) e);
        } else {
            handleException(e);
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        RxUtils.cancelSubscription(subscriptions);
    }

    @Override
    public void attachView(BaseView v) {
        // Unchecked cast: a view of the wrong type is accepted here and fails only later, when a
        // subclass uses it as T.
        view = (T) v;
    }

    private void handleHttpException(HttpException e) {
        // pokud vyprsel cas odpovedi od serveru - je patrne nedostupny
        if(e.code() == 504) {
            Timber.w(e);
            handleError();
        } else {
            handleException(e);
        }
    }

    /**
     * Subclasses may override this; by default the message shown is the client message from the
     * error's message entity.
     */
    protected void handleApiException(ApiException e) {
        Timber.e(e, view.getClass().getName());
        view.showShortMessage(e.getMessageEntity().clientMessage);
    }

    /**
     * Logs the error with the view's class name, then lets the connectivity check decide which
     * message the user sees.
     */
    protected void handleException(Throwable e) {
        Timber.e(e, view.getClass().getName());
        handleError();
    }

    protected void handleUnauthenticatedException(UnauthenticatedException e) {
        Timber.w(e);
        view.showShortMessage(R.string.all_unauthenticated);
        view.showLogin();
    }
}
