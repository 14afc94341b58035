package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.User;
import app.session.SessionManager;
import app.util.AmountTextWatcher;

@RunWith(RobolectricTestRunner.class)
public class SessionAndAmountTest {

    @Test
    public void theSessionKeepsTheUserAcrossInstancesUntilItIsSavedAsNull() {
        new SessionManager(RuntimeEnvironment.getApplication())
                .save("user_login", new User("3", "7", "Ani", "ani@example.com", "0812", "Jl. Mawar", "x", "2"));

        SessionManager later = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals("7", later.getObject("user_login", User.class).getIdToko());
        assertEquals("2", later.get("user_login", User.class).getTipe());

        later.save("user_login", null);
        assertNull(new SessionManager(RuntimeEnvironment.getApplication()).get("user_login", User.class));
    }

    @Test
    public void amountsAreGroupedByThousandsAsTyped() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new AmountTextWatcher(field));

        field.setText("1250000");
        assertEquals("1,250,000", field.getText().toString());
        field.append("5");
        assertEquals("12,500,005", field.getText().toString());
        field.setText("");
        assertEquals("", field.getText().toString());
    }
}
