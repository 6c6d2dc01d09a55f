/*
 * Shows the frequently asked questions in a dialog: each question (R.array.faq_questions) followed
 * by its answer (R.array.faq_answers, same order), closed with OK.
 */
package com.nornerix.microbanking.login.faq;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nornerix.microbanking.R;

public class FAQFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The two arrays are read in parallel: every question needs an answer at the same index,
        // or the loop throws ArrayIndexOutOfBoundsException, and answers beyond the last question
        // are never shown.
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < questions.length; i++) {
            // A blank line separates pairs and none comes before the first, so two pairs give
            // "Q1\nA1\n\nQ2\nA2".
            if (i > 0) text.append("\n\n");
            text.append(questions[i]).append('\n').append(answers[i]);
        }
        // The OK button has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.support_faq)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
