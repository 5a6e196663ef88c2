/*
 * Displays one stored notification entry as HTML in a WebView, titled by its category. The entry
 * comes from the shared ParseDataStorage.newData list, either by the index passed in the DataEntry
 * extra or, when that extra is absent, by matching the alert text from the push payload's JSON.
 * The back button starts NotificationsActivity.
 */
package com.fenvabex.electro_harmonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvabex.electro_harmonix.R;
import com.fenvabex.electro_harmonix.model.ParseDataStorage;
import com.fenvabex.electro_harmonix.model.ParseNewData;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPageActivity extends Activity{
    private WebView webContent;
    private ByteBuffer fileData;
    private ByteBuffer imgData;
    private String TAG="CustomPageActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        webContent = (WebView)findViewById(R.id.webView);
        // A wide viewport together with overview mode lays the page out at its own width and then
        // zooms out to fit the screen.
        webContent.getSettings().setUseWideViewPort(true);
        webContent.getSettings().setLoadWithOverviewMode(true);
        TextView txtAnnouncement = (TextView)findViewById(R.id.pageTitle);
        ImageButton backButton = (ImageButton)findViewById(R.id.backButton);
        // -1 is the default when the extra is missing, which marks a launch from a push
        // notification.
        int selection = getIntent().getIntExtra("DataEntry",-1);
        ParseNewData data;
        String alert ="";
        data=null;
        if (selection==-1){
            // Opened from a push notification: find the entry by its alert text
            try {
                JSONObject json = new JSONObject(getIntent().getExtras().getString("com.parse.Data"));
                // If the payload is missing or not valid JSON, alert stays empty and the search
                // below can only match an entry whose alert is empty.
                alert = json.getString("alert");
            } catch (JSONException e) {
                Log.e(TAG, e.toString());
            }
            // If nothing matches, data ends as the last entry. If the list is empty, it stays
            // null and the screen closes.
            for(int i=0;i<ParseDataStorage.newData.size();i++){
                data=ParseDataStorage.newData.get(i);
                if (data.getAlert().equals(alert))
                    break;
            }
        }
        else{
            // selection is used directly as an index, so it must lie within the bounds of newData.
            data=ParseDataStorage.newData.get(selection);
        }
        if (data == null) {
            finish();
            return;
        }

        // A category other than these three leaves the title as it is set in the layout.
        if (data.getCategory().equals("pedal")){
            txtAnnouncement.setText("New Product Announcement");
        }else if (data.getCategory().equals("promotion")){
            txtAnnouncement.setText("Promotion");
        }else if (data.getCategory().equals("news")){
            txtAnnouncement.setText("News Annoucement");
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomPageActivity.this,NotificationsActivity.class);
                startActivity(intent);
            }
        });
        // The HTML string is shown as is, decoded as UTF-8; with a null base URL the page loads as
        // about:blank, so relative links and images do not resolve.
        webContent.loadDataWithBaseURL(null, data.getFileData(),"text/html","UTF-8", null);
    }
}
