/*
 * Shared base for the app's screens that supplies the BaseView behaviour: toasts, a single loading
 * dialog, navigation to login, a whole-screen no-connection fragment and closing the task. It also
 * offers helpers that build plain content in code, either one text view or buttons appended to a
 * container. It gives access to the application object and to Parceler-wrapped intent extras.
 */
package com.brariro.android.ui.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brariro.android.BlueOrangeApplication;
import com.brariro.android.blueorange.R;
import com.brariro.android.navigation.Navigator;
import com.brariro.android.ui.fragment.NoInternetConnectionFragment;
import com.brariro.android.view.base.BaseView;

import org.parceler.Parcels;

/** What every screen shares; one without more to show has its manifest label as title. */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Created along with the activity, so each screen has its own navigator bound to it.
     */
    protected Navigator navigator = new Navigator(this);
    /**
     * At most one dialog is open at a time. showProgress and hideProgress keep this field in step
     * with it.
     */
    private ProgressDialog progressDialog;

    protected BlueOrangeApplication getApp() {
        return (BlueOrangeApplication) getApplication();
    }

    /**
     * The type comes from the caller's assignment, so a mismatch surfaces as a ClassCastException
     * there. A missing extra comes back as null.
     */
    protected <T> T getEntityExtra(String name) {
        return Parcels.unwrap(getIntent().getParcelableExtra(name));
    }

    /**
     * Replaces the whole content with one text view whose lines are joined by newlines, e.g. ("a",
     * "b") shows two lines.
     */
    protected void showText(CharSequence... lines) {
        TextView text = new TextView(this);
        text.setId(R.id.text);
        text.setText(TextUtils.join("\n", lines));
        setContentView(text);
    }

    /**
     * Each call appends one button at the end of the list, so the order of calls becomes the order
     * on screen.
     */
    protected void addItem(ViewGroup list, CharSequence text, View.OnClickListener listener) {
        Button item = new Button(this);
        item.setText(text);
        item.setOnClickListener(listener);
        list.addView(item);
    }

    @Override
    public void showShortMessage(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showShortMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        showProgress(false);
    }

    @Override
    public void showProgress(boolean cancelable) {
        // Closing any open dialog first stops a second call from leaving the earlier dialog on
        // screen with no reference left to dismiss it.
        hideProgress();
        progressDialog = ProgressDialog.show(this, null, getString(R.string.all_loading), true, cancelable);
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog is showing, so it can be called any number of times.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showLogin() {
        navigator.navigateToLogin();
    }

    @Override
    public void showNoInternetConnectionFragment() {
        // Replacing the content root hides whatever the screen showed. Allowing state loss lets
        // this run even after the activity's state was saved.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new NoInternetConnectionFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void exit() {
        // Closes this activity and the ones below it in the same task.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        hideProgress();
        super.onDestroy();
    }
}
