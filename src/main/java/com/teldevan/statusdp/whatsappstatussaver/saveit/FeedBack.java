/*
 * Shows a help screen of seven tappable rows, all handled by one click method keyed on view id.
 * Six rows open a dialog with a fixed answer, taken from a literal or a string resource. The
 * seventh opens a mail app addressed to the app's email, and the back icon closes the screen.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class FeedBack extends AppCompatActivity implements View.OnClickListener {
    ImageView GoBack;
    LinearLayout layOne;
    LinearLayout layTwo;
    LinearLayout layThree;
    LinearLayout layFour;
    LinearLayout layFive;
    LinearLayout laySix;
    LinearLayout laySeven;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        GoBack = findViewById(R.id.go_back);
        layOne = findViewById(R.id.lay_one);
        layTwo = findViewById(R.id.lay_two);
        layThree = findViewById(R.id.lay_three);
        layFour = findViewById(R.id.lay_four);
        layFive = findViewById(R.id.lay_five);
        laySix = findViewById(R.id.lay_six);
        laySeven = findViewById(R.id.lay_seven);
        // The activity itself is the listener for all seven rows; onClick tells them apart by id.
        layOne.setOnClickListener(this);
        layTwo.setOnClickListener(this);
        layThree.setOnClickListener(this);
        layFour.setOnClickListener(this);
        layFive.setOnClickListener(this);
        laySix.setOnClickListener(this);
        laySeven.setOnClickListener(this);
        GoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the one below it in the back stack.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views with any other id fall through without action.
        switch (v.getId()) {
            case R.id.lay_one:
                openAnswer("Just pull the screen to refrersh :)");
                break;
            case R.id.lay_two:
                openAnswer(getResources().getString(R.string.feed_two));
                break;
            case R.id.lay_three:
                openAnswer("Your Saved Statuses can be found in the 'Story Saver' folder in Internal Storage :)");
                break;
            case R.id.lay_four:
                openAnswer("Select any Status in Status Saver App via Multi - Selection, Select Delete Icon from the Toolbar & Confirm! :)");
                break;
            case R.id.lay_five:
                openAnswer(getResources().getString(R.string.feed_five));
                break;
            case R.id.lay_six:
                openAnswer(getResources().getString(R.string.not_statuses));
                break;
            case R.id.lay_seven:
                sendFeedBack();
                break;
        }
    }

    private void sendFeedBack() {
        try {
            // A mailto URI with ACTION_VIEW lets any mail app handle it; the subject and body
            // extras are empty.
            final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + getResources().getString(R.string.app_email)));
            i.putExtra(Intent.EXTRA_SUBJECT, "");
            i.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(i);
        } catch (ActivityNotFoundException anfe1) {
            System.out.println("error " + anfe1);
            Toast.makeText(this, "No mail app found", Toast.LENGTH_SHORT).show();
        }
    }

    private void openAnswer(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(FeedBack.this);
        builder.setMessage(text);
        // The listener is empty because the dialog dismisses itself when its button is pressed.
        builder.setPositiveButton("OKAY!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // Builds and shows the dialog in one call; a new dialog is built on every tap.
        builder.show();
    }

}
