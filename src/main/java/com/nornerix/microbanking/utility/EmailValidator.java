/*
 * Checks that a text is a well-formed e-mail address.
 */
package com.nornerix.microbanking.utility;

import android.util.Patterns;

public class EmailValidator {

    public boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
