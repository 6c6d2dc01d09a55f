/*
 * J40/J41 support tickets: from home into Help & support, a new ticket with a screenshot (the picker's result is
 * played) is listed under Open, its details show the screenshot the server serves; an empty description is refused.
 */
package com.nornerix.microbanking.helpAndSupport;

import static com.nornerix.microbanking.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.textfield.TextInputLayout;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.AddTicketActivity;
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.ImageViewActivity;
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.TicketStatusActivity;
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.TicketStatusDetailsActivity;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.bank.BankServer;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each test calls TestApp.server(), which resets the bank, so only the seeded ticket exists before
 * these tests run.
 */
@RunWith(RobolectricTestRunner.class)
public class J40AddTicketTest {

    @Test
    public void newTicketIsListedAsOpenWithItsScreenshot() throws Exception {
        BankServer server = TestApp.server();
        HelpAndSupportActivity help = openHelp();

        help.findViewById(R.id.createTicketView).performClick();
        AddTicketActivity add = TestApp.startedActivity(help, AddTicketActivity.class);
        Spinner spinner = add.findViewById(R.id.problemsSpinner);
        // The five types load from the server. The selection below is only meaningful once they
        // are in.
        waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5);
        spinner.setSelection(2); // Mobile Banking
        ((EditText) add.findViewById(R.id.titleET)).setText("Cannot log in");
        ((EditText) add.findViewById(R.id.descriptionTV)).setText("The app says my MPIN is wrong.");

        // the picker is an outside app: play the image it returns
        add.findViewById(R.id.uploadImgBtn).performClick();
        // The upload button starts a picker for a result. Its intent is taken from the queue so
        // the answer can be played back to it.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // These bytes are written to the cache dir and later compared with the bytes the server
        // serves for the screenshot.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        File file = new File(add.getCacheDir(), "shot.jpg");
        Files.write(file.toPath(), image);
        // Delivers a file Uri as the picker's answer. The preview becoming visible shows the
        // screen accepted it.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(View.VISIBLE, add.findViewById(R.id.imageViewId).getVisibility());

        add.findViewById(R.id.submitBtn).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the success dialog finishes the Add ticket screen. Help stays alive, so its
        // My tickets entry can be tapped next.
        TestApp.waitUntil(add::isFinishing);

        help.findViewById(R.id.myTicketLayout).performClick();
        TicketStatusActivity status = TestApp.startedActivity(help, TicketStatusActivity.class);
        ViewPager pager = status.findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null);
        // Tapping Open selects page 1 of the status pager.
        status.findViewById(R.id.openTV).performClick();
        // page() gets the fragment at that position, and its view holds the ticket list.
        RecyclerView open = page(pager, 1).requireView().findViewById(R.id.listOfTicketRV);
        // The list is expected to hold exactly one row: the new ticket.
        waitUntil(() -> open.getAdapter() != null && open.getChildCount() == 1);
        assertEquals("Cannot log in", ((TextView) open.getChildAt(0).findViewById(R.id.ticketTitleTV)).getText().toString());
        RecyclerView resolved = page(pager, 2).requireView().findViewById(R.id.listOfTicketRV);
        assertEquals(1, resolved.getAdapter().getItemCount()); // the seeded, solved one only

        // Tapping the ticket opens its details, whose screenshots list also loads from the server.
        open.getChildAt(0).performClick();
        TicketStatusDetailsActivity details = TestApp.startedActivity(status, TicketStatusDetailsActivity.class);
        RecyclerView shots = details.findViewById(R.id.ticketScreenshotRV);
        waitUntil(() -> shots.getChildCount() == 1);
        shots.getChildAt(0).findViewById(R.id.screensImgId).performClick();
        ImageViewActivity viewer = TestApp.startedActivity(details, ImageViewActivity.class);
        // The viewer receives the screenshot paths under "imageList", given relative to the
        // server's base address.
        ArrayList<String> paths = viewer.getIntent().getStringArrayListExtra("imageList");
        assertEquals(1, paths.size());
        // Fetches the served screenshot over plain HTTP. An exact byte match shows the upload
        // reached the server unchanged.
        try (InputStream in = new URL(server.baseUrl() + paths.get(0)).openStream()) {
            assertTrue(Arrays.equals(image, in.readAllBytes()));
        }
    }

    @Test
    public void emptyDescriptionIsRefused() {
        // The handle is kept to count stored tickets afterwards.
        BankServer server = TestApp.server();
        HelpAndSupportActivity help = openHelp();
        help.findViewById(R.id.createTicketView).performClick();
        AddTicketActivity add = TestApp.startedActivity(help, AddTicketActivity.class);
        Spinner spinner = add.findViewById(R.id.problemsSpinner);
        waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5);
        ((EditText) add.findViewById(R.id.titleET)).setText("Cannot log in");

        add.findViewById(R.id.submitBtn).performClick();
        // A condition that is already true idles the looper once, letting the click's handling run
        // before the field is checked.
        TestApp.waitUntil(() -> true);

        TextInputLayout description = add.findViewById(R.id.descriptionTIL);
        // getError returns a CharSequence, so String.valueOf turns it into a String for the
        // comparison and prints "null" if no error is set.
        assertEquals(add.getString(R.string.description_is_empty), String.valueOf(description.getError()));
        // The screen stays open after the refusal.
        assertTrue(!add.isFinishing());
        assertEquals(1, ((List<?>) server.bank.store("support").get("tickets")).size()); // the seeded one only
    }

    /**
     * Logs in, opens Help & support, and waits for its grid of four support entries to load from
     * the server.
     */
    static HelpAndSupportActivity openHelp() {
        MainActivity home = TestApp.loginToHome();
        HelpAndSupportActivity help = SupportHome.open(home, R.string.help_and_support, HelpAndSupportActivity.class);
        RecyclerView grid = help.findViewById(R.id.supportTypeRecyclerView);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        return help;
    }

    /**
     * Asks the pager's adapter for the page object at the index through instantiateItem, then
     * casts it to a Fragment so its view can be searched.
     */
    static Fragment page(ViewPager pager, int index) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }
}
