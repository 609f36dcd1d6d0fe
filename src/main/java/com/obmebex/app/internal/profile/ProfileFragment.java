/*
 * Shows the signed-in user, kept as JSON in the user preferences, in editable fields and sends
 * edits to the production profile repository. showUser parses that JSON once views are bound and
 * keeps the User. saveClicked reads the fields on the UI thread, save sends them in the
 * background, and showStatus writes the outcome back on the UI thread, skipped once the view is
 * gone.
 */
package com.obmebex.app.internal.profile;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmebex.app.R;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.repositories.production.ProductionProfileRepository;
import com.obmebex.app.values.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/** The stored user's fields, editable, saved through the profile repository. */
@EFragment(R.layout.fragment_profile)
public class ProfileFragment extends Fragment {

    @Pref
    UserPrefs_ userPrefs;

    @ViewById
    EditText name, email, phone, company, title, state, city, linkedin, bio;

    @ViewById
    TextView status;

    /**
     * Set by showUser; save reads its genderId, which no field on this screen edits, so showUser
     * must have run before any save.
     */
    private User user;

    @AfterViews
    void showUser() {
        user = new Gson().fromJson(userPrefs.userObject().get(), User.class);
        name.setText(user.name);
        email.setText(user.email);
        phone.setText(user.phone);
        company.setText(user.company);
        title.setText(user.title);
        state.setText(user.state);
        city.setText(user.city);
        linkedin.setText(user.urlLinkedin);
        bio.setText(user.bio);
    }

    @Click(R.id.saveButton)
    void saveClicked() {
        // Field text is read here on the UI thread and handed over as plain strings, because save
        // runs on a background thread where the views must not be touched.
        save(text(name), text(email), text(phone), text(company), text(title), text(state),
                text(city), text(linkedin), text(bio));
    }

    @Background
    void save(String name, String email, String phone, String company, String title,
              String state, String city, String linkedin, String bio) {
        // The gender id is carried over unchanged from the stored user, and the null last argument
        // sends no profile image.
        boolean saved = new ProductionProfileRepository().editProfile(name, email, phone, company,
                user.genderId, title, state, city, linkedin, bio, null);
        showStatus(saved ? "Perfil salvo" : "Não foi possível salvar o perfil");
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    void showStatus(String text) {
        status.setText(text);
    }

    /**
     * Turns an EditText's editable content into an immutable String, so values passed to the
     * background call no longer track the field.
     */
    private static String text(EditText field) {
        return field.getText().toString();
    }

}
