/*
 * Lets the user browse the mobile messages page in an embedded web view, capture the address of an
 * opened conversation, and reload that conversation at a typed message position. The floating
 * button's handler checks and trims the current address into the shared idurl field, and clicked
 * appends paging parameters to it, so a conversation must be captured before loading.
 */
package com.allanex.mahela.fbtm;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import com.mahela.fbtm.R;

public class Main2Activity extends AppCompatActivity {

    String idurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        Toast.makeText(this, "Please open a message and click the target", Toast.LENGTH_LONG).show();

        WebView webb = (WebView) findViewById(R.id.web1);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // external browser.
        webb.setWebViewClient(new WebViewClient());
        String customUserAgent = "Internet Explorer";
        webb.getSettings().setUserAgentString(customUserAgent);
        webb.loadUrl("https://m.facebook.com/messages");

        //Run on message select
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Check if they have selected a message.
                WebView webb = (WebView) findViewById(R.id.web1);
                String currentURL = webb.getUrl();
                // A conversation is recognised only by its address containing "read"; a null
                // address means no page has loaded yet.
                if(currentURL == null || !currentURL.contains("read")){
                    //Not selected.
                    Snackbar.make(view, "Please select a conversation first.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else {
                    //Selected, do stuff
                    Snackbar.make(view, "ID obtained. Type in a number and LOAD", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                    //Trim URL down
                    idurl = webb.getUrl();
                    // Everything from the first ampersand on is dropped, so "…/read/?tid=5&x=1"
                    // becomes "…/read/?tid=5", leaving room to append fresh query parameters.
                    int index1 = idurl.indexOf("&");
                    if (index1 >= 0) {
                        idurl = idurl.substring(0,index1);
                    }
                }
            }
        });

    }

    public void clicked(View v){
        //Action on load, grab text.
        EditText text1 = (EditText) findViewById(R.id.text1);
        String msgnum = text1.getText().toString();

        //Assemble URL
        String newurl = idurl + "&start="+msgnum+"&pagination_direction=1&refid=12";
        //Load new URL
        WebView webb = (WebView) findViewById(R.id.web1);
        // The typed text goes into the start parameter unchanged, so entering 40 loads
        // "…&start=40&pagination_direction=1&refid=12", and an empty field leaves start without a
        // value.
        webb.loadUrl(newurl);

        Snackbar.make(v, "Jumped to: " +msgnum, Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No items are handled here; every selection goes to the base class.
        return super.onOptionsItemSelected(item);
    }
}
